// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world;

/** The local difficulty; the stand-in's world is always normal. */
public class DifficultyInstance {
}
