// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected final Component name;
    protected final BossBarColor color;
    protected float progress = 1.0F;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        // The overlay argument is dropped here, while Minecraft's BossEvent keeps it.
        this.color = color;
    }

    public void m_142711_(float progress) { // setProgress
        this.progress = progress;
    }

    @Override
    public String toString() {
        return name.getString() + " [" + color.name().toLowerCase() + String.format(", %.2f]", progress);
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
