/*
 * Smoke-tests the loaded mod. It checks attribute values on newly created entities of both types,
 * the presence of the S6 level on the server, and renderer factories registered for both types.
 */
package com.example.abadimod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

class AbadiModTest extends GameTest {

    @Test
    void loadedModRegistersEntitiesDimensionAndRenderers() {
        // The anomaly is spawned through the fixture so it is in the overworld, while the decoy
        // below is only created, which is enough to read attributes.
        assertEquals(100.0D, anomaly(overworld, 30, 64, 0).m_21051_(Attributes.f_22276_).m_22135_());
        // The value 0.5 is the one SpeedDecoyEntity.createAttributes sets. This assertion fails if
        // the decoy falls back to the anomaly's own value.
        assertEquals(0.5D, ModEntities.SPEED_DECOY.get().m_20615_(overworld).m_21051_(Attributes.f_22279_).m_22135_());
        assertNotNull(server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL));
        assertTrue(EntityRenderersEvent.RegisterRenderers.RENDERERS.containsKey(ModEntities.ANOMALY.get()));
        assertTrue(EntityRenderersEvent.RegisterRenderers.RENDERERS.containsKey(ModEntities.SPEED_DECOY.get()));
    }
}
