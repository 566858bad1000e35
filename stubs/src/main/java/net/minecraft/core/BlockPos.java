// Stand-in for Minecraft, not the real one.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; } // getX
    public int m_123342_() { return y; } // getY
    public int m_123343_() { return z; } // getZ
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); } // offset
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); } // above(n)
    public BlockPos m_7494_() { return m_6630_(1); } // above
    public BlockPos m_7495_() { return m_6630_(-1); } // below
    public BlockPos m_121945_(Direction d) { return m_7918_(d.stepX, 0, d.stepZ); } // relative
    public BlockPos m_7949_() { return this; } // immutable

    /**
     * Gives nothing when from exceeds to on any axis here, unlike Minecraft, which sorts the
     * corners first.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) { // betweenClosed
        List<BlockPos> all = new ArrayList<>();
        for (int x = from.x; x <= to.x; x++)
            for (int y = from.y; y <= to.y; y++)
                for (int z = from.z; z <= to.z; z++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
