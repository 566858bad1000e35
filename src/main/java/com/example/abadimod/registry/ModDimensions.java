/*
 * Holds the key that names the S6 level as abadimod:art_miners_s6. The tests fetch the level from
 * the server with this key, and WorldDataExtractor prints this id.
 */
package com.example.abadimod.registry;

import com.example.abadimod.AbadiMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * The S6 dimension itself is data: data/abadimod/dimension/art_miners_s6.json.
 */
public class ModDimensions {
    public static final ResourceKey<Level> ART_MINERS_S6_LEVEL =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(AbadiMod.MODID, "art_miners_s6"));
}
