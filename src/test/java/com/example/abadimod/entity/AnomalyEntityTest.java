/*
 * Checks AnomalyEntity's behaviour by spawning it in the fixture's worlds and stepping the server.
 * Many tests set an entity's tick counter just below a multiple (19, 99, 119, 159, 179) so that a
 * single tick reaches it. They then check the effect of that periodic step. Fixed random sources
 * make rolls repeatable, and the fixture's sound and destroyed-block lists show side effects.
 */
package com.example.abadimod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.abadimod.GameTest;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

class AnomalyEntityTest extends GameTest {

    private static double stat(AnomalyEntity anomaly, Attribute attribute) {
        // Reads the attribute's current value, so changes made by transformation or loading show
        // up.
        return anomaly.m_21051_(attribute).m_22135_();
    }

    @Test
    void threeHardDrivesInS6TransformIt() {
        ServerLevel s6 = server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        ServerPlayer carrier = join(s6, 0.5, 64, 0.5);
        // Two stacks, two drives plus one, make three in total, so the count is summed across
        // inventory slots rather than read from a single stack.
        carrier.m_150109_().m_36054_(new ItemStack(ModItems.CORRUPTED_HARD_DRIVE.get(), 2));
        carrier.m_150109_().m_36054_(new ItemStack(ModItems.CORRUPTED_HARD_DRIVE.get(), 1));
        AnomalyEntity anomaly = anomaly(s6, 20.5, 64, 0.5);
        anomaly.f_19796_ = fixed(0.5, 1);
        anomaly.setAiState(1);
        // Counted from the moment setAiState(1) is called, the transformation is under way after
        // 39 ticks and the AI state has already dropped back to 0. It completes on the 40th tick.
        tick(39);
        assertTrue(anomaly.isTransforming());
        assertEquals(0, anomaly.getAIState());
        tick(1);
        assertTrue(anomaly.isTransformed());
        assertEquals(3, anomaly.getPhase());
        // After transforming, the anomaly is in phase 3 and its two attributes read 0.7 and 8.0,
        // the same values a loaded transformed anomaly gets.
        assertEquals(0.7D, stat(anomaly, Attributes.f_22279_));
        assertEquals(8.0D, stat(anomaly, Attributes.f_22281_));
    }

    @Test
    void aPlayersHitStartsTheTransformationAndWallDamageIsRefused() {
        AnomalyEntity anomaly = anomaly(overworld, 30.5, 64, 0.5);
        // Damage of the f_268612_ type with no causing entity is refused: the hit returns false
        // and plays no sound.
        assertFalse(anomaly.m_6469_(new DamageSource(DamageTypes.f_268612_, null), 5.0F));
        assertTrue(sounds.isEmpty());
        // A player's 5-point hit is accepted, taking health from 100 to 95. It also starts the
        // transformation, recording two sounds.
        assertTrue(anomaly.m_6469_(new DamageSource(DamageTypes.PLAYER_ATTACK, player), 5.0F));
        assertTrue(anomaly.isTransforming());
        assertEquals(95.0F, anomaly.m_21223_());
        assertEquals(2, sounds.size()); // the transformation and the hurt sound
    }

    @Test
    void outsideS6OnlyTheOldestStaysAndDaylightOnTheSurfaceRemovesIt() {
        overworld.setDayTime(14000);
        AnomalyEntity oldest = anomaly(overworld, 30.5, 64, 0.5);
        AnomalyEntity younger = anomaly(overworld, -30.5, 64, 0.5);
        // Both anomalies are 101 ticks old and it is night, so the next tick keeps only the one
        // spawned first.
        oldest.f_19797_ = younger.f_19797_ = 101;
        tick(1);
        assertTrue(oldest.m_6084_());
        assertFalse(younger.m_6084_());
        // The survivor stands on the surface at y 64. Switching back to day removes it on the
        // following tick.
        overworld.setDayTime(1000);
        tick(1);
        assertFalse(oldest.m_6084_());
    }

