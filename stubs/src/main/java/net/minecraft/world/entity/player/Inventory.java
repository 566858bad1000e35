// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; } // getContainerSize
    public ItemStack m_8020_(int slot) { return items[slot]; } // getItem

    /**
     * Never merges into a matching stack, unlike Minecraft, which tops up existing stacks first.
     */
    public boolean m_36054_(ItemStack stack) { // add: into the first empty main slot
        for (int i = 0; i < 36; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }

    public void m_36057_(ItemStack stack) { // removeItem
        for (int i = 0; i < items.length; i++) if (items[i] == stack) items[i] = ItemStack.f_41583_;
    }

    public boolean m_36063_(ItemStack stack) { // contains
        for (ItemStack item : items) if (!item.m_41619_() && item.m_150930_(stack.m_41720_())) return true;
        return false;
    }
}
