// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level.block;

public enum Rotation {
    /**
     * Only NONE here; Minecraft also has quarter turns.
     */
    NONE
}
