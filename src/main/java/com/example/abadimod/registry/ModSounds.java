/*
 * Declares the mod's four sound events in a deferred register. Each holder is filled only after
 * SOUNDS is attached to the mod bus.
 */
package com.example.abadimod.registry;

import com.example.abadimod.AbadiMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, AbadiMod.MODID);

    public static final RegistryObject<SoundEvent> HEARTBEAT = register("heartbeat");
    public static final RegistryObject<SoundEvent> WHISPER = register("whisper");
    public static final RegistryObject<SoundEvent> DISTANT_JUMPSCARE = register("distant_jumpscare");
    public static final RegistryObject<SoundEvent> ANOMALY_TRANSFORM = register("anomaly_transform");

    /**
     * The name serves both as the registry name and as the sound's location, so heartbeat becomes
     * abadimod:heartbeat in both places. A name that repeats an existing entry would be registered
     * twice under one id.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(AbadiMod.MODID, name)));
    }
}
