// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK, BOW
}
