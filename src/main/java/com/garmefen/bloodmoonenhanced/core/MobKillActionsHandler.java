/*
 * Applies one-off effects to a player and spawns boosted mobs next to them, each through its own
 * static entry point. The damage, ignite, heal and level methods pass their argument through an
 * Mth call with fixed bounds before acting on the player. doExtraHp keeps a single health modifier
 * under a fixed UUID and rebuilds it on every call, so the bonus accumulates up to a cap. The
 * spawn methods create an entity in the player's ServerLevel and place it relative to the player.
 * They then apply MoonType-based boosts through the shared increaseHealth, increaseDamage and
 * addSpeed helpers, and add the entity to the level as the last step.
 */
package com.garmefen.bloodmoonenhanced.core;

import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/** Effects and spawns applied to a player as mob-kill actions.*/
public class MobKillActionsHandler {
    /**
     * The fixed id lets doExtraHp find its own earlier modifier and replace it, instead of piling
     * up a new modifier on each call.
     */
    private static final UUID EXTRA_HEALTH_UUID = UUID.fromString("a4c3e8f5-6d77-4c89-9d45-7b6c1f2a8e90");


    /**
     * Hearts go through Mth.m_14008_ with 0.5 and 2.5, then are doubled into damage points, so 1.5
     * hearts becomes 3.0 damage.
     */
    public static void doDamage(@NotNull ServerPlayer player, double hearts) {
        hearts = Mth.m_14008_(hearts, 0.5, 2.5);
        float damage = (float) (hearts * 2.0);
        player.m_6469_(player.m_269291_().m_269425_(), damage);
    }

    /**
     * Seconds go through Mth.m_14045_ with 1 and 30 before they reach the player.
     */
    public static void doIgnite(@NotNull ServerPlayer player, int seconds) {
        seconds = Mth.m_14045_(seconds, 1, 30);
        player.m_20254_(seconds);
    }

    /**
     * Same doubling as doDamage but with an upper bound of 10.0, so 4 hearts heals 8.0.
     */
    public static void doHeal(@NotNull ServerPlayer player, double hearts) {
        hearts = Mth.m_14008_(hearts, 0.5, 10.0);
        float healAmount = (float) (hearts * 2.0);
        player.m_5634_(healAmount);
    }

    public static void doExtraHp(@NotNull ServerPlayer player, double hearts) {
        hearts = Mth.m_14008_(hearts, 0.5, 10.0);

        var attribute = player.m_21051_(Attributes.f_22276_);
        if (attribute == null) return;

        // The old amount is read before the removal so it can be carried into the replacement.
        // Removing first leaves only one modifier with this UUID after the add below.
        AttributeModifier oldModifier = attribute.m_22111_(EXTRA_HEALTH_UUID);
        double currentExtraHp = 0.0;
        if (oldModifier != null) {
            currentExtraHp = oldModifier.m_22218_();
            attribute.m_22120_(EXTRA_HEALTH_UUID);
        }

        // Hearts are doubled into health points, and the accumulated bonus never passes 10 hearts
        // (20.0): an existing 16.0 plus 3 hearts stores 20.0, and later calls leave it at 20.0.
        double newAmount = Math.min(currentExtraHp + hearts * 2.0, 20.0);

        AttributeModifier modifier = new AttributeModifier(
            EXTRA_HEALTH_UUID,
            "Blood Moon Extra Hearts",
            newAmount,
            AttributeModifier.Operation.ADDITION
        );

        attribute.m_22125_(modifier);
        // Health is set to the value m_21233_ returns only after the new modifier is added, so the
        // player starts with the raised figure.
        player.m_21153_(player.m_21233_());
    }

    /**
     * Truncates hearts to an int, divides by 4, subtracts one and floors at 0. For example, 9.5
     * hearts gives 9/4-1 = 1, and anything below 8 hearts gives 0.
     */
    private static int getAbsorptionLevel(double hearts) {
        int extraHearts = (int) hearts;
        return Math.max(0, (extraHearts / 4) - 1);
    }

    public static void doGiveLevels(@NotNull ServerPlayer player, int levels) {
        levels = Mth.m_14045_(levels, 1, 100);
        player.m_6749_(levels);
    }

    /**
     * The phantom appears at the player's X and Z, 15 blocks above their Y. Its stats are applied
     * before m_7967_, so it enters the level already boosted. MoonType NONE matches no case in
     * applyPhantomStats and keeps default stats.
     */
    public static void spawnPhantom(@NotNull ServerPlayer player, MoonType moonType) {
        ServerLevel level = player.m_284548_();

        Phantom phantom = EntityType.f_20509_.m_20615_(level);
        if (phantom == null) return;

        double spawnX = player.m_20185_();
        double spawnY = player.m_20186_() + 15;
        double spawnZ = player.m_20189_();
        phantom.m_6027_(spawnX, spawnY, spawnZ);

        // Configurar según moon type
        applyPhantomStats(phantom, moonType);

        level.m_7967_(phantom);
    }

