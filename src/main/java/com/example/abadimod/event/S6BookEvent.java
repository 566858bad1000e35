/*
 * Builds a new written lore book stack on each call. It touches no player or world, so the caller
 * decides who gets it and when.
 */
package com.example.abadimod.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The lore book handed to a player on their first arrival in S6.
 */
public class S6BookEvent {

    public static ItemStack createS6LoreBook() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", "Art Miners S6: The Memory");
        tag.m_128359_("author", "3BaaDi");
        ListTag pages = new ListTag();
        // Each page is stored as a JSON text component string. The third page names the same X and
        // Z as the block that ModDimensionsEventsTest expects at (-191, 1, 133) after a first
        // entry.
        pages.add(StringTag.m_129297_("{\"text\":\"You shouldn't have come back. This world is a memory, and it remembers you.\"}"));
        pages.add(StringTag.m_129297_("{\"text\":\"The broadcast never stopped. A million viewers, and something else watching with them.\"}"));
        pages.add(StringTag.m_129297_("{\"text\":\"Find the memory fragment at X: -191, Z: 133. Don't let the recording stop.\"}"));
        tag.m_128365_("pages", pages);
        return book;
    }
}
