// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.sounds;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    private static final SoundEvent CAVE = new SoundEvent(new ResourceLocation("ambient.cave"));
    public static final Supplier<SoundEvent> f_11689_ = () -> CAVE; // AMBIENT_CAVE, a holder
    public static final SoundEvent f_11913_ = new SoundEvent(new ResourceLocation("item.totem.use"));
}
