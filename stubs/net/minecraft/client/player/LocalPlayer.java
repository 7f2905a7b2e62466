// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.client.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { // playNotifySound
        System.out.printf("[sound] %s (%s, volume %.2f, pitch %.2f)%n", sound.location(), source.name().toLowerCase(), volume, pitch);
    }
}
