// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); } // moveTo
    public boolean m_26519_(double x, double y, double z, double speed) { target = new Vec3(x, y, z); speedModifier = speed; return true; } // moveTo
    public boolean m_26571_() { return target == null; } // isDone
    public void m_26573_() { target = null; } // stop

    /**
     * Moves straight toward the target with no pathfinding or gravity, and drops the target at the
     * first solid block in the way, unlike Minecraft, which routes around obstacles.
     */
    public void tick() {
        mob.f_19862_ = false;
        mob.m_20256_(Vec3.f_82478_);
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_(), dy = target.f_82480_ - mob.m_20186_(), dz = target.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= 1.0) {
            target = null;
            return;
        }
        double step = Math.min(distance, mob.m_21051_(Attributes.f_22279_).m_22135_() * speedModifier) / distance;
        double x = mob.m_20185_() + dx * step, y = mob.m_20186_() + dy * step, z = mob.m_20189_() + dz * step;
        BlockPos feet = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        if (!mob.m_9236_().m_8055_(feet).m_60795_() || !mob.m_9236_().m_8055_(feet.m_7494_()).m_60795_()) {
            mob.f_19862_ = true;
            target = null;
            return;
        }
        mob.m_20334_(dx * step, dy * step, dz * step);
        mob.m_6034_(x, y, z);
    }
}
