/*
 * Checks the anomaly's movement goals in the fixture's worlds. The anomalies start at chosen
 * distances from the player at (0.5, 64, 0.5) and are given chosen phases, flags and fixed random
 * rolls. The tests then step the server and read position, AI state, facing and the player's
 * health.
 */
package com.example.abadimod.entity.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.abadimod.GameTest;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class GoalsTest extends GameTest {

    @Test
    void aggressiveGoalOnlyChasesAndHitsInPhaseThreeBreakingGlass() {
        // Two glass blocks at z 3, one on top of the other, stand between the player at z 0.5 and
        // the anomaly at z 5.5.
        overworld.m_46597_(new BlockPos(0, 64, 3), Blocks.GLASS.m_49966_());
        overworld.m_46597_(new BlockPos(0, 65, 3), Blocks.GLASS.m_49966_());
        AnomalyEntity anomaly = anomaly(overworld, 0.5, 64, 5.5);
        anomaly.setPhase(2);
        tick(20);
        // In phase 2 the anomaly's z stays exactly 5.5 over 20 ticks, so it does not close in.
        assertEquals(5.5D, anomaly.m_20189_());
        anomaly.setPhase(3);
        tick(30);
        // After 30 ticks in phase 3 both glass blocks are air and the player's health is 10.
        assertTrue(overworld.m_8055_(new BlockPos(0, 64, 3)).m_60795_() && overworld.m_8055_(new BlockPos(0, 65, 3)).m_60795_());
        assertEquals(10.0F, player.m_21223_());
    }

    @Test
    void stalkingGoalApproachesToTheStalkingDistanceAndStops() {
        AnomalyEntity anomaly = anomaly(overworld, 0.5, 64, 60.5);
        anomaly.f_19796_ = fixed(0.5, 1);
        tick(40);
        double distance = anomaly.m_20270_(player);
        // Starting 60 blocks away with the stalking distance at 50, the anomaly stops after 40
        // ticks somewhere between 49 and 50 blocks away.
        assertTrue(distance <= 50.0D && distance > 49.0D, "stopped at " + distance);
        assertTrue(anomaly.m_21573_().m_26571_());
    }

    @Test
    void stalkerGoalKeepsTwelveBlocksBehindThePlayer() {
        AnomalyEntity stalker = anomaly(overworld, 20.5, 64, -30.5);
        stalker.setStalker(true);
        stalker.f_19796_ = fixed(0.5, 1);
        tick(100);
        assertEquals(0.5D, stalker.m_20185_(), 1.0D);
        // Within one block of (0.5, -11.5), which is 12 blocks behind the player along -z. The yaw
        // near 0 means it faces +z, toward the player.
        assertEquals(-11.5D, stalker.m_20189_(), 1.0D);
        assertEquals(0.0F, stalker.m_146908_(), 5.0F); // facing the player
    }

    @Test
    void paranoiaWandersOffAndIsCutOffInS6() {
        AnomalyEntity anomaly = anomaly(overworld, 0.5, 64, 25.5);
        // A roll of 0 out of 200 lets the wandering goal start on the first tick. A fraction of 0
        // gives angle 0 and distance 10.
        anomaly.f_19796_ = fixed(0.0, 0);
        tick(1);
        assertEquals(1, anomaly.getAiState());
        // A roll of 1 stops the goal from starting again once it ends. The walk target is x 0.5 +
        // cos(0) × 10 = 10.5, level with the player's z.
        anomaly.f_19796_ = fixed(0.0, 1);
        tick(80);
        assertEquals(0, anomaly.getAiState());
        assertEquals(10.5D, anomaly.m_20185_(), 1.0D); // 10 blocks from the player

        ServerLevel s6 = server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        join(s6, 0.5, 64, 0.5);
        AnomalyEntity inS6 = anomaly(s6, 0.5, 64, 25.5);
        inS6.f_19796_ = fixed(0.0, 0);
        tick(1);
        // The same rolls in S6 leave the AI state at 0, so the wandering goal does not run there.
        assertEquals(0, inS6.getAiState());
    }
}
