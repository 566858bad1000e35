/*
 * Walks a phase-1, untransformed anomaly toward the nearest player within 64 blocks while looking
 * at them. The start check compares the distance with getTargetStalkingDistance, so a shrinking
 * stalking distance pulls the anomaly closer over time.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Phase 1 approach: walks toward the nearest player until it is within the anomaly's current
 * stalking distance, then stops there.
 */
public class StalkingGoal extends Goal {
    private final AnomalyEntity entity;
    private Player target;

    public StalkingGoal(AnomalyEntity entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.entity.getPhase() != 1 || this.entity.isTransformed()) return false;
        this.target = this.entity.m_9236_().m_45930_(this.entity, 64.0D);
        // The goal starts only when the anomaly is farther away than the stalking distance. With a
        // distance of 50, an anomaly 60 blocks away starts and one 49 blocks away does not.
        // GoalsTest expects the walk to end between 49 and 50 blocks.
        return this.target != null && this.entity.m_20270_(this.target) > this.entity.getTargetStalkingDistance();
    }

    @Override
    public void m_8037_() {
        this.entity.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
        // The path targets the player entity itself, not a point at the stalking distance. Nothing
        // in this class overrides the continue check.
        this.entity.m_21573_().m_5624_(this.target, 1.0D);
    }

    @Override
    public void m_8041_() {
        this.entity.m_21573_().m_26573_();
        this.target = null;
    }
}
