// Stand-in for Minecraft (not the real thing): only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private Player found;

    /**
     * targetType and mustSee are ignored; only players are sought, and sight is never checked.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; }

    @Override
    public boolean m_8036_() {
        found = mob.m_9236_().m_45930_(mob, mob.m_21051_(Attributes.f_22277_).m_22135_());
        return found != null && !found.m_7500_();
    }

    @Override
    public void m_8037_() { mob.m_6710_(found); }

    @Override
    public void m_8041_() { mob.m_6710_(null); }
}
