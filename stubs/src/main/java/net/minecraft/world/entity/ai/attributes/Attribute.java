// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity.ai.attributes;

/**
 * No name or default value here, unlike Minecraft.
 */
public class Attribute {
}
