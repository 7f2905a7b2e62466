/*
 * Recolours the client's fog and pulls it in whenever ClientMoonData reports a moon other than
 * NONE. Both handlers read the same ClientMoonData value on each event and return early when no
 * client level is loaded, which leaves vanilla fog untouched. The colour handler picks a dark base
 * tint per moon type, and the shape handler fixes the fog distances.
 */
package com.garmefen.bloodmoonenhanced.ambient;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import com.mojang.blaze3d.shaders.FogShape;
import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoonAtmosphereHandler {

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        ClientLevel level = mc.f_91073_;
        if (ClientMoonData.getMoon() == MoonType.NONE) return;

        // Each base channel is scaled by this value, e.g. a crimson red of 0.20 with 0.5 gives
        // 0.10; a type missing from the switch keeps black fog.
        float brightness = level.m_104811_(1.0f);

        float r = 0f, g = 0f, b = 0f;
        switch (ClientMoonData.getMoon()) {
            case COBALT -> { r = 0.08f; g = 0.08f; b = 0.12f; }
            case PURPLE -> { r = 0.12f; g = 0.05f; b = 0.15f; }
            case CRIMSON -> { r = 0.20f; g = 0.02f; b = 0.05f; }
        }

        r *= brightness;
        g *= brightness;
        b *= brightness;

        event.setRed(r);
        event.setGreen(g);
        event.setBlue(b);
    }

    @SubscribeEvent
    public static void onComputeFogShape(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        MoonType moon = ClientMoonData.getMoon();
        if (moon == MoonType.NONE) return;

        // Fog starts at 30 blocks and is opaque at 45.
        event.setNearPlaneDistance(30f);
        event.setFarPlaneDistance(45f);
        event.setFogShape(FogShape.SPHERE);

        // Forge applies the changed fog values only when this event is cancelled.
        event.setCanceled(true);
    }
}
