package com.garmefen.bloodmoonenhanced.core.skills.wildhunt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Tracks the summoned wolves and removes each one once its time is up. Game time is shared by all
 * levels, so the overworld's tick serves wolves anywhere. Held in memory only.
 */
public class WildHuntManager {

    private static final Map<Entity, Long> EXPIRY = new HashMap<>();

    public static void add(Entity wolf, long expiresAtGameTime) {
        EXPIRY.put(wolf, expiresAtGameTime);
    }

    public static void tick(ServerLevel level) {
        long now = level.m_46467_();
        EXPIRY.entrySet().removeIf(entry -> {
            Entity wolf = entry.getKey();
            if (wolf.m_213877_()) return true;
            if (now < entry.getValue()) return false;
            wolf.m_146870_();
            return true;
        });
    }
}