    @Test
    void everySecondItFreezesWhenWatchedAndSpawnsDecoysFarAway() {
        ServerLevel s6 = server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        // The player at (0.5, 64, 0.5) faces +z, so the anomaly 20 blocks along +z is in view
        // while the one at z -50.5 is behind.
        join(s6, 0.5, 64, 0.5); // looking toward +z
        AnomalyEntity watched = anomaly(s6, 0.5, 64, 20.5);
        watched.m_21573_().m_26519_(30, 64, 30, 1.0D);
        AnomalyEntity far = anomaly(s6, 0.5, 64, -50.5);
        far.f_19796_ = fixed(0.0, 0);
        int before = anomalies(s6).size();
        watched.f_19797_ = far.f_19797_ = 119;
        // At tick 120 the watched anomaly drops its path and its motion becomes zero. The far
        // anomaly adds exactly one decoy.
        tick(1);
        assertTrue(watched.m_21573_().m_26571_());
        assertEquals(Vec3.f_82478_, watched.m_20184_());
        assertEquals(before + 1, anomalies(s6).size());

        // The new decoy is found as the only other anomaly within 10 blocks of the far one.
        AnomalyEntity decoy = anomalies(s6).stream().filter(a -> a != far && a.m_20270_(far) < 10.0F).findFirst().orElseThrow();
        decoy.f_19796_ = fixed(0.0, 0);
        // Zeroing the other two counters means only the decoy reaches its periodic step, so any
        // further change in count would come from the decoy.
        watched.f_19797_ = far.f_19797_ = 0;
        decoy.f_19797_ = 119;
        tick(1);
        assertEquals(before + 1, anomalies(s6).size()); // a decoy spawns no decoys of its own
    }

    @Test
    void everySecondAFarAnomalyTeleportsBackAndACloseOneBreaksATorch() {
        overworld.setDayTime(14000);
        AnomalyEntity anomaly = anomaly(overworld, 150.5, 64, 0.5);
        // At night, an anomaly 150 blocks away at tick 120 is moved to within 30 blocks and placed
        // on the surface at y 65.
        anomaly.f_19797_ = 119;
        tick(1);
        assertTrue(anomaly.m_20270_(player) <= 30.0F);
        assertEquals(65.0D, anomaly.m_20186_()); // on the surface

        anomaly.m_6034_(10.5, 64, 0.5);
        overworld.m_46597_(new BlockPos(12, 64, 3), Blocks.f_50081_.m_49966_());
        // At tick 160, an anomaly 10 blocks from the player breaks the torch at (12, 64, 3), and
        // that is the only block destroyed.
        anomaly.f_19797_ = 159;
        tick(1);
        assertEquals(List.of(new BlockPos(12, 64, 3)), destroyed);

        player.m_6034_(0.5, 30, 0.5);
        anomaly.m_6034_(150.5, 30, 0.5);
        anomaly.f_19796_ = fixed(0.0, 1); // lands 20 blocks toward +x
        // Two air blocks stacked at (20, 30, 0) and (20, 31, 0) give a spot with room to stand
        // underground.
        overworld.m_46597_(new BlockPos(20, 30, 0), Blocks.f_50016_.m_49966_());
        overworld.m_46597_(new BlockPos(20, 31, 0), Blocks.f_50016_.m_49966_());
        // At tick 180, an anomaly far from a player at y 30 lands on that spot instead of on the
        // surface.
        anomaly.f_19797_ = 179;
        tick(1);
        assertEquals(new BlockPos(20, 30, 0), anomaly.m_20183_()); // onto the underground floor
    }

    @Test
    void itVanishesNearAPlayerAndPutsOutLightsWithin12() {
        // The light block is at z 15 and the anomaly at z 5.5, 9.5 blocks from the light and 5
        // blocks from the player.
        overworld.m_46597_(new BlockPos(0, 64, 15), Blocks.f_50681_.m_49966_());
        AnomalyEntity anomaly = anomaly(overworld, 0.5, 64, 5.5);
        anomaly.f_19797_ = 19;
        // At tick 20 the light is already air, but the anomaly itself survives two more ticks and
        // is gone on the fourth.
        tick(1);
        assertTrue(overworld.m_8055_(new BlockPos(0, 64, 15)).m_60795_());
        tick(2);
        assertTrue(anomaly.m_6084_());
        tick(1);
        assertFalse(anomaly.m_6084_());
    }

    @Test
    void inPhaseOneTensionClosesInTakesAnItemAndVandalises() {
        player.m_150109_().m_36054_(new ItemStack(new Item(new Item.Properties())));
        // With all fractions at 0.9 and all integer rolls at 0, the 2401 ticks bring the stalking
        // distance from 50 down to 35. In that time the item in slot 0 is taken and a block is
        // placed at (-2, 64, -2).
        AnomalyEntity anomaly = anomaly(overworld, 0.5, 45, 0.5); // below the player, out of the daylight
        anomaly.f_19796_ = fixed(0.9, 0);
        assertEquals(50.0D, anomaly.getTargetStalkingDistance());
        tick(2401);
        assertEquals(35.0D, anomaly.getTargetStalkingDistance());
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
        assertTrue(overworld.m_8055_(new BlockPos(-2, 64, -2)).m_60713_(Blocks.f_50080_));
    }

