// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123812_ = new ParticleOptions("minecraft:explosion_emitter"); // EXPLOSION_EMITTER
}
