// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public void m_22100_(double value) { baseValue = value; } // setBaseValue
    /**
     * Returns the base value only; this stub has no modifiers.
     */
    public double m_22135_() { return baseValue; } // getValue
}
