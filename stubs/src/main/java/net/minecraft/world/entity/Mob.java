// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() {} // registerGoals

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
    }

    public PathNavigation m_21573_() { return navigation; } // getNavigation
    public LookControl m_21563_() { return lookControl; } // getLookControl
    public void m_21391_(Entity entity, float maxYRot, float maxXRot) { lookControl.m_24960_(entity, maxYRot, maxXRot); } // lookAt
    public LivingEntity m_5448_() { return target; } // getTarget
    public void m_6710_(LivingEntity target) { this.target = target; } // setTarget
    public void m_21557_(boolean noAi) { this.noAi = noAi; } // setNoAi
    /**
     * This and the four setters below ignore their arguments, unlike Minecraft, where they store
     * persistence, path costs and movement inputs.
     */
    public void m_21530_() {} // setPersistenceRequired
    public void m_21441_(BlockPathTypes type, float malus) {} // setPathfindingMalus
    public void m_21564_(float zza) {} // setZza
    public void m_21567_(float yya) {} // setYya
    public void m_21570_(float xxa) {} // setXxa
}