    @Test
    void undergroundAndCloseItBringsDarknessAndTheHeartbeat() {
        player.m_6034_(0.5, 30, 0.5);
        AnomalyEntity anomaly = anomaly(overworld, 3.5, 30, 0.5);
        // The anomaly is in phase 3 and 3 blocks from a player at y 30. m_21557_(true) is called
        // on it before the test reaches the periodic step at tick 100.
        anomaly.setPhase(3);
        anomaly.m_21557_(true);
        anomaly.f_19797_ = 99;
        tick(1);
        // After that tick the player has the f_216964_ effect, and both the f_215762_ sound and
        // the heartbeat sound have been recorded.
        assertTrue(player.m_21023_(MobEffects.f_216964_));
        assertTrue(sounds.contains(SoundEvents.f_215762_));
        assertTrue(sounds.contains(ModSounds.HEARTBEAT.get()));
    }

    @Test
    void eachControllerPlaysTheClipOfItsState() {
        AnomalyEntity anomaly = anomaly(overworld, 30.5, 64, 0.5);
        anomaly.m_21557_(true);
        // The three controller slots are reported in a fixed order. Idle shows while still, run
        // shows at x speed 0.3, and swing adds the attack clip in the third slot.
        assertEquals("-, animation.anomaly.idle, -", frame(anomaly));
        anomaly.m_20334_(0.3, 0, 0);
        assertEquals("-, animation.anomaly.run, -", frame(anomaly));
        anomaly.swing();
        assertEquals("-, animation.anomaly.run, animation.anomaly.attack", frame(anomaly));
        // transform() takes the first slot at once. Forty ticks later the attack clip has ended
        // and movement uses transformed_run.
        anomaly.transform();
        assertEquals("animation.anomaly.transform, -, animation.anomaly.attack", frame(anomaly));
        tick(40);
        assertEquals("animation.anomaly.transform, animation.anomaly.transformed_run, -", frame(anomaly));
        // At x speed 0.1 the middle slot plays walk instead, even after the transformation.
        anomaly.m_20334_(0.1, 0, 0);
        assertEquals("animation.anomaly.transform, animation.anomaly.walk, -", frame(anomaly));
    }

    @SuppressWarnings("unchecked")
    private String frame(AnomalyEntity anomaly) {
        // One tick first, so the entity state the test just changed is applied before the renderer
        // reads it.
        tick(1);
        ((EntityRendererProvider<AnomalyEntity>) EntityRenderersEvent.RegisterRenderers.RENDERERS.get(ModEntities.ANOMALY.get()))
                .m_174009_(new EntityRendererProvider.Context()).render(anomaly);
        // Rendering through the registered factory updates the controllers. Then each controller's
        // current clip is listed in the cache's order, with "-" for one playing nothing.
        return String.join(", ", anomaly.getAnimatableInstanceCache().getManagerForId(anomaly.m_19879_()).getAnimationControllers()
                .values().stream().map(c -> c.getCurrentRawAnimation() == null ? "-" : c.getCurrentRawAnimation().toString()).toList());
    }

    @Test
    void saveAndLoadKeepPhaseTransformationItemAndAiState() {
        AnomalyEntity saved = anomaly(overworld, 30.5, 64, 0.5);
        saved.setPhase(2);
        saved.setTransformed(true);
        saved.setItemEquipped(true);
        saved.setAIState(1);
        CompoundTag tag = new CompoundTag();
        // The fields are written to a tag and read into a new entity that was never added to a
        // level. Restoring the transformed flag also brings back the 0.7 and 8.0 attribute values.
        saved.m_7380_(tag);
        AnomalyEntity loaded = ModEntities.ANOMALY.get().m_20615_(overworld);
        loaded.m_7378_(tag);
        assertEquals(2, loaded.getPhase());
        assertTrue(loaded.isTransformed() && loaded.isItemEquipped());
        assertEquals(0.7D, stat(loaded, Attributes.f_22279_));
        assertEquals(8.0D, stat(loaded, Attributes.f_22281_));
        assertEquals(1, loaded.getAIState());
    }
}
