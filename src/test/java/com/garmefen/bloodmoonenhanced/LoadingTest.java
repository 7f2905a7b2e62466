/*
 * Checks what mod loading sets up: registry entries for both items, the howl sound and the
 * spectral wolf, the two config files, the packet channel, the client renderer, the creative tab
 * contents and the skill registry. Registry checks use assertSame, so the mod's holders must
 * return the very objects that the Forge registries hold.
 */
package com.garmefen.bloodmoonenhanced;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.core.registry.ModEntities;
import com.garmefen.bloodmoonenhanced.core.registry.ModItems;
import com.garmefen.bloodmoonenhanced.core.registry.ModSkills;
import com.garmefen.bloodmoonenhanced.core.registry.ModSounds;
import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;
import com.garmefen.bloodmoonenhanced.networking.Channel;
import com.garmefen.bloodmoonenhanced.networking.MoonSyncPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path dir;

    @Test
    void loadingRegistersItemsEntitySoundConfigsChannelAndRenderer() {
        Game game = new Game(dir);
        assertSame(ModItems.LAST_STAND_SPELL.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(MODID, "last_stand_spell")));
        assertSame(ModItems.WILD_HUNT.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(MODID, "wild_hunt")));
        assertSame(ModSounds.SPECTRAL_HOWL.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(MODID, "spectral_howl")));
        // A newly created wolf must read 10, the value SpectralWolfEntity sets on this attribute.
        assertEquals(10.0, ModEntities.SPECTRAL_WOLF.get().m_20615_(game.overworld).m_21051_(Attributes.f_22281_).getValue());
        assertTrue(Files.exists(dir.resolve("config/bloodmoon-common.toml")));
        assertTrue(Files.exists(dir.resolve("config/bloodmoon-mobkill.toml")));
        // The next assertion checks that the packet's handler ran and stored PURPLE in
        // ClientMoonData.
        Channel.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.player), new MoonSyncPacket(MoonType.PURPLE));
        assertEquals(MoonType.PURPLE, ClientMoonData.getMoon());
        // The renderer is looked up by the spectral wolf's entity type, the key ClientModEvents
        // registers it under.
        assertTrue(EntityRenderersEvent.RegisterRenderers.PROVIDERS.containsKey(ModEntities.SPECTRAL_WOLF.get()));
    }

    @Test
    void creativeTabShowsBothItemsByName() {
        String out = new Game(dir).run("tabs");
        // The expected line fixes the tab's name, its icon item and the order of its two entries.
        assertTrue(out.contains("[tab] BloodMoon Enhanced (icon 1 bloodmoonenhanced:last_stand_spell): [Last Stand Spell, Wild Hunt]"), out);
    }

    @Test
    void skillRegistryGivesTheWildHunt() {
        // wild_hunt must map to the same WildHuntSkill instance, it must be the only registered
        // skill, and an unknown id gives null rather than throwing.
        assertSame(ModSkills.WILD_HUNT, ModSkills.get(new ResourceLocation(MODID, "wild_hunt")));
        assertEquals(List.of(ModSkills.WILD_HUNT), List.copyOf(ModSkills.values()));
        assertNull(ModSkills.get(new ResourceLocation(MODID, "nothing")));
    }
}
