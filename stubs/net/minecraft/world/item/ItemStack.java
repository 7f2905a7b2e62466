// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { // getItem
        // Empty stacks give null here; the game returns Items.AIR instead.
        return m_41619_() ? null : item;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || count <= 0;
    }

    public void m_41774_(int amount) { // shrink
        count -= amount;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public void m_41663_(Enchantment enchantment, int level) { // enchant
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        if (m_41619_()) return "empty";
        StringBuilder out = new StringBuilder(count + " " + item);
        enchantments.forEach((e, lvl) -> out.append(' ').append(ForgeRegistries.ENCHANTMENTS.getKey(e).getPath()).append(' ').append(lvl));
        return out.toString();
    }
}
