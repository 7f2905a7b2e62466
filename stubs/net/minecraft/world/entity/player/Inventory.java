// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * Only the first empty slot is filled, with the whole stack, and an empty stack is stored too;
     * the game's add merges into matching stacks first and refuses an empty stack.
     */
    public boolean m_36054_(ItemStack stack) { // add
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return items.stream().filter(stack -> !stack.m_41619_()).toList().toString();
    }
}
