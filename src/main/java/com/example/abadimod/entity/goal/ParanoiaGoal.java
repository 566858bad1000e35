package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Now and then in phase 1 the anomaly wanders to another spot 10 to 16 blocks from a nearby
 * player. AI state 1 marks the walk; anything that sets the state back ends it.
 */
public class ParanoiaGoal extends Goal {
    private final AnomalyEntity entity;
    private Player player;

    public ParanoiaGoal(AnomalyEntity entity) {
        this.entity = entity;
        // Claims only MOVE, so a goal that only needs LOOK can still run during the walk.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Starts only from AI state 0, so it never takes over while another state is in progress.
        if (this.entity.getPhase() != 1 || this.entity.getAiState() != 0) return false;
        this.player = this.entity.m_9236_().m_45930_(this.entity, 30.0D);
        // Looks for a player within 30 blocks first. The 1-in-200 roll is made only when one is
        // found.
        return this.player != null && this.entity.m_217043_().m_188503_(200) == 0;
    }

    @Override
    public void m_8056_() {
        this.entity.setAiState(1);
        // The target is a point on a ring around the player, with a radius from 10 up to 16. A
        // fraction of 0.5 gives 13 blocks; y stays at the player's height.
        double angle = this.entity.m_217043_().m_188500_() * 2 * Math.PI;
        double distance = 10.0D + this.entity.m_217043_().m_188500_() * 6.0D;
        this.entity.m_21573_().m_26519_(this.player.m_20185_() + Math.cos(angle) * distance, this.player.m_20186_(),
                this.player.m_20189_() + Math.sin(angle) * distance, 1.0D);
    }

    @Override
    public boolean m_8045_() {
        // Holds only while the path is unfinished and the state is still 1, so anything that
        // changes the state ends the walk early.
        return !this.entity.m_21573_().m_26571_() && this.entity.getAiState() == 1;
    }

    @Override
    public void m_8041_() {
        // Always resets to 0, however the goal ended.
        this.entity.setAiState(0);
    }
}
