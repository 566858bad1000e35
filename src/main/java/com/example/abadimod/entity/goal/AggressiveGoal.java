/*
 * Melee attack goal for AnomalyEntity that may start or keep running only while the entity is in
 * phase 3 or transformed. Both overridden checks add that same condition to the inherited result.
 * On each tick, after the inherited attack logic, it can remove glass from the two-block column
 * ahead of the entity.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.state.BlockState;

public class AggressiveGoal extends MeleeAttackGoal {
    private final AnomalyEntity entity;

    public AggressiveGoal(AnomalyEntity entity) {
        super(entity, 1.2D, false); // 1.2 speed multiplier
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        return super.m_8036_() && (this.entity.getPhase() == 3 || this.entity.isTransformed());
    }

    @Override
    public boolean m_8045_() {
        return super.m_8045_() && (this.entity.getPhase() == 3 || this.entity.isTransformed());
    }

    @Override
    public void m_8037_() {
        // The inherited attack tick runs first, so glass removal is added on top of the normal
        // chase rather than replacing it.
        super.m_8037_();
        
        // Wall breaking logic
        if (!this.entity.m_9236_().m_5776_() && this.entity.f_19862_) {
            Level level = this.entity.m_9236_();
            BlockPos pos = this.entity.m_20183_().m_121945_(this.entity.m_6350_());
            
            // Check the two blocks in front and break glass
            for (int y = 0; y <= 1; y++) {
                // Offsets 0 and 1 take pos itself and the block one above it.
                BlockPos targetPos = pos.m_6630_(y);
                BlockState state = level.m_8055_(targetPos);
                
                // Only glass blocks are broken
                if (state.m_60734_() instanceof GlassBlock) {
                    level.m_46961_(targetPos, false); // false = don't drop items
                }
            }
        }
    }
}
