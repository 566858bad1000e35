// Stand-in for Minecraft, not the real one.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42615_ = new Item(new Item.Properties()); // WRITTEN_BOOK
}
