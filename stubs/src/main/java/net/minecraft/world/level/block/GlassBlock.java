// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
}
