package com.garmefen.bloodmoonenhanced.core.skills.wildhunt;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import com.garmefen.bloodmoonenhanced.core.registry.ModEntities;
import com.garmefen.bloodmoonenhanced.core.registry.ModSounds;
import com.garmefen.bloodmoonenhanced.core.skills.ActiveSkill;
import com.garmefen.bloodmoonenhanced.entities.spectralwolf.SpectralWolfEntity;
import com.garmefen.bloodmoonenhanced.enums.SkillRarity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

/**
 * Summons spectral wolves tamed to the player. Their count, lifetime and damage match the Wild Hunt
 * item's tooltip: 4 wolves, 15 s, 10 damage, 45 s cooldown.
 */
public class WildHuntSkill extends ActiveSkill {

    public static final int WOLVES = 4;
    public static final int DURATION_TICKS = 15 * 20;
    // 900 units of 50 ms each, 45 seconds.
    public static final int COOLDOWN = 900;

    public WildHuntSkill() {
        super(new ResourceLocation(MODID, "wild_hunt"), SkillRarity.LEGENDARY, COOLDOWN);
    }

    @Override
    public void activate(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        long expiresAt = level.m_46467_() + DURATION_TICKS;

        for (int i = 0; i < WOLVES; i++) {
            SpectralWolfEntity wolf = ModEntities.SPECTRAL_WOLF.get().m_20615_(level);
            if (wolf == null) continue;

            // Evenly spaced on a circle two blocks around the player.
            double angle = Math.PI * 2.0 * i / WOLVES;
            wolf.m_7678_(player.m_20185_() + Math.cos(angle) * 2.0, player.m_20186_(),
                    player.m_20189_() + Math.sin(angle) * 2.0, player.m_146908_(), 0f);
            wolf.m_21828_(player);

            level.m_7967_(wolf);
            WildHuntManager.add(wolf, expiresAt);
        }

        level.m_5594_(null, player.m_20183_(), ModSounds.SPECTRAL_HOWL.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
