/*
 * Parses one horde config line into an immutable template and hands out its parts. fromString
 * splits the line, folds a namespaced mob id back into one field, and resolves the mob type and
 * effect lists through the Forge registries. It returns an empty Optional for any line it cannot
 * use, usually after a warning. rollCount then picks a horde size from the parsed range on each
 * call, while the getters return the stored values.
 */
package com.garmefen.bloodmoonenhanced.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One horde entry parsed from eight colon-separated fields: mob (with or without its namespace),
 * count, mob buffs, buff duration, buff amplifier, player debuffs, debuff duration and debuff
 * amplifier.
 */
public class HordeTemplate {
    private static final Logger LOGGER = LogManager.getLogger("bloodmoonenhanced/HordeTemplate");
    /**
     * Input line exactly as given, returned by getRaw.
     */
    private final String raw;
    private final EntityType<? extends Mob> mobType;
    /**
     * Inclusive bounds of the horde size; both hold the same number when the count field has no
     * dash.
     */
    private final int minCount;
    private final int maxCount;
    /**
     * An empty list means the field was NONE or blank, or that none of its names resolved.
     */
    private final List<MobEffect> mobBuffs;
    private final int mobBuffDuration;
    /**
     * Stored one less than the number written in the config, so 1 becomes 0; the debuff amplifier
     * below follows the same rule.
     */
    private final int mobBuffAmplifier;
    private final List<MobEffect> playerDebuffs;
    private final int playerDebuffDuration;
    private final int playerDebuffAmplifier;

    private HordeTemplate(String raw, EntityType<? extends Mob> mobType, int min, int max,
                          List<MobEffect> mobBuffs, int mobBuffDuration, int mobBuffAmplifier,
                          List<MobEffect> playerDebuffs, int playerDebuffDuration, int playerDebuffAmplifier) {
        this.raw = raw;
        this.mobType = mobType;
        this.minCount = min;
        this.maxCount = max;
        this.mobBuffs = mobBuffs;
        this.mobBuffDuration = mobBuffDuration;
        this.mobBuffAmplifier = mobBuffAmplifier;
        this.playerDebuffs = playerDebuffs;
        this.playerDebuffDuration = playerDebuffDuration;
        this.playerDebuffAmplifier = playerDebuffAmplifier;
    }

    /**
     * Any exception in the body is caught at the bottom and turned into a warning and an empty
     * Optional. This covers a non-numeric count, duration or amplifier, and a count such as 3-
     * that leaves no upper bound.
     */
    public static Optional<HordeTemplate> fromString(String raw, ServerLevel level) {
        try {
            String[] parts = raw.split(":");
            // A mob written with its namespace, such as "minecraft:zombie", takes the first two
            // pieces, since a count always starts with a digit.
            if (parts.length > 8 && !parts[1].trim().matches("\\d.*")) {
                // Example: minecraft:zombie:2-4:NONE:0:1:NONE:0:1 splits into nine parts with
                // zombie second. The copy drops index 0 and puts minecraft:zombie in its place,
                // leaving the eight expected fields.
                String[] rest = Arrays.copyOfRange(parts, 1, parts.length);
                rest[0] = parts[0] + ":" + parts[1];
                parts = rest;
            }

            // Fields past the eighth are ignored, so only a line that is too short is rejected
            // here.
            if (parts.length < 8) {
                LOGGER.warn("Template inválido (menos de 8 partes): {}", raw);
                return Optional.empty();
            }

            String mobName = parts[0].trim().toLowerCase();
            // A bare name such as zombie is looked up as minecraft:zombie, and the lowercasing
            // lets ZOMBIE match too.
            if (!mobName.contains(":")) mobName = "minecraft:" + mobName;

            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(mobName));
            if (type == null) {
                return Optional.empty();
            }

            // Verificar que sea un Mob válido
            Entity dummy = type.m_20615_(level);
            if (!(dummy instanceof Mob)) {
                if (dummy != null) dummy.m_146870_();
                return Optional.empty();
            }
            dummy.m_146870_();

            @SuppressWarnings("unchecked")
            EntityType<? extends Mob> castType = (EntityType<? extends Mob>) type;

            // Types for which m_20674_().m_21609_() is true are turned away, again with no
            // warning.
            if (castType.m_20674_().m_21609_()) {
                return Optional.empty();
            }

            // mobCount (puede ser X o X-Y)
            int minCount, maxCount;
            String countPart = parts[1].trim();
            // Example: 2-4 gives minCount 2 and maxCount 4, while 3 gives 3 for both.
            if (countPart.contains("-")) {
                String[] range = countPart.split("-");
                minCount = Integer.parseInt(range[0].trim());
                maxCount = Integer.parseInt(range[1].trim());
            } else {
                minCount = maxCount = Integer.parseInt(countPart);
            }

            // Effect names are comma separated within one field.
            List<MobEffect> mobBuffs = parseEffects(parts[2]);
            int mobBuffDuration = Integer.parseInt(parts[3].trim());
            int mobBuffAmplifier = Integer.parseInt(parts[4].trim()) - 1;

            List<MobEffect> playerDebuffs = parseEffects(parts[5]);
            int playerDebuffDuration = Integer.parseInt(parts[6].trim());
            int playerDebuffAmplifier = Integer.parseInt(parts[7].trim()) - 1;

            return Optional.of(new HordeTemplate(
                    raw, castType, minCount, maxCount,
                    mobBuffs, mobBuffDuration, mobBuffAmplifier,
                    playerDebuffs, playerDebuffDuration, playerDebuffAmplifier
            ));

        } catch (Exception e) {
            LOGGER.warn("Error parseando template '{}': {}", raw, e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * Unknown names are logged and dropped instead of failing the whole template, and empty pieces
     * such as the gap in speed,,strength are skipped.
     */
    private static List<MobEffect> parseEffects(String raw) {
        if (raw == null || raw.isBlank() || raw.equalsIgnoreCase("NONE")) return List.of();

        List<MobEffect> effects = new ArrayList<>();
        for (String name : raw.split(",")) {
            name = name.trim().toLowerCase();
            if (name.isEmpty()) continue;
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(name));
            if (effect != null) effects.add(effect);
            else LOGGER.warn("MobEffect '{}' no encontrado", name);
        }
        return effects;
    }

    /**
     * Returns minCount directly for a fixed count. Otherwise it adds to minCount the value
     * m_188503_ gives for the range width, which is 3 for a range of 2-4.
     */
    public int rollCount(RandomSource random) {
        if (minCount == maxCount) return minCount;
        return minCount + random.m_188503_(maxCount - minCount + 1);
    }

    public EntityType<? extends Mob> getMobType() { return mobType; }
    /**
     * Returns the stored list itself, which is immutable when it came from the NONE or blank case
     * of parseEffects.
     */
    public List<MobEffect> getMobBuffs() { return mobBuffs; }
    public int getMobBuffDuration() { return mobBuffDuration; }
    public int getMobBuffAmplifier() { return mobBuffAmplifier; }
    public List<MobEffect> getPlayerDebuffs() { return playerDebuffs; }
    public int getPlayerDebuffDuration() { return playerDebuffDuration; }
    public int getPlayerDebuffAmplifier() { return playerDebuffAmplifier; }
    public String getRaw() { return raw; }
}
