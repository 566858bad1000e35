// Stand-in for Minecraft, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity entity;

    /**
     * Takes a key here; Minecraft's constructor takes a damage type holder.
     */
    public DamageSource(ResourceKey<DamageType> type, Entity entity) { this.type = type; this.entity = entity; }

    public boolean m_276093_(ResourceKey<DamageType> key) { return key.equals(type); } // is
    public Entity m_7639_() { return entity; } // getEntity
}
