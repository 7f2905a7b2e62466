// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/** The client half of this one-process game: the level and the player it shows. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player

    public static Minecraft m_91087_() { // getInstance
        return INSTANCE;
    }
}
