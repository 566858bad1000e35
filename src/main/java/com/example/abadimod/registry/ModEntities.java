/*
 * Declares the mod's two entity types in a deferred register. The builder lambdas run only once
 * AbadiMod has attached ENTITIES to the mod bus and registration fires. Calling get() on either
 * holder before then is invalid.
 */
package com.example.abadimod.registry;

import com.example.abadimod.AbadiMod;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, AbadiMod.MODID);

    /**
     * Both types are MONSTER with identical size arguments (0.6, 2.9), so the decoy matches the
     * anomaly's size as well as its model. The string passed last is the same as the registry
     * name.
     */
    public static final RegistryObject<EntityType<AnomalyEntity>> ANOMALY = ENTITIES.register("anomaly",
            () -> EntityType.Builder.m_20704_(AnomalyEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.9F).m_20712_("anomaly"));

    public static final RegistryObject<EntityType<SpeedDecoyEntity>> SPEED_DECOY = ENTITIES.register("speed_decoy",
            () -> EntityType.Builder.m_20704_(SpeedDecoyEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.9F).m_20712_("speed_decoy"));
}
