/*
 * Creates the mod's single SimpleChannel and registers MoonSyncPacket on it. registerPackets has
 * to run before any packet is sent.
 */
package com.garmefen.bloodmoonenhanced.networking;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's packet channel. Client and server must run the same protocol version.
 */
public class Channel {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both acceptance checks compare the exact version string, so changing PROTOCOL_VERSION stops
     * a peer that still has the old value from matching.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void registerPackets() {
        int id = 0;
        // Ids are handed out in registration order, so a new packet added after this one leaves
        // MoonSyncPacket's id 0 unchanged.
        CHANNEL.registerMessage(id++, MoonSyncPacket.class, MoonSyncPacket::encode, MoonSyncPacket::new,
                MoonSyncPacket::handle);
    }
}
