// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity;

/**
 * No constants here, unlike Minecraft's enum.
 */
public enum MobSpawnType {
}
