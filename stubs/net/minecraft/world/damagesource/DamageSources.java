// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269425_() { // generic
        return new DamageSource("generic", null);
    }

    public DamageSource m_269093_(Entity explosionSource) { // explosion
        return new DamageSource("explosion", explosionSource);
    }

    public DamageSource magic() {
        return new DamageSource("magic", null);
    }

    public DamageSource onFire() {
        return new DamageSource("onFire", null);
    }

    public DamageSource attack(Entity attacker) {
        return new DamageSource("attack", attacker);
    }
}
