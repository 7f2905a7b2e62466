// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/** A mob that is hit and lives turns on its attacker (LivingChangeTargetEvent may stop it). */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private LivingEntity target;
    private boolean persistenceRequired;
    protected int xpReward;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21530_() { // setPersistenceRequired
        persistenceRequired = true;
    }

    public int m_213860_() { // getExperienceReward
        return xpReward;
    }

    public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason, Object spawnData,
                          CompoundTag tag) { // finalizeSpawn
        return spawnData;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity newTarget) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, newTarget);
        if (!MinecraftForge.EVENT_BUS.post(event)) target = event.getNewTarget();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hit = super.m_6469_(source, amount);
        // Any mob hit by a living attacker targets it here at once; in the game that turn comes
        // from goals such as HurtByTargetGoal, so a mob without one does not retaliate.
        if (hit && m_21223_() > 0 && source.m_7639_() instanceof LivingEntity attacker) setTarget(attacker);
        return hit;
    }

    @Override
    protected int experienceOnDeath(Player killer) {
        return killer == null ? 0 : m_213860_();
    }

    @Override
    public String describe() {
        return super.describe() + (target == null ? "" : " target " + target.m_7755_().getString())
                + (persistenceRequired ? " persistent" : "");
    }
}
