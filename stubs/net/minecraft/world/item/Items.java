// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod, its default configs and the console name; drinks give back their container. */
public class Items {
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties())); // GLASS_BOTTLE
    public static final Item f_42455_ = register("milk_bucket", new Drink(BUCKET, true)); // MILK_BUCKET
    public static final Item f_42787_ = register("honey_bottle", new Drink(f_42590_, false)); // HONEY_BOTTLE
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
    public static final Item BOW = register("bow", new Item(new Item.Properties().m_41487_(1)));
    public static final Item STONE_SWORD = register("stone_sword", new Item(new Item.Properties().m_41487_(1)));

    static {
        for (String name : new String[]{"rotten_flesh", "iron_ingot", "gold_ingot", "diamond", "netherite_ingot",
                "emerald", "bone", "arrow", "iron_sword", "diamond_sword", "netherite_sword", "white_bed"}) {
            register(name, new Item(new Item.Properties()));
        }
        for (String material : new String[]{"leather", "chainmail", "iron", "golden", "diamond", "netherite"}) {
            for (String piece : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
                register(material + "_" + piece, new Item(new Item.Properties().m_41487_(1)));
            }
        }
        for (String name : new String[]{"protection", "sharpness", "power", "unbreaking"}) {
            ForgeRegistries.ENCHANTMENTS.register(name, new Enchantment());
        }
    }

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(name, item);
    }

    private static class Drink extends Item {
        private final Item container;
        private final boolean clearsEffects;

        Drink(Item container, boolean clearsEffects) {
            super(new Item.Properties().m_41487_(1));
            this.container = container;
            this.clearsEffects = clearsEffects;
        }

        @Override
        public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
            // Empties the effect map directly on either side; in the game milk removes effects
            // through removeAllEffects on the server only, and honey cures just poison and feeds.
            if (clearsEffects) entity.getActiveEffectsMap().clear();
            if (entity instanceof Player player && player.m_7500_()) return stack;
            stack.m_41774_(1);
            return stack.m_41619_() ? new ItemStack(container) : stack;
        }

        @Override
        public int m_8105_(ItemStack stack) {
            // The game gives honey 40 ticks and both drinks the DRINK animation, left at NONE
            // here.
            return 32;
        }
    }
}
