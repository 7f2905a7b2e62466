// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0); // MAX_HEALTH
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0); // ATTACK_DAMAGE
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7); // MOVEMENT_SPEED
}
