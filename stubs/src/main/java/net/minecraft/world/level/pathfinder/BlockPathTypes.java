// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER
}
