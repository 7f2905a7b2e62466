// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** Zombies, skeletons and wither skeletons are plain monsters here; skeletons get their weapon at spawn. */
public class Monster extends Mob {
    public Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        xpReward = 5;
    }

    @Override
    public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason, Object spawnData,
                          CompoundTag tag) {
        if (getType() == EntityType.SKELETON) m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
        if (getType() == EntityType.WITHER_SKELETON) m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_SWORD));
        return spawnData;
    }
}
