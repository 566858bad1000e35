/*
 * Steers a stalker anomaly toward a point behind the nearest player. The goal runs only while the
 * entity reports isStalker, and takes the nearest player within 64 blocks as its target. Each tick
 * it turns the head to that player and re-aims the path, so the goal point follows the player's
 * movement and turning.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * For stalker anomalies: keeps about 12 blocks behind the nearest player, on the side opposite
 * their view, and watches them.
 */
public class StalkerGoal extends Goal {
    private final AnomalyEntity entity;
    private Player target;

    public StalkerGoal(AnomalyEntity entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.entity.isStalker()) return false;
        // The player found here is kept in target; the per-tick method reads it without a null
        // check.
        this.target = this.entity.m_9236_().m_45930_(this.entity, 64.0D);
        return this.target != null;
    }

    @Override
    public void m_8037_() {
        Vec3 view = this.target.m_20252_(1.0F);
        // The view vector is scaled by 12 and subtracted, putting the point 12 blocks behind the
        // player at the player's own height. For example, a player at (0.5, 64, 0.5) looking along
        // +z gives (0.5, 64, -11.5), which GoalsTest expects.
        double x = this.target.m_20185_() - view.f_82479_ * 12.0D;
        double z = this.target.m_20189_() - view.f_82481_ * 12.0D;
        this.entity.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
        this.entity.m_21573_().m_26519_(x, this.target.m_20186_(), z, 1.0D);
    }

    @Override
    public void m_8041_() {
        // Stops the current path and drops the player, so a later run picks a fresh target.
        this.entity.m_21573_().m_26573_();
        this.target = null;
    }
}
