// Stand-in for Minecraft, not the real one.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class Registries {
    /**
     * Null parent here; Minecraft creates registry keys under the root registry.
     */
    public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.m_135785_(null, new ResourceLocation("dimension")); // DIMENSION
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.m_135785_(null, new ResourceLocation("damage_type"));
}
