// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld")); // OVERWORLD

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private long dayTime, gameTime;
    public final List<Entity> entities = new ArrayList<>();
    public RandomSource f_46441_ = RandomSource.m_216327_(); // random

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public void tick() {
        dayTime++;
        gameTime++;
        for (Entity entity : List.copyOf(entities)) if (!entity.m_213877_() && entity.m_9236_() == this) entity.m_8119_();
    }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public boolean m_5776_() { return false; } // isClientSide
    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
    public long m_46468_() { return dayTime; } // getDayTime
    public long m_46467_() { return gameTime; } // getGameTime
    public boolean m_46461_() { return dayTime % 24000 < 13000; } // isDay

    public BlockState m_8055_(BlockPos pos) { // getBlockState: a flat world of stone below y 64
        BlockState state = blocks.get(pos);
        return state != null ? state : (pos.y() < 64 ? Blocks.STONE : Blocks.f_50016_).m_49966_();
    }
    /**
     * flags are ignored, so no neighbour updates or client sync happen, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; } // setBlock
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); } // setBlockAndUpdate
    /**
     * drop is ignored and nothing drops, unlike Minecraft, which drops the block's items when it
     * is true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46597_(pos, Blocks.f_50016_.m_49966_()); } // destroyBlock

    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        int y = 319;
        while (y >= -64 && m_8055_(new BlockPos(x, y, z)).m_60795_()) y--;
        return y + 1;
    }

    /**
     * Both playSound overloads do nothing here, whereas Minecraft sends the sound to nearby
     * players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound

    public boolean m_7967_(Entity entity) { // addFreshEntity
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        return entities.stream().filter(type::isInstance).filter(e -> e.m_20191_().m_82381_(box)).map(type::cast).toList();
    }

    public List<Player> m_6907_() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); } // players

    public Player m_45930_(Entity entity, double maxDistance) { // getNearestPlayer
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player player : m_6907_()) {
            double distance = player.m_20280_(entity);
            if (!player.m_5833_() && distance < best) {
                nearest = player;
                best = distance;
            }
        }
        return nearest;
    }
}
