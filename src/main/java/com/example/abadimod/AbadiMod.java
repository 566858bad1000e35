/*
 * Sets up the mod when it loads. The constructor attaches the entity, item and sound deferred
 * registers to the mod event bus, so their entries are built when registration fires. Two static
 * handlers on the same bus then give both entity types their attribute sets and give the anomaly a
 * natural spawn rule. Both handlers call ModEntities holders' get(), which is valid only after the
 * ENTITIES register has run. They therefore depend on the constructor having attached it first.
 */
package com.example.abadimod;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(AbadiMod.MODID)
@Mod.EventBusSubscriber(modid = AbadiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AbadiMod {
    public static final String MODID = "abadimod";

    public AbadiMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registration order among the three registers does not matter here, since none of their
        // suppliers reads another register's entries.
        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
    }

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // Each entity type needs an entry in this event before it can be spawned. The decoy's set
        // starts from the anomaly's builder and changes one value.
        event.put(ModEntities.ANOMALY.get(), AnomalyEntity.createAttributes().m_22265_());
        event.put(ModEntities.SPEED_DECOY.get(), SpeedDecoyEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already registered for the anomaly type. The speed decoy
        // gets no placement here, so only the anomaly has this ground spawn check.
        event.register(ModEntities.ANOMALY.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, AnomalyEntity::checkSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
