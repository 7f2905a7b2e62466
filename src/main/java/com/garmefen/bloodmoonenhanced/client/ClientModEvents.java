/*
 * Registers the renderer for the mod's spectral wolf entity, on the client only. The annotation
 * subscribes the class to the mod bus, so Forge calls registerRenderers while the client sets up.
 */
package com.garmefen.bloodmoonenhanced.client;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import com.garmefen.bloodmoonenhanced.core.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only registrations on the mod bus.
 */
@Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference is the factory Forge calls later to build the renderer; no
        // renderer is created here.
        event.registerEntityRenderer(ModEntities.SPECTRAL_WOLF.get(), SpectralWolfRenderer::new);
    }
}
