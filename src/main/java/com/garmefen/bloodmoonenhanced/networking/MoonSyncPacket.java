/*
 * Carries one MoonType from the server to a client. encode writes the enum, the buffer constructor
 * reads it back on the other side, and handle stores it in ClientMoonData.
 */
package com.garmefen.bloodmoonenhanced.networking;

import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a client which moon is active, so its fog and sounds follow the server.
 */
public class MoonSyncPacket {

    private final MoonType moon;

    public MoonSyncPacket(MoonType moon) {
        this.moon = moon;
    }

    public MoonSyncPacket(FriendlyByteBuf buf) {
        this.moon = buf.m_130066_(MoonType.class);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(moon);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // enqueueWork defers the write to the main thread, away from the network thread that runs
        // handle.
        context.get().enqueueWork(() -> ClientMoonData.setMoon(moon));
        context.get().setPacketHandled(true);
    }
}
