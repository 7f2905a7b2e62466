package com.garmefen.bloodmoonenhanced.context;

import com.garmefen.bloodmoonenhanced.core.Enums;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Records the level, target and moon in which a horde or similar will be spawned.
 */
public record MoonContext(
    ServerLevel level, ServerPlayer target, MoonType moonType, Enums.HordeSpawnReason reason,
    boolean ignoreMoonState, boolean ignoreTimers, boolean limitToSingleMob
) {}
