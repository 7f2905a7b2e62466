// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.client.multiplayer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/** The client's view of the level its player is in (this process holds both sides). */
public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(server.m_46472_(), true, RandomSource.m_216327_());
        this.server = server;
    }

    @Override
    public long m_46468_() {
        return server.m_46468_();
    }

    @Override
    public boolean m_46471_() {
        return server.m_46471_();
    }

    @Override
    public boolean m_46470_() {
        return server.m_46470_();
    }

    /** getSkyDarken: the sky's brightness from the sun's angle, dimmed by rain and thunder (0.2 to 1.0). */
    public float m_104811_(float partialTick) {
        double day = (m_46468_() / 24000.0 - 0.25) % 1.0;
        if (day < 0) day += 1.0;
        double angle = (day * 2.0 + (0.5 - Math.cos(day * Math.PI) / 2.0)) / 3.0;
        double light = 1.0 - Math.max(0.0, Math.min(1.0, 1.0 - (Math.cos(angle * Math.PI * 2.0) * 2.0 + 0.2)));
        light *= (m_46471_() ? 1.0 - 5.0 / 16.0 : 1.0) * (m_46470_() ? 1.0 - 5.0 / 16.0 : 1.0);
        return (float) (light * 0.8 + 0.2);
    }
}
