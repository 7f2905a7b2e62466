// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
