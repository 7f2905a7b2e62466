// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Keeps "powered" and "ExplosionRadius" in its saved data, as the host does. */
public class Creeper extends Monster {
    private boolean powered;
    private int explosionRadius = 3;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128379_("powered", powered);
        tag.m_128405_("ExplosionRadius", explosionRadius);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        powered = tag.m_128471_("powered");
        if (tag.m_128441_("ExplosionRadius")) explosionRadius = tag.m_128451_("ExplosionRadius");
    }

    @Override
    public String describe() {
        return super.describe() + (powered ? " charged" : "") + " explosion radius " + explosionRadius;
    }
}
