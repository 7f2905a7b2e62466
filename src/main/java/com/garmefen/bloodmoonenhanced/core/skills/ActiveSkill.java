/*
 * Adds a per-player cooldown to Skill. The final tryActivate checks the cooldown, then
 * canActivate, then calls activate and starts the cooldown. End times are kept in memory, keyed by
 * player UUID, in wall-clock milliseconds.
 */
package com.garmefen.bloodmoonenhanced.core.skills;

import com.garmefen.bloodmoonenhanced.enums.SkillRarity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class ActiveSkill extends Skill {

    private final int cooldown;
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public ActiveSkill(ResourceLocation id, SkillRarity rarity, int cooldown) {
        super(id, rarity);
        this.cooldown = cooldown;
    }

    public int getCooldown() {
        return cooldown;
    }

    public boolean isOnCooldown(ServerPlayer player) {
        UUID uuid = player.m_20148_();

        Long endTime = cooldowns.get(uuid);
        if (endTime == null)
            return false;

        // Expired entries are removed when read, so an entry stays in the map until that player's
        // cooldown is checked again.
        if (System.currentTimeMillis() >= endTime) {
            cooldowns.remove(uuid);
            return false;
        }

        return true;
    }

    public void startCooldown(ServerPlayer player) {
        cooldowns.put(player.m_20148_(),
                System.currentTimeMillis() + cooldown * 50L);
    }

    @Override
    public final void tryActivate(ServerPlayer player) {
        if (isOnCooldown(player))
            return;
        if (!canActivate(player))
            return;

        activate(player);
        // The cooldown starts only after activate returns, so a refused canActivate does not put
        // the player on cooldown.
        startCooldown(player);
    }
}
