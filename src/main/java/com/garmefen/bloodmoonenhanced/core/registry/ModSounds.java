/*
 * Registers a single sound event, spectral_howl, in the bloodmoonenhanced namespace through a
 * deferred register. The ResourceLocation in the supplier repeats the registry name, so both must
 * be changed together.
 */
package com.garmefen.bloodmoonenhanced.core.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
            "bloodmoonenhanced");

    public static final RegistryObject<SoundEvent> SPECTRAL_HOWL = SOUNDS.register("spectral_howl",
            () -> SoundEvent.m_262824_(
                    new ResourceLocation("bloodmoonenhanced", "spectral_howl")));
}
