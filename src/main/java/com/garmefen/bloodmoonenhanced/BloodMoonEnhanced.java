/*
 * Entry point that wires the mod into Forge when the loader constructs it. The constructor
 * attaches the item, creative tab, entity and sound deferred registers to the mod event bus and
 * adds the common setup listener. It then registers two COMMON config specs under separate file
 * names and registers this instance on the Forge event bus. Network packet registration is
 * postponed until common setup.
 */
package com.garmefen.bloodmoonenhanced;

import com.garmefen.bloodmoonenhanced.config.MobKillEventConfig;
import com.garmefen.bloodmoonenhanced.core.registry.ModCreativeTab;
import com.garmefen.bloodmoonenhanced.core.registry.ModEntities;
import com.garmefen.bloodmoonenhanced.core.registry.ModItems;
import com.garmefen.bloodmoonenhanced.core.registry.ModSounds;
import com.garmefen.bloodmoonenhanced.networking.Channel;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(BloodMoonEnhanced.MODID)
public class BloodMoonEnhanced {

    public static final String MODID = "bloodmoonenhanced";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public BloodMoonEnhanced() {
        // Deferred registers must be attached to this mod-specific bus during construction;
        // attached later, their registry events would already have fired and the entries would not
        // be added.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(modBus);
        ModCreativeTab.CREATIVE_MODE_TABS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);

        modBus.addListener(this::commonSetup);

        // Both specs use the COMMON type, so they are told apart only by their file names.
        ModLoadingContext context = ModLoadingContext.get();

// main config
        context.registerConfig(
                ModConfig.Type.COMMON,
                com.garmefen.bloodmoonenhanced.config.ModConfig.COMMON_CONFIG,
                "bloodmoon-common.toml"
        );

// mob kill event config
        context.registerConfig(
                ModConfig.Type.COMMON,
                MobKillEventConfig.MOB_KILL_EVENT_CONFIG,
                "bloodmoon-mobkill.toml"
        );

        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("BloodMoon Enhanced loading done.");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // packet registration is queued to run on the main thread
        event.enqueueWork(Channel::registerPackets);
        LOGGER.info("Common setup completed");
    }
}
