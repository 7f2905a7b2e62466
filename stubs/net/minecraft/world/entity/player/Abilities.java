// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_; // instabuild (creative mode)
}
