/*
 * Runs a moon event cycle on the overworld and the penalties tied to it. The end-of-tick server
 * handler counts days in the level's saved MoonData and ends any active moon at DAY_START. It
 * sends a warning at tick 2 and activates the selected moon at NIGHT_START. While the moon is up
 * it launches hordes on a rolled timer. The other handlers read the same saved active moon to
 * change sleep, drops, healing, totems, lethal damage, creepers and horde loot. A static boss bar
 * map is filled when a moon starts, updated each tick, emptied at dawn, and rebuilt or resent when
 * a player logs in or re-enters the overworld.
 */
package com.garmefen.bloodmoonenhanced.events;

import com.garmefen.bloodmoonenhanced.config.ModConfig;
import com.garmefen.bloodmoonenhanced.context.MoonContext;
import com.garmefen.bloodmoonenhanced.core.Enums;
import com.garmefen.bloodmoonenhanced.core.LastStandHandler;
import com.garmefen.bloodmoonenhanced.core.engine.HordeEngine;
import com.garmefen.bloodmoonenhanced.core.skills.wildhunt.WildHuntManager;
import com.garmefen.bloodmoonenhanced.core.utils.MoonUtils;
import com.garmefen.bloodmoonenhanced.data.MoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;
import com.garmefen.bloodmoonenhanced.networking.Channel;
import com.garmefen.bloodmoonenhanced.networking.MoonSyncPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "bloodmoonenhanced", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoonEvents {

    private static final Logger LOGGER = LogManager.getLogger("bloodmoonenhanced/MoonEvents");
    /**
     * In-memory only and keyed per level, so it is empty after a restart; ensureMoonBossBar and
     * syncMoonState rebuild an entry from the saved active moon when one is missing.
     */
    private static final Map<ServerLevel, ServerBossEvent> moonBossBars = new HashMap<>();

    /**
     * Tick offsets within one day, compared against level day time modulo DAY_TICKS;
     * TICKS_PER_SECOND converts rolled second intervals into game ticks.
     */
    public static final long DAY_TICKS = 24000L;
    public static final long NIGHT_START = 12500L;
    public static final long DAY_START = 1L;
    public static final long TICKS_PER_SECOND = 20L;

    // ==════════════════════════════════════════════
    // SERVER TICK
    // ==============================================

    @SubscribeEvent
    public static void onServerTick(TickEvent.@NotNull ServerTickEvent event) {
        // Only the END phase is handled, so each level's checks run once per server tick, not
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            // Solo overworld
            if (level.m_46472_() != Level.f_46428_) continue;

            MoonData data = MoonData.get(level);
            MoonType activeMoon = data.getActiveMoon();
            // Local copies of the saved state; the branches below update both the copy and
            // MoonData, so later blocks in the same tick see the changed values.
            long nextHordeTick = data.getNextHordeTick();

            // The day, warning and night blocks test exact equality with this value. If day time
            // jumps past one of those ticks, that block does not run for that day.
            long dayTime = level.m_46468_() % DAY_TICKS;
            long gameTime = level.m_46467_();

            // Wild hunt
            WildHuntManager.tick(level);

            // Boss bar
            handleBossBar(level, dayTime, activeMoon);

            // Enforce denied weathers during active moons (reusable helper)
            MoonUtils.enforceMoonWeather(level, activeMoon);

            // Clear the moon weather at day start (reusable helper)
            MoonUtils.clearMoonWeather(level, dayTime, activeMoon, DAY_START);

            // ==================== FIN DEL DÍA BASE - resetea todo ====================
            if (dayTime == DAY_START) {

                // Ending a moon clears its mobs, stores NONE, tells each player's client,
                // unschedules hordes and removes the boss bar before the chat notice goes out.
                if (activeMoon != MoonType.NONE) {
                    MoonType moonEnded = activeMoon;

                    String moonName = MoonUtils.getMoonName(activeMoon);

                    // Fin de hordas de ESTA luna
                    MoonUtils.killBloodMoonMobs(level);

                    // Reset completo de luna activa
                    activeMoon = MoonType.NONE;
                    data.setActiveMoon(activeMoon);
                    for (ServerPlayer player : level.m_6907_()) {
                        Channel.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MoonSyncPacket(MoonType.NONE));
                    }

                    // Storing -1 unschedules hordes. The horde block also needs a non-NONE active
                    // moon, and that was just cleared.
                    nextHordeTick = -1L;
                    data.setNextHordeTick(nextHordeTick);
                    removeMoonBossBar(level);

                    level.m_6907_()// uses moon color
                            .forEach(p -> p.m_213846_(
                                    Component.m_237113_("The " + moonName + " Moon has ended, stay alert")
                                            .m_130940_(MoonUtils.getMoonColor(moonEnded))));
                }

                // Counts down once per day and never goes below 0. Example: after an activation
                // stores 4, the dawns give 3, 2, 1 and 0. The moon is pre-rolled at 1, warned at
                // tick 2 once the count is 0, and activated that night.
                int newDays = Math.max(0, data.getDaysUntilSpecial() - 1);
                LOGGER.info("Days until the special: {}", newDays);
                data.setDaysUntilSpecial(newDays);

                // Preview luna al día siguiente
                if (newDays == 1) {
                    // This preview roll is what normally gives the NIGHT_START block a non-NONE
                    // selection when the count reaches 0.
                    MoonType rolledMoon = MoonUtils.rollMoonType(level);
                    data.setSelectedMoon(rolledMoon);
                }

                // Last Stand state is reset at each dawn, whether or not a moon just ended.
                LastStandHandler.reset(level.m_6907_());

            }

            // ==================== AVISO (tick 2) ====================
            if (dayTime == 2 && data.getDaysUntilSpecial() == 0) {
                MoonType moon = data.getSelectedMoon();
                MoonUtils.sendMoonWarning(level, moon);


                //Clean everything bloodmoon related in case something failed in the daytime life.
                MoonUtils.killBloodMoonMobs(level);

            }

            // ==================== EMPIEZA LA NOCHE ====================
            if (dayTime == NIGHT_START) {

                // Move selected moon into activation phase if needed
                MoonType moon = data.getSelectedMoon();
                // The moon name and the moon used for activation are read before the fallback roll
                // below, so a selection made by that roll is only stored for a later check.
                String moonName = MoonUtils.getMoonName(moon);

                // Roll moon type normally if no selection happened
                if (data.getDaysUntilSpecial() <= 0 && data.getSelectedMoon() == MoonType.NONE) {
                    MoonType rolledMoon = MoonUtils.rollMoonType(level);
                    data.setSelectedMoon(rolledMoon);
                }


                // A moon activates only when the countdown is exactly 0 and a moon was selected.
                // Otherwise only the Last Stand calls at the end of this block run.
                if (data.getDaysUntilSpecial() == 0 && moon != MoonType.NONE) {
                    activeMoon = moon;



                    MoonType color = activeMoon;// effectively final copy for the lambdas below

                    // Consume selection (no vuelve a ser luna al día siguiente)
                    data.setSelectedMoon(MoonType.NONE);

                    // Set luna actual
                    data.setActiveMoon(activeMoon);


                    // The first horde is scheduled from the current game time. Example: a roll of
                    // 90 seconds sets nextHordeTick to gameTime + 1800.
                    int intervalSeconds = MoonUtils.rollHordeInterval(level, activeMoon);
                    nextHordeTick = gameTime + (intervalSeconds * TICKS_PER_SECOND);
                    data.setNextHordeTick(nextHordeTick);


                    // Boss bar
                    createMoonBossBar(level, activeMoon);
                    // Stores the raw day time of activation, not the modulo value.
                    data.setMoonStartTime(level.m_46468_());
                    // Notificar clientes
                    for (ServerPlayer player : level.m_6907_()) {
                        Channel.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MoonSyncPacket(activeMoon));
                    }

                    // Stores one more than the rolled interval because the next dawn subtracts 1
                    // right away. A roll of 3 stores 4, and the next moon comes three full days
                    // later.
                    int next = MoonUtils.rollMoonInterval(level);
                    data.setDaysUntilSpecial(next + 1);


                    // Broadcast (utiliza MoonType para colores)
                    level.m_6907_().forEach(p -> p.m_213846_(
                            Component.m_237113_("The " + moonName + " moon has arrived, are you afraid? ")
                                    .m_130944_(MoonUtils.getMoonColor(color), ChatFormatting.BOLD)
                    ));
                    level.m_6907_().forEach(p -> p.m_213846_(
                            Component.m_237113_("Your ITEMS WILL BE DELETED if you die during the moon")
                                    .m_130944_(MoonUtils.getMoonColor(color), ChatFormatting.BOLD)
                    ));
                    level.m_6907_().forEach(p -> p.m_213846_(
                            Component.m_237113_("You cant sleep and there will be punishments if you try it.")
                                    .m_130944_(MoonUtils.getMoonColor(color), ChatFormatting.BOLD)));
                }
                // Runs every night start, with or without a moon. The reset comes first so the
                // marking that follows starts from cleared state.
                LastStandHandler.reset(level.m_6907_());

                LastStandHandler.markExistingPlayersForMoon(level.m_6907_());

            }

            // ==================== HORDAS ====================
            if (activeMoon != MoonType.NONE && nextHordeTick != DAY_START && gameTime >= nextHordeTick) {

                // Horde targets are players that pass both flag checks and are in the overworld.
                // If none qualify, no horde spawns, but the timer below is still rolled forward.
                List<ServerPlayer> players = level.m_6907_().stream()
                        .filter(p -> !p.m_7500_() && !p.m_5833_())
                        .filter(p -> p.m_9236_().m_46472_() == Level.f_46428_)
                        .toList();

                if (!players.isEmpty()) {
                    // Picks one eligible player uniformly at random from the level's random
                    // source.
                    ServerPlayer target = players.get(level.f_46441_.m_188503_(players.size()));

                    MoonContext context = new MoonContext(
                            level,
                            target,
                            activeMoon,
                            Enums.HordeSpawnReason.MOON_EVENT,
                            false,
                            false,
                            false
                    );

                    HordeEvents.triggerHorde(context); // centralized orchestration
                }

                // The next horde is rolled from the current game time, not from the old deadline,
                // so a late tick does not cause catch-up hordes.
                int nextInterval = MoonUtils.rollHordeInterval(level, activeMoon);
                nextHordeTick = gameTime + (nextInterval * TICKS_PER_SECOND);
                data.setNextHordeTick(nextHordeTick);
            }
        }
    }


    /**
     * Last Stand check on incoming damage to a server player. It triggers when the hit would bring
     * health to 0 or below, or when current health is already at or below 6. Example: at 10 health
     * a 12-point hit is lethal; at 4 health a 2-point hit is critical. Either cancels the damage
     * and uses up the player's Last Stand.
     */
    @SubscribeEvent
    public static void onPlayerDamage(@NotNull LivingDamageEvent event) {



        // Only server players
        if (!(event.getEntity() instanceof ServerPlayer player)) return;


        // Player must have an available Last Stand for this moon
        if (!LastStandHandler.hasAvailable(player)) return;


        // The active moon is read only to pass to consume. Players with an available Last Stand
        // are protected even when the saved moon is NONE.
        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();


        // After damage, would the player die?
        double healthAfterDamage = player.m_21223_() - event.getAmount();
        boolean lethal = healthAfterDamage <= 0.0;
        boolean critical = player.m_21223_() <= 6.0F;

        if (lethal || critical) {
            // Cancel damage
            event.setCanceled(true);
            // Consume Last Stand for this moon activation
            LastStandHandler.consume(player, activeMoon);

            // Apply Last Stand effects
            MoonUtils.activateLastStand(player);
        }
    }


    // ==============================================
    // MÉTODOS AUXILIARES
    // ==============================================
    public static void handleBossBar(ServerLevel level, long dayTime, MoonType activeMoon) {
        // Progress is the share of the night that has passed. Example: dayTime 18250 gives (18250
        // - 12500) / 11500 = 0.5. Before NIGHT_START it stays 0. Nothing changes when no bar
        // exists in the map.
        if (activeMoon != MoonType.NONE) {
            ServerBossEvent bossBar = moonBossBars.get(level);
            if (bossBar != null) {
                float progress;
                if (dayTime < NIGHT_START) {
                    progress = 0f;
                } else {
                    progress = (float) (dayTime - NIGHT_START) / (DAY_TICKS - NIGHT_START);
                    progress = Mth.m_14036_(progress, 0f, 1f);
                }
                bossBar.m_142711_(progress);
            }
        }
    }



    // ==============================================
    // MOON EVENTS
    // ==============================================
    @SubscribeEvent
    public static void onBedInteract(PlayerInteractEvent.@NotNull RightClickBlock event) {

        // Returns early unless this is a server-side event, so MoonData and the explosions below
        // are only used on a ServerLevel.
        if (event.getLevel().f_46443_) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();
        if (activeMoon == MoonType.NONE) return;

        // The block actually clicked is looked up from the hit position, and sleeping is refused
        // only if it is a bed.
        BlockPos pos = event.getHitVec().m_82425_();
        BlockState state = event.getLevel().m_8055_(pos);

        if (state.m_60734_() instanceof BedBlock) {

            // Canceling stops the bed use before the moon-specific punishment runs. A moon type
            // without a case below only has the use canceled.
            event.setCanceled(true);

            ChatFormatting color = MoonUtils.getMoonColor(activeMoon);

            switch (activeMoon) {

                case CRIMSON ->{ player.m_5661_(Component.m_237113_("The Crimson Moon won't let you sleep; fear keeps you awake.").m_130940_(color), true);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));}

                case COBALT ->{ player.m_5661_(Component.m_237113_("Cobalt moon rejects your rest").m_130944_(color, ChatFormatting.BOLD), true);
                    // COBALT uses radius 4 and 30 damage. PURPLE below doubles both, to 8 and 60,
                    // and passes true as the last explosion argument.
                    MoonUtils.explodeMoon(level, pos, 4f, false);
                    MoonUtils.applyRadialDamage(level, pos, 4.0, 30.0f);
                }

                case PURPLE ->{player.m_5661_(Component.m_237113_(" The Purple Moon punishes your insolence").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), true);
                    MoonUtils.explodeMoon(level, pos, 8f, true);
                    MoonUtils.applyRadialDamage(level, pos, 8.0, 60.0f);}
            }
        }
    }

    /**
     * Adds configured extra loot to the drops of mobs that carry the horde tag. Each config entry
     * is handled on its own, and a bad entry is skipped without affecting the rest.
     */
    @SubscribeEvent
    public static void onMobDrops(@NotNull LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;

        // Solo mobs de hordas

        if (!mob.getPersistentData().m_128471_(HordeEngine.TAG_HORDE)) return;

        ServerLevel level = (ServerLevel) mob.m_9236_();
        List<String> drops = MoonUtils.getMoonDrops(level);


        for (String entry : drops) {
            try {
                // Example entry "minecraft_diamond:25:1:5:3": item minecraft_diamond, 25% chance,
                // count from 1 to 5 in 3 steps. Extra fields after the fifth are ignored.
                String[] parts = entry.split(":");
                // Expected: namespace_item:chance:min:max:steps
                if (parts.length < 5) continue;

                // The percent becomes a fraction, so 25 becomes 0.25. A random double above it
                // skips the entry, and a chance of 100 or more never skips.
                double chance = Double.parseDouble(parts[1].trim()) / 100.0;
                if (level.f_46441_.m_188500_() > chance) continue;

                // Only the first underscore becomes a colon, so "minecraft_iron_ingot" gives
                // minecraft:iron_ingot. The namespace part therefore cannot contain an underscore.
                Item item = ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation(parts[0].trim().replaceFirst("_", ":"))
                );
                if (item == null) continue;


                int min = Integer.parseInt(parts[2].trim());
                int max = Integer.parseInt(parts[3].trim());
                int amountSteps = Integer.parseInt(parts[4].trim());


                // A reversed range is not swapped; it drops a single item instead.
                if (min > max) {
                    min = 1;
                    max = 1;
                }

                int count;

                // Zero or negative steps give exactly min items, with no randomness.
                if (amountSteps < 1) {
                    count = min;
                } else {
                    int range = max - min;

                    // Step is 1..amountSteps and maps linearly onto the range. Example: min 1, max
                    // 5, 3 steps gives factors 0, 0.5 and 1, so the bases are 1, 3 and 5. With one
                    // step the factor is 0.0/0.0, which is NaN; Math.round then returns 0, so the
                    // base is min.
                    int step = 1 + level.f_46441_.m_188503_(amountSteps);

                    // First step gives low value, higher steps give higher values
                    double stepFactor = (double) (step - 1) / (amountSteps - 1);

                    int base = min + (int) Math.round(range * stepFactor);
                    // Variance is a third of the range, and at least 1. A range of 4 gives 1.
                    int variance = Math.max(1, range / 3);

                    // Subtracting two independent rolls of 0..variance spreads the count around
                    // the base, leaning toward the base. With variance 1 a base of 3 becomes 2, 3
                    // or 4, and the clamp below keeps the result in min..max.
                    count = base + level.f_46441_.m_188503_(variance + 1) - level.f_46441_.m_188503_(variance + 1);
                    count = Mth.m_14045_(count, min, max);
                }

                ItemStack stack = new ItemStack(item, count);
                event.getDrops().add(
                        new ItemEntity(level, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), stack)
                );

            } catch (Exception e) {
                // Catches number parsing errors and item ids that cannot be built, then moves on
                // to the next entry.
                LOGGER.info("Error parsing custom drop '{}': {}", entry, e.getMessage());
            }
        }
    }


    /**
     * Rewards a server player for a non-player kill during an active moon. Horde-tagged mobs also
     * grant scaled experience, for example 5 base times a multiplier of 1.5 rounded to 8.
     * handleKill runs for any such kill, tagged or not.
     */
    @SubscribeEvent
    public static void onMobKill(@NotNull LivingDeathEvent event) {

        // --- Giving exp on kill ---
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        // Ignorar PvP
        if (event.getEntity() instanceof Player) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();
        if (activeMoon == MoonType.NONE) return;

        RandomSource random = level.f_46441_;
        // 1) Escalado SOLO si la entidad es parte de una horda de la luna
        if (event.getEntity() instanceof Mob mob) {
            CompoundTag data = mob.getPersistentData();
            if (data.m_128471_(HordeEngine.TAG_HORDE)) {
                // This experience is granted directly to the killer on top of the mob's own
                // experience drop, which this handler leaves alone.
                int baseExp = mob.m_213860_();       // mobs base (sin bonus previo)
                double multiplier = MoonUtils.getExpMultiplierForMoon(activeMoon);
                int newExp = (int) Math.round(baseExp * multiplier);
                player.m_6756_(newExp);
            }
        }
        MoonUtils.handleKill(player, random, activeMoon);
    }

    //CUSTOM EVENT FOR thE PURPLE MOON CLEANSE

    @SubscribeEvent
    public static void onPurpleMoonCleanse(LivingEntityUseItemEvent.@NotNull Finish event) {
        // During PURPLE, finishing the use of either of two specific items applies a one-tick
        // effect at amplifier 3.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();
        if (activeMoon != MoonType.PURPLE) return;

        ItemStack stack = event.getItem();
        Item item = stack.m_41720_();

        if (item != Items.f_42455_ && item != Items.f_42787_) return;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1, 3));
    }


    /**
     * During any active moon a dead player's drop list is canceled. The items are not placed in
     * the world, which matches the arrival warning.
     */
    @SubscribeEvent
    public static void onPlayerDrops(@NotNull LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();

        if (activeMoon == MoonType.NONE) return;

        event.setCanceled(true);
        player.m_213846_(Component.m_237113_("Tus items fueron eliminados").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
    }

    /**
     * Likewise cancels a dying player's experience drop during any active moon.
     */
    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();

        if (activeMoon == MoonType.NONE) return;


        event.setCanceled(true);
    }

    /**
     * Applies to every active moon except CRIMSON. It lets heals through while the player has one
     * specific effect; otherwise heals of 1.0 or less are canceled, so 1.0 is blocked and 4.0
     * passes.
     */
    @SubscribeEvent
    public static void onCobaltAndPurpleNoNaturalRegen(LivingHealEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();
        if (activeMoon == MoonType.NONE) return;

        // Bloquea regen natural de Cobalt y Purple
        if (activeMoon == MoonType.CRIMSON) return;
        if (player.m_21023_(MobEffects.f_19605_)) return;
        if (event.getAmount() <= 1.0F) {
            event.setCanceled(true);
            return;
        }

    }

    /**
     * Every heal event during PURPLE, including ones the handler above does not cancel, has a 30%
     * chance to apply a 60-tick effect.
     */
    @SubscribeEvent
    public static void onPurpleRegenPunishment(LivingHealEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();
        if (activeMoon != MoonType.PURPLE) return;

        //30% possibility
        if (player.m_9236_().f_46441_.m_188501_() < 0.30f) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
        }

    }


    // Moon golems never target players
    @SubscribeEvent
    public static void onTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof IronGolem golem)) return;
        // Only golems flagged with this persistent boolean are affected. Canceling stops the
        // change of target, so they keep their previous target.
        if (!golem.getPersistentData().m_128471_("moon_golem")) return;

        if (event.getNewTarget() instanceof Player) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.@NotNull PlayerLoggedInEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Login sends the current moon state and, if a moon is active, adds the player to the boss
        // bar.
        syncMoonState(player);
    }

    // ===================== BOSS BAR =====================
    public static void createMoonBossBar(ServerLevel level, MoonType moon) {

        // The bar starts at zero progress and replaces any existing entry for this level in the
        // map.
        ServerBossEvent bossBar = new ServerBossEvent(
                Component.m_237113_("☾ " + MoonUtils.getMoonName(moon) + " Moon")
                        .m_130940_(MoonUtils.getMoonColor(moon)),
                getMoonBossBarColor(moon),
                BossEvent.BossBarOverlay.PROGRESS
        );

        // The bar is created visible, and handleBossBar then moves its progress each tick.
        bossBar.m_8321_(true);
        bossBar.m_142711_(0f);

        moonBossBars.put(level, bossBar);

        // Only players in the level at creation are added here. Later arrivals are added through
        // syncMoonState or ensureMoonBossBar.
        for (ServerPlayer player : level.m_6907_()) {
            bossBar.m_6543_(player);
        }
    }

    public static void removeMoonBossBar(ServerLevel level) {
        // Removing the bar from the map first means handleBossBar and syncMoonState stop finding
        // it. The loop walks a copy of the bar's players so that removing them does not change the
        // collection being iterated.
        ServerBossEvent bossBar = moonBossBars.remove(level);
        if (bossBar != null) {
            // Every player on the bar, also those who left the overworld while the moon was up.
            for (ServerPlayer player : List.copyOf(bossBar.m_8324_())) {
                bossBar.m_6539_(player);
            }
        }
    }

    /**
     * Does nothing without an active moon. Otherwise it creates the bar if the map lacks one, sets
     * progress from the current day time with the same formula as handleBossBar, and adds any
     * level player not already shown.
     */
    public static void ensureMoonBossBar(ServerLevel level) {

        MoonData data = MoonData.get(level);
        if (data.getActiveMoon() == MoonType.NONE) return;

        ServerBossEvent bossBar = moonBossBars.get(level);
        if (bossBar == null) {
            // recrear si el server se reinició
            createMoonBossBar(level, data.getActiveMoon());
            bossBar = moonBossBars.get(level);
        }

        // sincronizar progreso actual
        long dayTime = level.m_46468_() % DAY_TICKS;
        float progress;

        if (dayTime < NIGHT_START) {
            progress = 0f;
        } else {
            progress = (float) (dayTime - NIGHT_START) / (DAY_TICKS - NIGHT_START);
            progress = Mth.m_14036_(progress, 0f, 1f);
        }

        bossBar.m_142711_(progress);

        // añadir jugadores que falten
        for (ServerPlayer player : level.m_6907_()) {
            // The membership check stops a player already on the bar from being added again.
            if (!bossBar.m_8324_().contains(player)) {
                bossBar.m_6543_(player);
            }
        }
    }


    /**
     * Checks every creeper joining a server level. The creeper is written to a new tag, the tag is
     * edited during an active moon, and the tag is read back into the creeper; without a moon the
     * round trip changes nothing.
     */
    @SubscribeEvent
    public static void onCreeperSpawn(@NotNull EntityJoinLevelEvent event) {

        if (!(event.getEntity() instanceof Creeper creeper)) return;

        // SOLO servidor
        if (event.getLevel().m_5776_()) return;

        ServerLevel level = (ServerLevel) event.getLevel();
        MoonType activeMoon = MoonData.get(level).getActiveMoon();

        // Leer o crear NBT del creeper
        CompoundTag tag = new CompoundTag();
        creeper.m_20240_(tag);

        if (activeMoon != MoonType.NONE) {

            // When the config flag is set, creepers are written as powered with an explosion
            // radius taken from config. The cast truncates, so 5.9 becomes 5.
            if (ModConfig.Common.creepersAlwaysSpawnCharged.get()) {
                tag.m_128379_("powered", true);
                double explosion = ModConfig.Common.creeperExplosionPower.get();
                tag.m_128405_("ExplosionRadius", (int) explosion );
            }

            if (ModConfig.Common.canCreeperSpawnWithInvisibility.get()) {
                // Each creeper that joins during a moon has a 50% chance, when the flag is on, to
                // get an effect lasting 6000 ticks, that is 300 seconds.
                if (creeper.m_9236_().f_46441_.m_188500_() < 0.5) {
                    creeper.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20 * 300, 0));
                }
            }
        }

        creeper.m_20258_(tag);
    }
    /**
     * During an active moon a player's totem can fail. Canceling the event stops the totem from
     * saving them.
     */
    @SubscribeEvent
    public static void onTotemUse(@NotNull LivingUseTotemEvent event) {



        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.m_284548_();
        MoonData data = MoonData.get(level);
        MoonType moon = data.getActiveMoon();
        if (moon == MoonType.NONE) return;

        int failChance = MoonUtils.getTotemFailChance(moon);

        // Roll is 0..99, so a fail chance of 25 fails on 25 of the 100 values. A chance of 0 or
        // less never fails, and 100 or more always fails.
        int roll = level.f_46441_.m_188503_(100);

        if (roll < failChance) {


            event.setCanceled(true); // => el jugador MUERE

        }

    }

    /**
     * Moon types without their own case, including NONE, get a white bar.
     */
    @Contract(pure = true)
    private static BossEvent.BossBarColor getMoonBossBarColor(@NotNull MoonType moon) {
        return switch (moon) {
            case CRIMSON -> BossEvent.BossBarColor.RED;
            case COBALT -> BossEvent.BossBarColor.BLUE;
            case PURPLE -> BossEvent.BossBarColor.PURPLE;
            default -> BossEvent.BossBarColor.WHITE;
        };
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.@NotNull PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Entró a Overworld
        if (player.m_9236_().m_46472_() == Level.f_46428_) {


            syncMoonState(player);

            // Entering the overworld during a moon marks the player for Last Stand, as players
            // present at night start are marked.
            MoonType activeMoon = MoonData.get(player.m_284548_()).getActiveMoon();
            if (activeMoon != MoonType.NONE) {
                LastStandHandler.markExistingPlayerForMoon(player);
            }

        }
        // Salió del Overworld → limpiar HUD
        else if (event.getFrom() == Level.f_46428_) {
            // Only leaving the overworld clears the client state. A move between two other
            // dimensions changes nothing here.
            removeMoonState(player);
        }
    }

    /**
     * Sends the player the saved moon state and puts them on the boss bar when a moon is active.
     * It does nothing unless the player is currently in the overworld.
     */
    public static void syncMoonState(ServerPlayer player) {

        ServerLevel level = player.m_284548_();

        if (level.m_46472_() != Level.f_46428_) return;
        // 1. Leer luna activa desde SavedData del servidor
        MoonType activeMoon = MoonData.get(level).getActiveMoon();

        if (activeMoon != MoonType.NONE) {

            // 2. Boss bar
            ServerBossEvent bossBar = moonBossBars.get(level);
            // A missing bar, as after a restart, is rebuilt from the saved moon before the player
            // is added to it.
            if (bossBar == null) {
                ensureMoonBossBar(level); // recrea la boss bar si se cayó
                bossBar = moonBossBars.get(level); // volver a obtenerla
            }

            // 3. Enviar solo al jugador que entró al Overworld
            Channel.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MoonSyncPacket(activeMoon));

            // 4. Añadir al jugador a la boss bar
            bossBar.m_6543_(player);

        } else {
            // With no active moon the client is told NONE, which clears any moon display it still
            // shows.
            Channel.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MoonSyncPacket(MoonType.NONE));
        }
    }

    //A simple check to remove overlays to the Hud and Clear them
    public static void removeMoonState(ServerPlayer player) {
        // Informar al cliente que ya no hay luna
        Channel.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MoonSyncPacket(MoonType.NONE));
    }
}
