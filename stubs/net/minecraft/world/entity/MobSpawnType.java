// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, COMMAND, EVENT, MOB_SUMMONED
}
