package com.garmefen.bloodmoonenhanced.helper;

import com.garmefen.bloodmoonenhanced.enums.MoonType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Dresses horde mobs by moon, as the config comments promise: Crimson leather or chainmail (enchants
 * I to III), Cobalt iron or diamond (III to IV), Purple diamond or netherite (IV to VIII).
 */
public class MobEquipmentHelper {

    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};

    public static void equipMob(Mob mob, boolean enchants, RandomSource random, MoonType moon) {
        String[] materials;
        int minLevel, maxLevel;
        switch (moon) {
            case CRIMSON -> { materials = new String[]{"leather", "chainmail"}; minLevel = 1; maxLevel = 3; }
            case COBALT -> { materials = new String[]{"iron", "diamond"}; minLevel = 3; maxLevel = 4; }
            case PURPLE -> { materials = new String[]{"diamond", "netherite"}; minLevel = 4; maxLevel = 8; }
            default -> { return; }
        }

        // One material per mob, so its pieces match.
        String material = materials[random.m_188503_(materials.length)];
        for (int i = 0; i < SLOTS.length; i++) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(material + "_" + PIECES[i]));
            if (item == null) continue;
            ItemStack armor = new ItemStack(item);
            if (enchants) enchant(armor, "protection", minLevel, maxLevel, random);
            mob.m_8061_(SLOTS[i], armor);
        }

        // The weapon it already holds (a skeleton's bow, for one) is enchanted too.
        ItemStack weapon = mob.m_6844_(EquipmentSlot.MAINHAND);
        if (enchants && !weapon.m_41619_()) {
            enchant(weapon, weapon.m_41720_() == ForgeRegistries.ITEMS.getValue(new ResourceLocation("bow")) ? "power" : "sharpness",
                    minLevel, maxLevel, random);
        }
    }

    private static void enchant(ItemStack stack, String enchantment, int minLevel, int maxLevel, RandomSource random) {
        Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(enchantment));
        if (e != null) stack.m_41663_(e, minLevel + random.m_188503_(maxLevel - minLevel + 1));
    }
}
