// Stand-in for Minecraft, not the real one.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0); // EMPTY

    private final Item item;
    /**
     * Final here, so a stack's count never changes, unlike Minecraft, where stacks grow and
     * shrink.
     */
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == null || count <= 0; } // isEmpty
    public int m_41613_() { return count; } // getCount
    public Item m_41720_() { return item; } // getItem
    public boolean m_150930_(Item item) { return this.item == item; } // is
    public CompoundTag m_41783_() { return tag; } // getTag

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
}
