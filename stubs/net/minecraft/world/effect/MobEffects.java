// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", false); // MOVEMENT_SPEED
    public static final MobEffect f_19600_ = register("strength", false); // DAMAGE_BOOST
    public static final MobEffect f_19602_ = register("instant_damage", true); // HARM
    public static final MobEffect f_19605_ = register("regeneration", false); // REGENERATION
    public static final MobEffect f_19606_ = register("resistance", false); // DAMAGE_RESISTANCE
    public static final MobEffect f_19609_ = register("invisibility", false); // INVISIBILITY
    public static final MobEffect f_19615_ = register("wither", false); // WITHER
    public static final MobEffect f_19617_ = register("absorption", false); // ABSORPTION
    public static final MobEffect f_216964_ = register("darkness", false); // DARKNESS

    static {
        // These effects are registered without fields of their own here, whereas Minecraft's
        // MobEffects gives each one a constant.
        for (String name : new String[]{"poison", "weakness", "slowness", "nausea", "blindness", "hunger",
                "mining_fatigue", "jump_boost", "fire_resistance", "water_breathing", "night_vision", "glowing"}) {
            register(name, false);
        }
    }

    private static MobEffect register(String name, boolean instant) {
        return ForgeRegistries.MOB_EFFECTS.register(name, new MobEffect(instant));
    }
}
