// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.client.gui.screens;

public class Screen {
    /** Set by the console's "tooltip shift". */
    public static boolean shiftDown;

    public static boolean m_96638_() { // hasShiftDown
        return shiftDown;
    }
}
