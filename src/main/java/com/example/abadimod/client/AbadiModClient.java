/*
 * Registers GeckoLib renderers for the two entity types, on the client only and on the mod bus,
 * when the renderer registration event fires.
 */
package com.example.abadimod.client;

import com.example.abadimod.AbadiMod;
import com.example.abadimod.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Both entity types share the anomaly's model, animations and texture.
 */
@Mod.EventBusSubscriber(modid = AbadiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AbadiModClient {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Both factories capture this one location. Each call to a factory builds its own renderer
        // and model object from that location. The tests fetch these factories back through
        // RENDERERS to drive animation controllers.
        ResourceLocation model = new ResourceLocation(AbadiMod.MODID, "anomaly");
        event.registerEntityRenderer(ModEntities.ANOMALY.get(),
                context -> new GeoEntityRenderer<>(context, new DefaultedEntityGeoModel<>(model)));
        event.registerEntityRenderer(ModEntities.SPEED_DECOY.get(),
                context -> new GeoEntityRenderer<>(context, new DefaultedEntityGeoModel<>(model)));
    }
}
