/*
 * Plays a low, randomly varied ambient sound at the local player at random intervals while
 * ClientMoonData reports a moon. The static countdown only falls at the end phase of client ticks
 * during a moon, so it pauses while no moon is active. It stays at zero while there is no player,
 * so the sound fires as soon as one exists.
 */
package com.garmefen.bloodmoonenhanced.ambient;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoonSoundsHandler {
    private static int ticksUntilNextSound = 0;
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (ClientMoonData.getMoon() == MoonType.NONE) {
            return;
        }

        if (ticksUntilNextSound > 0) {
            ticksUntilNextSound--;
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        // Volume falls in 0.5 to 0.6 and pitch in 0.6 to 0.85.
        float volume = 0.5f + RANDOM.nextFloat() * 0.1f;
        float pitch = 0.6f + RANDOM.nextFloat() * 0.25f;

        player.m_6330_(
                SoundEvents.f_11689_.get(),
                SoundSource.AMBIENT,
                volume,
                pitch
        );

        // nextInt(161) yields 0 to 160, so the next sound waits 240 to 400 ticks.
        ticksUntilNextSound = 240 + RANDOM.nextInt(161);
    }
}
