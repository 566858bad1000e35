// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; } // getBlock
    public boolean m_60713_(Block block) { return this.block == block; } // is
    public boolean m_60795_() { return block == Blocks.f_50016_; } // isAir
    /**
     * Any non-air block, torches too, is a full cube, unlike Minecraft.
     */
    public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) { return m_60795_() ? VoxelShape.EMPTY : VoxelShape.BLOCK; } // getCollisionShape
}