    public static void spawnChargedCreeper(@NotNull ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        Creeper creeper = EntityType.f_20558_.m_20615_(level);
        if (creeper == null) return;

        // Posicionar delante del jugador (12 bloques)
        Vec3 direction = player.m_20154_().m_82541_();
        double distance = 12.0;
        // The normalised look vector is scaled by 12 and added to the player's position, so the
        // spawn point follows wherever the player faces, including up or down.
        Vec3 spawnPos = player.m_20182_().m_82549_(direction.m_82490_(distance));

        creeper.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, player.m_146908_(), 0);

        // The flag is set by saving the creeper into a tag, editing that tag and loading it back;
        // m_20258_ has to run after the edit for the flag to take effect.
        CompoundTag tag = new CompoundTag();
        creeper.m_20240_(tag);
        tag.m_128379_("powered", true);

        creeper.m_20258_(tag);

        creeper.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1));

        level.m_7967_(creeper);
    }

    /**
     * Percentages are of each attribute's base value. Only PURPLE also adds an effect with
     * amplifier 1 and Integer.MAX_VALUE duration.
     */
    private static void applyPhantomStats(Phantom phantom, @NotNull MoonType moonType) {
        switch (moonType) {
            case CRIMSON -> increaseHealth(phantom, 5);

            case COBALT -> {
                increaseHealth(phantom, 15);
                increaseDamage(phantom, 15);
            }

            case PURPLE -> {
                increaseHealth(phantom, 25);
                increaseDamage(phantom, 20);
                phantom.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1));
            }
        }
    }

    /**
     * Adds a percentage of the base value as a flat ADDITION modifier, so base 20 with 25 adds
     * 5.0. Each call uses a random UUID, so repeated calls stack instead of replacing each other.
     * Health is then set to the value m_21233_ returns.
     */
    private static void increaseHealth(@NotNull LivingEntity entity, double percentage) {
        var attribute = entity.m_21051_(Attributes.f_22276_);
        if (attribute == null) return;

        attribute.m_22125_(new AttributeModifier(
            UUID.randomUUID(),
            "Blood Moon Health Bonus",
            attribute.m_22115_() * (percentage / 100.0),
            AttributeModifier.Operation.ADDITION
        ));
        entity.m_21153_(entity.m_21233_());
    }

    /**
     * Works like increaseHealth but does not touch current health. An entity without this
     * attribute is left unchanged.
     */
    private static void increaseDamage(@NotNull LivingEntity entity, double percentage) {
        var attribute = entity.m_21051_(Attributes.f_22281_);
        if (attribute == null) return;

        attribute.m_22125_(new AttributeModifier(
            UUID.randomUUID(),
            "Blood Moon Damage Bonus",
            attribute.m_22115_() * (percentage / 100.0),
            AttributeModifier.Operation.ADDITION
        ));
    }

    public static void spawnGolem(@NotNull ServerPlayer player, MoonType moonType) {
        ServerLevel level = player.m_284548_();

        IronGolem golem = EntityType.f_20460_.m_20615_(level);
        if (golem == null) return;

        // The golem is placed 5 blocks along the look vector with the player's yaw, unlike the 12
        // blocks used for the creeper.
        Vec3 direction = player.m_20154_().m_82541_();
        double distance = 5.0;
        Vec3 spawnPos = player.m_20182_().m_82549_(direction.m_82490_(distance));
        golem.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, player.m_146908_(), 0);

        applyGolemStats(golem, moonType);
        golem.m_28887_(true);

        // A priority-1 target goal aimed at Monster is added on top of the golem's existing goals.
        golem.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(golem, Monster.class, true));
        golem.getPersistentData().m_128379_("moon_golem", true);

        level.m_7967_(golem);
    }

    /**
     * With a base health of 100, COBALT adds +100 and PURPLE adds +125. Speed levels are passed
     * 1-based to addSpeed. NONE adds nothing.
     */
    private static void applyGolemStats(IronGolem golem, @NotNull MoonType moonType) {
        switch (moonType) {
            case CRIMSON -> {
                increaseHealth(golem, 50);
                addSpeed(golem, 2);
                increaseDamage(golem, 25);
            }

            case COBALT -> {
                increaseHealth(golem, 100);
                increaseDamage(golem, 50);
                addSpeed(golem, 3);
            }

            case PURPLE -> {
                increaseHealth(golem, 125);
                increaseDamage(golem, 80);
                addSpeed(golem, 6);
            }
        }
    }

    /**
     * Amplifier is converted to the effect's zero-based level, so addSpeed(golem, 3) gives
     * amplifier 2, with no expiry in practice.
     */
    private static void addSpeed(@NotNull LivingEntity entity, int amplifier) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, amplifier - 1));
    }
}
