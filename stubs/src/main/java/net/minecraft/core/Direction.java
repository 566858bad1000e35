// Stand-in for Minecraft, not the real one.
package net.minecraft.core;

public enum Direction {
    /**
     * No UP or DOWN, unlike Minecraft's.
     */
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    public final int stepX, stepZ;

    Direction(int stepX, int stepZ) { this.stepX = stepX; this.stepZ = stepZ; }
}
