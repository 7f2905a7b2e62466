/*
 * Deferred item register for the bloodmoonenhanced namespace, holding the last-stand spell and the
 * wild-hunt item. The suppliers run when Forge fills the item registry, so neither RegistryObject
 * can be read before then.
 */
package com.garmefen.bloodmoonenhanced.core.registry;

import com.garmefen.bloodmoonenhanced.core.items.LastStandSpellItem;
import com.garmefen.bloodmoonenhanced.core.items.WildHuntItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            "bloodmoonenhanced");

    public static final RegistryObject<Item> LAST_STAND_SPELL = ITEMS.register("last_stand_spell",
            () -> new LastStandSpellItem(new Item.Properties()
                    .m_41487_(1)));

    public static final RegistryObject<Item> WILD_HUNT = ITEMS.register(
            "wild_hunt",
            () -> new WildHuntItem(
                    new Item.Properties(),
                    ModSkills.WILD_HUNT));
}
