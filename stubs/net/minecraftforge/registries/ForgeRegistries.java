// Stand-in for Forge 47, not the real loader: only what the mod calls, kept plain.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ForgeRegistries {
    /**
     * Each registry here starts empty and holds only what is registered through it, whereas
     * Forge's also hold the game's own entries.
     */
    public static final ForgeRegistry<Item> ITEMS = create("item");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment");
    /** The game's own registry of creative tabs, reached by its key (Registries.CREATIVE_MODE_TAB). */
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    public static final List<ForgeRegistry<?>> ALL = List.of(ITEMS, ENTITY_TYPES, SOUND_EVENTS, MOB_EFFECTS, ENCHANTMENTS,
            CREATIVE_MODE_TABS);

    private static <V> ForgeRegistry<V> create(String name) {
        return new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }
}
