/*
 * Static helpers for the special-moon feature, keyed on a MoonType. Most methods switch on the
 * moon to pick per-moon config values, chat text, colours or drop lists, and NONE or any unlisted
 * type falls to a neutral default. On a kill, handleKill picks the configured lists,
 * executeActions parses each entry and rolls its chance, and executeAction passes the parsed
 * parameter on to MobKillActionsHandler or LastStandHandler. activateLastStand buffs the player
 * and then calls pushNearbyMobs. Other helpers roll intervals and moon types from config ranges
 * and weights, set or reset the level's weather, and damage or discard entities around a point or
 * across the whole world border.
 */
package com.garmefen.bloodmoonenhanced.core.utils;

import com.garmefen.bloodmoonenhanced.config.MobKillEventConfig;
import com.garmefen.bloodmoonenhanced.config.ModConfig;
import com.garmefen.bloodmoonenhanced.core.LastStandHandler;
import com.garmefen.bloodmoonenhanced.core.MobKillActionsHandler;
import com.garmefen.bloodmoonenhanced.core.engine.HordeEngine;
import com.garmefen.bloodmoonenhanced.data.MoonData;
import com.garmefen.bloodmoonenhanced.enums.MobKillActions;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class MoonUtils {

    private static final Logger LOGGER = LogManager.getLogger("bloodmoonenhanced/MoonEvents");

    /**
     * Flings living entities near the player outward, leaving out the player and armor stands.
     */
    public static void pushNearbyMobs(@NotNull ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // The player's box grown by 8 blocks on each side, so an entity can be up to 8 blocks away
        // on each axis, and farther along a diagonal.
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class,
                player.m_20191_().m_82400_(8.0D));


        for (LivingEntity entity : entities) {
            if (entity == player) continue;
            if (entity instanceof ArmorStand) continue;

            double distance = entity.m_20270_(player);
            // Unit vector from the player towards the entity, so how hard it is pushed comes only
            // from strength.
            Vec3 direction = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            // Strength falls by 0.5 per block and never drops below 1: at distance 2 it is 3, and
            // from distance 6 onward it is 1.
            double strength = Math.max(1.0D, 4.0D - (distance / 2.0D));

            // Only the horizontal parts are scaled; every pushed entity gets the same fixed upward
            // value of 1.0.
            entity.m_5997_(direction.f_82479_ * strength, 1.0D, direction.f_82481_ * strength);

        }
    }

    /**
     * Sends the moon's warning text to every player in this level and to no other level.
     */
    public static void sendMoonWarning(ServerLevel level, MoonType moonType) {
        level.m_6907_().forEach(player -> player.m_213846_(getMoonWarningMessage(moonType)));
    }

    /**
     * Colours the moon's key word with getMoonColor and bolds it, so the text matches the moon
     * name shown elsewhere; NONE gets an uncoloured generic line.
     */
    private static Component getMoonWarningMessage(MoonType moonType) {
        MutableComponent message;
        switch (moonType) {
            case CRIMSON -> {
                message = Component.m_237113_("As dawn breaks, the sky carries an ominous ")
                        .m_7220_(Component.m_237113_("Crimson").m_130944_(getMoonColor(moonType), ChatFormatting.BOLD))
                        .m_130946_(" tint..");
            }
            case COBALT -> {
                message = Component.m_237113_("The sky looks ")
                        .m_7220_(Component.m_237113_("Bluer").m_130944_(getMoonColor(moonType), ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(" than usual today"));
            }
            case PURPLE -> {
                message = Component.m_237113_("An unnatural ")
                        .m_7220_(Component.m_237113_("Purple").m_130944_(getMoonColor(moonType), ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(" mist slowly approaches"));
            }
            default -> message = Component.m_237113_("Something feels different about today...");
        }
        return message;
    }

    /**
     * Refills the player, applies four timed effects, plays a particle and a sound at the player,
     * and only then pushes nearby mobs away.
     */
    public static void activateLastStand(@NotNull ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        // Sets health to the player's maximum value.
        player.m_21153_(player.m_21233_());

        // Both food-data values are set to 20.
        player.m_36324_().m_38705_(20);
        player.m_36324_().m_38717_(20.0f);

        // Each effect lasts 200 ticks, which is 10 seconds at 20 ticks per second; amplifier 1 is
        // level II and amplifier 2 is level III.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1));

        // One particle at the player's position with zero offset and zero speed.
        level.m_8767_(
                ParticleTypes.f_123812_,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                1,
                0,
                0,
                0,
                0
        );

        // With a null player, the sound is not left out for any particular player.
        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11913_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        pushNearbyMobs(player);
    }

    @SuppressWarnings("unchecked")
    public static List<String> getMoonDrops(ServerLevel level) {
        // The moon comes from the level's saved MoonData, not from a caller's argument.
        MoonType type = MoonData.get(level).getActiveMoon();

        return switch (type) {
            // The config value is cast unchecked to a list of strings.
            case CRIMSON -> (List<String>) ModConfig.Common.crimsonHordeDrops.get();
            case COBALT -> (List<String>) ModConfig.Common.cobaltHordeDrops.get();
            case PURPLE -> (List<String>) ModConfig.Common.purpleHordeDrops.get();
            // With no active special moon the result is an empty, unmodifiable list.
            default -> List.of();
        };
    }


    /**
     * For the active moon, runs the punishment list and then the benefit list, each behind its own
     * config switch, so both can fire on one kill; NONE has no case and does nothing.
     */
    public static void handleKill(ServerPlayer player, RandomSource random, @NotNull MoonType activeMoon) {
        switch (activeMoon) {
            case CRIMSON -> {
                if (MobKillEventConfig.MOB_KILL_EVENT.enableCrimsonPunishmentsOnKilling.get()) {
                    executeActions(player, MobKillEventConfig.MOB_KILL_EVENT.crimsonPunishments.get(), random, activeMoon);
                }

                if (MobKillEventConfig.MOB_KILL_EVENT.enableCrimsonBenefitsOnKilling.get()) {
                    executeActions(player, MobKillEventConfig.MOB_KILL_EVENT.crimsonBenefits.get(), random, activeMoon);
                }
            }
            case COBALT -> {
                if (MobKillEventConfig.MOB_KILL_EVENT.enableCobaltPunishmentsOnKilling.get()) {
                    executeActions(player, MobKillEventConfig.MOB_KILL_EVENT.cobaltPunishments.get(), random, activeMoon);
                }

                if (MobKillEventConfig.MOB_KILL_EVENT.enableCobaltBenefitsOnKilling.get()) {
                    executeActions(player, MobKillEventConfig.MOB_KILL_EVENT.cobaltBenefits.get(), random, activeMoon);
                }
            }
            case PURPLE -> {
                if (MobKillEventConfig.MOB_KILL_EVENT.enablePurplePunishmentsOnKilling.get()) {
                    executeActions(player, MobKillEventConfig.MOB_KILL_EVENT.purplePunishments.get(), random, activeMoon);
                }

                if (MobKillEventConfig.MOB_KILL_EVENT.enablePurpleBenefitsOnKilling.get()) {
                    executeActions(player, MobKillEventConfig.MOB_KILL_EVENT.purpleBenefits.get(), random, activeMoon);
                }
            }
        }
    }

    // Each entry is "ACTION:chance" or "ACTION:param:chance"; the chance is always the last part.
    private static void executeActions(ServerPlayer player, @NotNull List<? extends String> actions, RandomSource random, MoonType activeMoon) {
        // Entries run in list order and each rolls its own chance, so several actions can fire on
        // one kill. A chance or parameter that doesn't parse is logged and skipped like a bad
        // entry.
        for (String raw : actions) {

            double chance;
            // For "DAMAGE:2:50" data becomes [DAMAGE, 2, 50]: the action is DAMAGE, the chance is
            // 50, and executeAction reads 2 as the parameter.
            String[] data = raw.split(":");

            MobKillActions action;
            try {
                // valueOf matches the exact upper-case enum name, so "damage:2:50" is logged as
                // unknown.
                action = MobKillActions.valueOf(data[0]);
            } catch (Exception ignored) {
                LOGGER.warn("Unknown MobKill action {}", raw);
                continue;
            }

            try {
                if (action.hasParameters()) {
                    if (data.length < 3) {
                        LOGGER.warn("Invalid syntax {}", raw);
                        continue;
                    }

                    // The chance is read from the last part, so any extra middle parts are ignored
                    // and only data[1] is used as the parameter.
                    chance = Double.parseDouble(data[data.length - 1]);
                } else {
                    if (data.length < 2) {
                        LOGGER.warn("Invalid syntax {}", raw);
                        continue;
                    }

                    // For "SPAWN_PHANTOM:25" the chance is 25.
                    chance = Double.parseDouble(data[1]);
                }

                if (!rollChance(chance, random)) continue;
                // A parameter that doesn't parse throws inside executeAction, so it is caught
                // below only when the roll has already passed.
                executeAction(player, action, data, activeMoon);
            } catch (NumberFormatException e) {
                LOGGER.warn("Invalid syntax {}", raw);
            }
        }
    }

    private static boolean rollChance(double chance, @NotNull RandomSource random) {
        // Scales the random draw by 100 and compares it with the percentage, so chance 25 passes
        // when the scaled draw is at most 25.
        return random.m_188500_() * 100 <= chance;
    }

    /**
     * Parses data[1] as the parameter just before it is used; hearts are doubles while seconds and
     * levels are ints, so "IGNITE:2.5:50" throws NumberFormatException back to executeActions.
     */
    private static void executeAction(ServerPlayer player, @NotNull MobKillActions action, String[] data, MoonType activeMoon) {
        switch (action) {
            case DAMAGE -> {
                double hearts = Double.parseDouble(data[1]);
                MobKillActionsHandler.doDamage(player, hearts);
            }

            case IGNITE -> {
                int seconds = Integer.parseInt(data[1]);
                MobKillActionsHandler.doIgnite(player, seconds);
            }

            // The moon is passed along so the handler can vary what it spawns by moon.
            case SPAWN_PHANTOM -> MobKillActionsHandler.spawnPhantom(player, activeMoon);

            case SPAWN_CHARGED_CREEPER -> MobKillActionsHandler.spawnChargedCreeper(player);

            case HEAL -> {
                double hearts = Double.parseDouble(data[1]);
                MobKillActionsHandler.doHeal(player, hearts);
            }

            case GIVE_LEVELS -> {
                int levels = Integer.parseInt(data[1]);
                MobKillActionsHandler.doGiveLevels(player, levels);
            }

            case SPAWN_GOLEM -> MobKillActionsHandler.spawnGolem(player, activeMoon);

            case EXTRA_HP -> {
                double hearts = Double.parseDouble(data[1]);
                MobKillActionsHandler.doExtraHp(player, hearts);
            }

            // LAST_STAND only hands off to LastStandHandler.
            case LAST_STAND -> LastStandHandler.enable(player, activeMoon);
        }
    }

    /**
     * When a moon is active and either level weather check is false, sets the weather with both
     * flags true and a 24000-tick duration; with no active moon nothing changes.
     */
    public static void enforceMoonWeather(ServerLevel level, MoonType activeMoon) {
        if (activeMoon == MoonType.NONE) return;

        if (!level.m_46471_() || !level.m_46470_()) {
            level.m_8606_(0, 24000, true, true);
        }
    }

    /**
     * Undoes enforceMoonWeather: when either weather check is true it sets both flags false with
     * zero durations, but only on the tick where dayTime equals the given time and only while a
     * moon is active.
     */
    public static void clearMoonWeather(ServerLevel level, long dayTime, MoonType activeMoon, long time) {
        // Acts on one exact tick only.
        if (dayTime != time) return;
        if (activeMoon == MoonType.NONE) return;

        if (level.m_46471_() || level.m_46470_()) {
            level.m_8606_(0, 0, false, false);
        }
    }

    @Contract(pure = true)
    public static @NotNull String getMoonName(@NotNull MoonType type) {
        return switch (type) {
            case CRIMSON -> "Crimson";
            case COBALT -> "Cobalt";
            case PURPLE -> "Purple";
            default -> "";
        };
    }

    @Contract(pure = true)
    public static ChatFormatting getMoonColor(@NotNull MoonType type) {
        return switch (type) {
            case CRIMSON -> ChatFormatting.DARK_RED;
            case COBALT -> ChatFormatting.DARK_BLUE;
            case PURPLE -> ChatFormatting.DARK_PURPLE;
            default -> ChatFormatting.WHITE;
        };
    }

    /**
     * Centres the explosion on the block by adding 0.5 on each axis. It has no source entity,
     * damage source or calculator, and it uses TNT interaction rules for blocks.
     */
    public static void explodeMoon(@NotNull ServerLevel level, @NotNull BlockPos pos, float radius, boolean causesFire) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;

        level.m_254877_(
                null,
                null,
                null,
                x,
                y,
                z,
                radius,
                causesFire,
                Level.ExplosionInteraction.TNT
        );
    }

    /**
     * The box is a cube of half-size radius around the point, and the distance check below trims
     * it to a sphere. For example, with radius 4 and maxDamage 10, an entity 1 block away has
     * exposure 0.75, takes 7.5 damage and gets horizontal knockback 0.6 and upward 0.3.
     */
    public static void applyRadialDamage(@NotNull ServerLevel level, BlockPos pos, double radius, float maxDamage) {
        Vec3 center = Vec3.m_82512_(pos);

        AABB area = new AABB(
                center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius
        );

        for (LivingEntity entity : level.m_45976_(LivingEntity.class, area)) {
            // Players for whom either of the two checks is true are left untouched.
            if (entity instanceof Player p && (p.m_7500_() || p.m_5833_()))
                continue;

            double distance = entity.m_20182_().m_82554_(center);
            if (distance > radius) continue;

            // Damage and knockback fall off linearly towards the edge of the radius
            double exposure = 1.0D - (distance / radius);
            if (exposure <= 0.0D) continue;

            float damage = (float) (maxDamage * exposure);
            // Near the edge damage becomes tiny: at distance 3.95 of 4 it is 0.125, so that entity
            // gets neither damage nor knockback.
            if (damage < 0.5f) continue;

            // The damage source comes from the level's own source list, with a null argument.
            entity.m_6469_(level.m_269111_().m_269093_(null), damage);

            Vec3 knockback = entity.m_20182_()
                    .m_82546_(center)
                    .m_82541_()
                    .m_82490_(0.8D * exposure);

            entity.m_5997_(knockback.f_82479_, 0.4D * exposure, knockback.f_82481_);
        }
    }

    /**
     * Returns a whole number inside the moon's configured min and max, with both ends included;
     * NONE gets a fixed 60.
     */
    public static int rollHordeInterval(ServerLevel level, @NotNull MoonType moon) {
        int min, max;

        switch (moon) {
            case CRIMSON -> {
                min = ModConfig.Common.crimsonMinHordeIntervalSeconds.get();
                max = ModConfig.Common.crimsonMaxHordeIntervalSeconds.get();
            }
            case COBALT -> {
                min = ModConfig.Common.cobaltMinHordeIntervalSeconds.get();
                max = ModConfig.Common.cobaltMaxHordeIntervalSeconds.get();
            }
            case PURPLE -> {
                min = ModConfig.Common.purpleMinHordeIntervalSeconds.get();
                max = ModConfig.Common.purpleMaxHordeIntervalSeconds.get();
            }
            default -> {
                return 60;
            }
        }

        // Swapped bounds are accepted: min 60 and max 30 behave like 30 and 60.
        if (min > max) {
            int temp = min;
            min = max;
            max = temp;
        }
        if (min == max) {
            return min;
        }
        // The bound max - min + 1 includes max: for 30 and 60 it draws from 31 values, giving 30
        // through 60.
        return min + level.f_46441_.m_188503_(max - min + 1);
    }

    /**
     * Weighted pick using the level's random source. With weights 2, 1 and 1 the total is 4; a
     * draw of 2.5 is not below 2, leaves 0.5 after subtracting, and that is below 1, so COBALT.
     */
    public static MoonType rollMoonType(@NotNull ServerLevel level) {
        double crimsonWeight = ModConfig.Common.crimsonMoonWeight.get();
        double cobaltWeight = ModConfig.Common.cobaltMoonWeight.get();
        double purpleWeight = ModConfig.Common.purpleMoonWeight.get();

        double totalWeight = crimsonWeight + cobaltWeight + purpleWeight;

        // Only the crimson and cobalt weights and the total are reset; purple is the remainder, so
        // draws from 80 to 100 give PURPLE.
        if (totalWeight <= 0) {
            LOGGER.warn("All moon weights are zero. Using default weights (50/30/20).");

            crimsonWeight = 50.0;
            cobaltWeight = 30.0;
            totalWeight = 100.0;
        }

        // rand lies in a range of length totalWeight; each band is tested in turn by subtracting
        // the band before it.
        double rand = level.f_46441_.m_188500_() * totalWeight;

        if (rand < crimsonWeight) {
            return MoonType.CRIMSON;
        }

        rand -= crimsonWeight;
        if (rand < cobaltWeight) {
            return MoonType.COBALT;
        }

        return MoonType.PURPLE;
    }

    /**
     * Multiplier 1.0 for NONE leaves experience unchanged.
     */
    public static double getExpMultiplierForMoon(@NotNull MoonType moon) {
        return switch (moon) {
            case CRIMSON -> ModConfig.Common.crimsonExpMultiplier.get();
            case COBALT -> ModConfig.Common.cobaltExpMultiplier.get();
            case PURPLE -> ModConfig.Common.purpleExpMultiplier.get();
            default -> 1.0;
        };
    }

    /**
     * Discards every mob whose persistent data has the horde flag set, searching from the world
     * border's min to max on x and z and from the level's lowest to highest build height.
     */
    public static void killBloodMoonMobs(@NotNull ServerLevel level) {
        List<Mob> mobs = level.m_45976_(
                Mob.class,
                new AABB(
                        level.m_6857_().m_61955_(),
                        level.m_141937_(),
                        level.m_6857_().m_61956_(),
                        level.m_6857_().m_61957_(),
                        level.m_151558_(),
                        level.m_6857_().m_61958_()
                )
        );

        for (Mob mob : mobs) {
            CompoundTag tag = mob.getPersistentData();

            // Mobs without the tag read false and are kept.
            if (tag.m_128471_(HordeEngine.TAG_HORDE)) {
                mob.m_146870_();
            }
        }
    }


    /**
     * A fail chance of 0 for NONE, so the totem is never made to fail when no moon is active.
     */
    public static int getTotemFailChance(@NotNull MoonType moon) {
        return switch (moon) {
            case CRIMSON -> ModConfig.Common.crimsonTotemFailChance.get();
            case COBALT -> ModConfig.Common.cobaltTotemFailChance.get();
            case PURPLE -> ModConfig.Common.purpleTotemFailChance.get();
            default -> 0;
        };
    }

    /**
     * Returns the fixed day count when ranged mode is off or fixed mode is on; otherwise it draws
     * from the min and max days, both ends included, so 5 and 8 give 5 to 8. When min is at least
     * max, min is returned.
     */
    public static int rollMoonInterval(ServerLevel level) {
        if (!ModConfig.Common.rangedDaysUntilSpecial.get() || ModConfig.Common.fixedDaysUntilSpecial.get()) {
            return ModConfig.Common.moonIntervalDays.get();
        }

        int min = ModConfig.Common.minMoonIntervalDays.get();
        int max = ModConfig.Common.maxMoonIntervalDays.get();

        if (min >= max) return min;

        return level.f_46441_.m_188503_(max - min + 1) + min;
    }

    /**
     * Picks a moon in the same way as rollMoonType, but uses the caller's random source and logs
     * nothing. On the zero-weight fallback it also sets purple to 20, which doesn't change the
     * outcome because purple is the remainder.
     */
    public static MoonType debugRollMoonType(@NotNull RandomSource random) {
        double crimsonWeight = ModConfig.Common.crimsonMoonWeight.get();
        double cobaltWeight = ModConfig.Common.cobaltMoonWeight.get();
        double purpleWeight = ModConfig.Common.purpleMoonWeight.get();

        double totalWeight = crimsonWeight + cobaltWeight + purpleWeight;

        if (totalWeight <= 0) {
            crimsonWeight = 50.0;
            cobaltWeight = 30.0;
            purpleWeight = 20.0;
            totalWeight = 100.0;
        }

        double rand = random.m_188500_() * totalWeight;

        if (rand < crimsonWeight) {
            return MoonType.CRIMSON;
        }

        rand -= crimsonWeight;
        if (rand < cobaltWeight) {
            return MoonType.COBALT;
        }

        return MoonType.PURPLE;
    }

}
