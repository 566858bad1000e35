// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK }

    public abstract boolean m_8036_(); // canUse
    public boolean m_8045_() { return m_8036_(); } // canContinueToUse
    public void m_8056_() {} // start
    public void m_8041_() {} // stop
    public void m_8037_() {} // tick
    /**
     * Flags are dropped here, so goals never lock each other out.
     */
    public void m_7021_(EnumSet<Flag> flags) {} // setFlags
}
