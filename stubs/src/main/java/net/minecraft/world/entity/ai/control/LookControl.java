// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * maxYRot and maxXRot are ignored here, whereas Minecraft clamps each tick's turn by them.
     */
    public void m_24960_(Entity entity, float maxYRot, float maxXRot) { // setLookAt: turns at once
        double dx = entity.m_20185_() - mob.m_20185_(), dy = entity.m_20188_() - mob.m_20188_(), dz = entity.m_20189_() - mob.m_20189_();
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
