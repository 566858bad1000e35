/*
 * Drives ModEvents through the GameTest harness: each test sets day time, positions, effects,
 * blocks or persistent-data keys, advances whole server ticks with tick, then checks anomalies,
 * chat lines, sounds or teleports. The fields player, overworld, server and sounds and the helpers
 * join, anomaly, anomalies and fixed are inherited, not declared here. Which branch a test reaches
 * depends on the state set before each tick call.
 */
package com.example.abadimod.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.abadimod.GameTest;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ModEventsTest extends GameTest {
    private static final EntityType<Animal> COW = EntityType.Builder.<Animal>m_20704_((type, level) -> new Animal(type, level) {}, MobCategory.CREATURE).m_20712_("cow");

    static {
        // The 10.0 given here is the value the cursed-play-button test later reads back from
        // m_21223_ after a refused hit.
        COW.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22279_, 0.2D).m_22265_();
    }

    @Test
    void anomaliesSpawnOnTheSurfaceAtNightEveryTwentyTicksOrTenWhenSprinting() {
        overworld.setDayTime(14000);
        player.m_6858_(true);
        // Ten sprinting ticks are expected to give the first spawn, which a twenty-tick interval
        // would not; nineteen walking ticks, 29 in all, then add exactly one.
        tick(10);
        assertEquals(1, anomalies(overworld).size());
        assertEquals(65.0D, anomalies(overworld).get(0).m_20186_()); // on the heightmap
        player.m_6858_(false);
        tick(19);
        assertEquals(2, anomalies(overworld).size());
    }

    @Test
    void undergroundAnAnomalyOnlySpawnsInAnAirPocket() {
        // Y 30 is below the height 65 the first test finds on the heightmap, so the point counts
        // as underground and twenty ticks against solid blocks give nothing.
        player.m_6034_(0.5, 30, 0.5);
        overworld.f_46441_ = fixed(0.5, 1); // straight ahead (+z), 22.5 blocks away: x 0.5, z 23
        tick(20);
        assertTrue(anomalies(overworld).isEmpty());
        // Replacing the states at y 30 and 31 opens a two-high pocket in the chosen column; the
        // anomaly is expected at its lower block.
        overworld.m_46597_(new BlockPos(0, 30, 23), Blocks.f_50016_.m_49966_());
        overworld.m_46597_(new BlockPos(0, 31, 23), Blocks.f_50016_.m_49966_());
        tick(20);
        assertEquals(new BlockPos(0, 30, 23), anomalies(overworld).get(0).m_20183_());
    }

    @Test
    void anomaliesSpawnInS6ByDayUpToTheCaps() {
        ServerLevel s6 = server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        join(s6, 0.5, 64, 0.5);
        // The count right after joining is a baseline, so only the one spawn from the next twenty
        // ticks is measured; S6's day time is left unset.
        int joined = anomalies(s6).size();
        tick(20);
        assertEquals(joined + 1, anomalies(s6).size());
        anomalies(s6).forEach(AnomalyEntity::m_146870_);
        // Eight in S6 and three in the night overworld act as caps: after refilling both, twenty
        // ticks must add none to either.
        for (int i = 0; i < 8; i++) anomaly(s6, 30, 64, 30);
        overworld.setDayTime(14000);
        for (int i = 0; i < 3; i++) anomaly(overworld, 40, 64, 40);
        tick(20);
        assertEquals(8, anomalies(s6).size());
        assertEquals(3, anomalies(overworld).size());
    }

    @Test
    void midnightBroadcastSpawnsOneInvisibleAnomalyOnceUntilDaylight() {
        // One tick before the broadcast moment; the expected anomaly is invisible and stands 15
        // blocks from the player, within 0.01.
        overworld.setDayTime(17999);
        tick(1);
        assertTrue(anomalies(overworld).stream().anyMatch(a -> a.m_21023_(MobEffects.f_19609_) && Math.abs(a.m_20270_(player) - 15) < 0.01));
        // Fifty more ticks still give one broadcast line, so it fires once per night, not on every
        // later tick.
        tick(50);
        assertEquals(1, player.messages.stream().filter(m -> m.contains("Broadcasting to 1,000,000 viewers")).count());
        // One tick at day time 1000 resets the once-only state, so returning to 17999 gives a
        // second broadcast within two ticks.
        overworld.setDayTime(1000);
        tick(1);
        overworld.setDayTime(17999);
        tick(2);
        assertEquals(2, player.messages.stream().filter(m -> m.contains("Broadcasting")).count());
    }

    @Test
    void abductionCountsDownThenTakesThePlayerToS6() {
        // Darkness is applied first so the test can confirm that arriving in S6 clears it.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
        ModEvents.startAbduction(player);
        tick(100);
        assertEquals(List.of("§6Abduction in 4...", "§6Abduction in 3...", "§6Abduction in 2...", "§6Abduction in 1..."),
                player.messages.stream().filter(m -> m.startsWith("§6Abduction in")).toList());
        ServerLevel s6 = server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        assertEquals(s6, player.m_9236_());
        assertEquals(-91.5D, player.m_20185_());
        assertEquals(133.5D, player.m_20189_());
        assertFalse(player.m_21023_(MobEffects.f_216964_));
        // The anomaly stands 5 blocks past the arrival point on both axes: -91.5 + 5 = -86.5 and
        // 133.5 + 5 = 138.5.
        assertTrue(anomalies(s6).stream().anyMatch(a -> a.m_20185_() == -86.5D && a.m_20189_() == 138.5D));
    }

    @Test
    void abductionWithoutS6ReportsTheError() {
        // With hasDimension false, the stub's m_129880_ still builds the overworld but returns
        // null for S6, which should drive startAbduction to its error line.
        server = new MinecraftServer() {
            @Override
            protected boolean hasDimension(ResourceLocation id) { return false; }
        };
        ServerPlayer alone = join(server.m_129880_(Level.f_46428_), 0.5, 64, 0.5);
        ModEvents.startAbduction(alone);
        tick(100);
        assertTrue(alone.messages.contains("§4Error: S6 Dimension not registered!"));
    }

    @Test
    void returnSequenceTalksLocksThenSendsThePlayerHome() {
        // The player starts at x 4.5, y 200, yaw 45, with respawn (10, 64, 10) and a 200-tick
        // timer; the block below the start should be gone at the end.
        player.m_6034_(4.5, 200, 0.5);
        player.m_146922_(45);
        player.m_9158_(Level.f_46428_, new BlockPos(10, 64, 10), 0, true, false);
        player.getPersistentData().m_128405_("ReturnSequenceTimer", 200);
        overworld.m_46597_(new BlockPos(0, 199, 0), Blocks.f_50080_.m_49966_());
        tick(1);
        AnomalyEntity statue = anomalies(overworld).get(0);
        assertEquals(8.5D, statue.m_20189_());
        // Yaw 0 faces +z under m_20252_, toward the statue at z 8.5; the statue's -153.4 gives, at
        // zero pitch, about (0.447, 0, -0.894), the direction of +4 x and -8 z, reaching the
        // player from x 0.5.
        assertEquals(0.0F, player.m_146908_());
        assertEquals(-153.4F, statue.m_146908_(), 0.1F); // staring at the player
        tick(180);
        assertEquals(1, anomalies(overworld).size());
        assertTrue(player.messages.contains("§e<3BaaDi> Wait... the memory is fading."));
        assertTrue(player.messages.contains("§8<3BaaDi> Farewell. Don't let the recording stop."));
        tick(20);
        // The landing point is the centre of the respawn block, one above it: 10 + 0.5 = 10.5 and
        // 64 + 1 = 65.
        assertEquals(10.5D, player.m_20185_());
        assertEquals(65.0D, player.m_20186_());
        assertTrue(player.getPersistentData().m_128471_("broadcast_ended"));
        assertFalse(statue.m_6084_());
        assertTrue(overworld.m_8055_(new BlockPos(0, 199, 0)).m_60795_());

        ServerPlayer drifter = join(overworld, 0.5, 200, 0.5); // no respawn point: the world spawn
        // With m_8961_ null, the landing y 65 is the heightmap height of the world spawn.
        drifter.getPersistentData().m_128405_("ReturnSequenceTimer", 1);
        tick(2);
        assertEquals(65.0D, drifter.m_20186_());
    }

    @Test
    void cursedPlayButtonMarksAnimalsThatStareAndVanishWhenHit() {
        player.m_150109_().m_36054_(new ItemStack(ModItems.CURSED_PLAY_BUTTON.get()));
        Animal cow = COW.m_20615_(overworld);
        cow.m_6034_(5.5, 64, 0.5);
        overworld.m_7967_(cow);
        tick(599);
        // This order, given just before the 600th tick, is expected to be cleared on that tick, as
        // m_26571_ then shows.
        cow.m_21573_().m_26519_(30, 64, 0, 1.0D);
        tick(1);
        assertTrue(cow.getPersistentData().m_128471_("CursedParanoia"));
        assertTrue(cow.m_21573_().m_26571_());
        // Yaw 90 gives m_20252_ a view vector of (-1, 0, 0), so the cow at x 5.5 faces lower x.
        assertEquals(90.0F, cow.m_146908_(), 0.01F);
        // The hit is refused and the value stays at 10.0, yet the cow leaves the level's entity
        // list.
        assertFalse(cow.m_6469_(new DamageSource(DamageTypes.PLAYER_ATTACK, player), 4.0F));
        assertEquals(10.0F, cow.m_21223_());
        assertFalse(overworld.entities.contains(cow));
    }

    @Test
    void caveHallucinationsOnlyReachALonePlayer() {
        player.m_6034_(0.5, 30, 0.5);
        // With the random source fixed at zero, a lone player underground hears one sound in a
        // hundred ticks; a second player 20 blocks away stops any more.
        overworld.f_46441_ = fixed(0.0, 0);
        tick(100);
        assertEquals(List.of(SoundEvents.f_11837_), sounds);
        join(overworld, 20.5, 30, 0.5);
        tick(100);
        assertEquals(1, sounds.size());
    }

    @Test
    void viewersChatEvery400TicksUntilTheBroadcastEnds() {
        tick(400);
        // The regex takes the §7 prefix, a word-character name in angle brackets and any text.
        assertEquals(1, player.messages.stream().filter(m -> m.matches("§7<\\w+> .+")).count());
        player.getPersistentData().m_128379_("broadcast_ended", true);
        tick(400);
        // The whole message list still holds only the one line, so nothing at all was sent over
        // these 400 ticks.
        assertEquals(1, player.messages.size());
    }
}
