/*
 * Defines an anomaly variant that differs only in one starting attribute value; every behaviour is
 * inherited from AnomalyEntity.
 */
package com.example.abadimod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A faster copy of the anomaly, placed in 3BaaDi's room.
 */
public class SpeedDecoyEntity extends AnomalyEntity {

    public SpeedDecoyEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the anomaly's builder and overwrites f_22279_ with 0.5. AbadiModTest checks
        // this value on a freshly created decoy.
        return AnomalyEntity.createAttributes().m_22268_(Attributes.f_22279_, 0.5D);
    }
}
