// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.effect;

public class MobEffect {
    private final boolean instant;

    public MobEffect(boolean instant) {
        this.instant = instant;
    }

    public boolean isInstantenous() {
        return instant;
    }
}
