/*
 * Declares two plain items with default properties and no behaviour of their own. Any effect of
 * carrying them, such as three hard drives turning an anomaly in S6, comes from code that inspects
 * inventories.
 */
package com.example.abadimod.registry;

import com.example.abadimod.AbadiMod;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, AbadiMod.MODID);

    public static final RegistryObject<Item> CORRUPTED_HARD_DRIVE = ITEMS.register("corrupted_hard_drive",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CURSED_PLAY_BUTTON = ITEMS.register("cursed_play_button",
            () -> new Item(new Item.Properties()));
}
