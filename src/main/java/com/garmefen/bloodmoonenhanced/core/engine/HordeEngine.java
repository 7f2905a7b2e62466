/*
 * Spawns a horde of mobs around a target player, driven by a MoonContext that supplies the level,
 * target, moon type and a single-mob flag. triggerHorde optionally strikes lightning near the
 * player and picks a mob count from the moon's configured min and max. It then repeatedly draws
 * random template strings from config, parses each into a HordeTemplate and hands it to
 * spawnFromHordeTemplate until the count is met or attempts run out. createHordeMob builds each
 * mob: it places it, finalizes spawning, and applies buffs and persistent-data tags that carry the
 * template's player debuffs. It also applies the moon's equipment settings and attribute
 * multipliers. In single-mob mode exactly one mob is requested, it appears at the player's own
 * position, and no lightning is struck.
 */
package com.garmefen.bloodmoonenhanced.core.engine;

import com.garmefen.bloodmoonenhanced.config.ModConfig;
import com.garmefen.bloodmoonenhanced.context.MoonContext;
import com.garmefen.bloodmoonenhanced.core.HordeTemplate;
import com.garmefen.bloodmoonenhanced.enums.MoonType;
import com.garmefen.bloodmoonenhanced.helper.MobEquipmentHelper;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HordeEngine {
    private static final Logger LOGGER = LogManager.getLogger("BloodMoonEnhanced");

    /**
     * Persistent-data keys written on each horde mob. TAG_DEBUFFS, TAG_DURATION and TAG_LEVEL are
     * written only when the template has player debuffs.
     */
    public static final String TAG_HORDE = "BloodMoonHorde";
    public static final String TAG_DEBUFFS = "BloodMoonDebuffs";
    public static final String TAG_DURATION = "BloodMoonDebuffDuration";
    public static final String TAG_LEVEL = "BloodMoonDebuffLevel";

    public static void triggerHorde(MoonContext context) {
        ServerLevel level = context.level();
        ServerPlayer target = context.target();
        // Each random draw is scaled by 6 and shifted by 3, so a draw of 0.25 moves the strike 1.5
        // blocks negative. Y comes from the heightmap column of the floored X and Z.
        double lightningX = target.m_20185_() + level.f_46441_.m_188500_() * 6.0 - 3.0;
        double lightningZ = target.m_20189_() + level.f_46441_.m_188500_() * 6.0 - 3.0;
        double lightningY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(lightningX), (int) Math.floor(lightningZ));
        if (!context.limitToSingleMob()) {
            LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
            if (lightning != null) {
                lightning.m_6027_(lightningX, lightningY, lightningZ);
                lightning.m_20874_(true);
                level.m_7967_(lightning);
            }
        }
        // For NONE both bounds stay 0, so outside single-mob mode totalMobs is 0 and the spawn
        // loop never runs.
        int min = 0;
        int max = 0;

        switch (context.moonType()) {
            case CRIMSON -> {
                min = ModConfig.Common.crimsonMinHordeMobs.get();
                max = ModConfig.Common.crimsonMaxHordeMobs.get();
            }
            case PURPLE -> {
                min = ModConfig.Common.purpleMinHordeMobs.get();
                max = ModConfig.Common.purpleMaxHordeMobs.get();
            }
            case COBALT -> {
                min = ModConfig.Common.cobaltMinHordeMobs.get();
                max = ModConfig.Common.cobaltMaxHordeMobs.get();
            }
        }
        // A bound of max-min+1 lets the random extra span the full configured range. When max is
        // not above min, exactly min mobs are requested.
        int totalMobs = context.limitToSingleMob()
            ? 1
            : min + (max > min ? level.f_46441_.m_188503_(max - min + 1) : 0);

        List<? extends String> rawTemplates = switch (context.moonType()) {
            case CRIMSON -> ModConfig.Common.crimsonHordeTemplates.get();
            case PURPLE -> ModConfig.Common.purpleHordeTemplates.get();
            case COBALT -> ModConfig.Common.cobaltHordeTemplates.get();
            case NONE -> List.of();
        };

        // Each requested mob allows five template draws. This caps the loop when raw strings fail
        // to parse or templates spawn nothing; for example, 6 mobs allows 30 attempts.
        int attempts = 0;
        int maxAttempts = totalMobs * 5;
        int spawned = 0;

        while (spawned < totalMobs && attempts < maxAttempts) {
            attempts++;
            String raw = rawTemplates.get(level.f_46441_.m_188503_(rawTemplates.size()));
            Optional<HordeTemplate> optTemplate = HordeTemplate.fromString(raw, level);

            if (optTemplate.isEmpty()) {
                continue;
            }

            HordeTemplate template = optTemplate.get();
            // Passing the remaining count keeps one template from overshooting the total: with 8
            // requested and 6 already spawned, it may add at most 2.
            spawned += spawnFromHordeTemplate(context, template, totalMobs - spawned);
        }
    }

    /**
     * Returns how many mobs actually entered the level, not how many were rolled. Entity types
     * that do not produce a Mob are skipped, so the caller's loop can retry with another template
     * to make up the shortfall.
     */
    public static int spawnFromHordeTemplate(MoonContext context, HordeTemplate template, int remaining) {
        ServerLevel level = context.level();
        int count = context.limitToSingleMob()
            ? 1
            : Math.min(template.rollCount(level.f_46441_), remaining);

        int spawned = 0;

        for (int i = 0; i < count; i++) {
            Mob mob = createHordeMob(context, template);
            if (mob != null) {
                level.m_7967_(mob);
                spawned++;
                LOGGER.debug("Mob '{}' spawneado (#{} de {}) en {}",
                    template.getMobType(), spawned, count, mob.m_20183_());
            }
        }

        if (spawned == 0) {
            LOGGER.warn("No se lograron spawnear mobs con template '{}'", template.getRaw());
        }

        return spawned;
    }

    /**
     * Returns null when the template's entity type does not create a Mob. The mob is returned
     * without being added to the level; the caller does that.
     */
    private static Mob createHordeMob(MoonContext context, HordeTemplate template) {
        ServerLevel level = context.level();
        ServerPlayer target = context.target();

        Entity entity = template.getMobType().m_20615_(level);
        if (entity instanceof Mob mob) {
            double spawnX;
            double spawnY;
            double spawnZ;

            if (context.limitToSingleMob()) {
                spawnX = target.m_20185_();
                spawnY = target.m_20186_();
                spawnZ = target.m_20189_();
            } else {
                // Placement uses a random angle and a distance from 3 blocks out to the configured
                // radius. With a radius of 10 and a draw of 0.5, the mob lands 6.5 blocks from the
                // player.
                double minRadius = 3.0;
                double maxRadius = ModConfig.Common.hordeSpawnRadius.get();

                double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
                double distance = minRadius + level.f_46441_.m_188500_() * (maxRadius - minRadius);

                spawnX = target.m_20185_() + Math.cos(angle) * distance;
                spawnZ = target.m_20189_() + Math.sin(angle) * distance;
                // Flooring picks the column the mob stands in, so -2.7 samples column -3.
                spawnY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(spawnX), (int) Math.floor(spawnZ));
            }

            mob.m_7678_(spawnX, spawnY, spawnZ, level.f_46441_.m_188501_() * 360f, 0f);
            mob.m_21530_();

            // Only Monster instances receive m_6518_, with difficulty taken at the mob's
            // already-set position. This runs before the buffs, tags and equipment below, so those
            // are applied on top of whatever it sets.
            if (mob instanceof Monster monster) {
                monster.m_6518_(
                    level,
                    level.m_6436_(mob.m_20183_()),
                    MobSpawnType.EVENT,
                    null,
                    null
                );
            }

            // Every buff in the template shares one duration and one amplifier.
            for (MobEffect effect : template.getMobBuffs()) {
                mob.m_7292_(
                    new MobEffectInstance(
                        effect,
                        template.getMobBuffDuration(),
                        template.getMobBuffAmplifier(),
                        false,
                        false
                    )
                );
            }

            CompoundTag tag = mob.getPersistentData();
            tag.m_128379_(TAG_HORDE, true);

            // Debuffs are stored as registry-id strings joined by commas, for example
            // "ns:one,ns:two". requireNonNull throws if an effect has no registry key.
            if (!template.getPlayerDebuffs().isEmpty()) {
                tag.m_128359_(TAG_DEBUFFS,
                    template.getPlayerDebuffs().stream()
                        .map(eff -> Objects.requireNonNull(ForgeRegistries.MOB_EFFECTS.getKey(eff)).toString())
                        .collect(Collectors.joining(","))
                );
                tag.m_128405_(TAG_DURATION, template.getPlayerDebuffDuration());
                tag.m_128405_(TAG_LEVEL, template.getPlayerDebuffAmplifier());
            }

            MoonType moon = context.moonType();
            boolean equipment = false;
            boolean enchants = false;
            double damageMultiplier = 1.0;
            double healthMultiplier = 1.0;

            // NONE matches no case and keeps the defaults: no equipment and multipliers of 1.0.
            switch (moon) {
                case CRIMSON -> {
                    equipment = ModConfig.Common.crimsonEquipment.get();
                    enchants = ModConfig.Common.crimsonEnchants.get();
                    damageMultiplier = ModConfig.Common.crimsonDamageMultiplier.get();
                    healthMultiplier = ModConfig.Common.crimsonHealthMultiplier.get();
                }
                case PURPLE -> {
                    equipment = ModConfig.Common.purpleEquipment.get();
                    enchants = ModConfig.Common.purpleEnchants.get();
                    damageMultiplier = ModConfig.Common.purpleDamageMultiplier.get();
                    healthMultiplier = ModConfig.Common.purpleHealthMultiplier.get();
                }
                case COBALT -> {
                    equipment = ModConfig.Common.cobaltEquipment.get();
                    enchants = ModConfig.Common.cobaltEnchants.get();
                    damageMultiplier = ModConfig.Common.cobaltDamageMultiplier.get();
                    healthMultiplier = ModConfig.Common.cobaltHealthMultiplier.get();
                }
            }

            if (equipment) {
                MobEquipmentHelper.equipMob(mob, enchants, level.f_46441_, moon);
            }

            AttributeInstance attack = mob.m_21051_(Attributes.f_22281_);
            // A multiplier of exactly 1.0 skips the attribute. Otherwise the base value is
            // replaced by base times multiplier, so a base of 3 with 1.5 becomes 4.5.
            if (attack != null && damageMultiplier != 1.0) {
                double base = attack.m_22115_();
                attack.m_22100_(base * damageMultiplier);
            }

            AttributeInstance health = mob.m_21051_(Attributes.f_22276_);
            if (health != null && healthMultiplier != 1.0) {
                double baseHealth = health.m_22115_();
                health.m_22100_(baseHealth * healthMultiplier);
                // Current health is set to the scaled base so the mob starts full. For example, a
                // base of 20 with 2.0 gives 40.
                mob.m_21153_((float) (baseHealth * healthMultiplier));
            }

            return mob;
        }

        return null;
    }
}
