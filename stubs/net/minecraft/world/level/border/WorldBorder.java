// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.level.border;

public class WorldBorder {
    private static final double SIZE = 29999984;

    public double m_61955_() { // getMinX
        return -SIZE;
    }

    public double m_61956_() { // getMinZ
        return -SIZE;
    }

    public double m_61957_() { // getMaxX
        return SIZE;
    }

    public double m_61958_() { // getMaxZ
        return SIZE;
    }
}
