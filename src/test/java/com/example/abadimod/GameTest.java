/*
 * Gives the mod tests a shared setup. Before each test it loads the mod, builds a new server and
 * overworld, and joins one player, so no entity, sound or block record carries over between tests.
 * The overworld subclass appends each played sound and each destroyed block position to the two
 * lists. Tests read those lists after advancing the server with tick(). The helpers join, anomaly
 * and fixed let a test place players and anomalies and make their random rolls predictable.
 */
package com.example.abadimod;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/** A loaded mod, a fresh server whose overworld records its sounds and broken blocks, and one player at (0.5, 64, 0.5) by day. */
public abstract class GameTest {
    protected MinecraftServer server;
    protected ServerLevel overworld;
    protected ServerPlayer player;
    protected final List<SoundEvent> sounds = new ArrayList<>();
    protected final List<BlockPos> destroyed = new ArrayList<>();

    @BeforeEach
    void startServer() {
        ModLoader.load();
        server = new MinecraftServer();
        // Both sound overloads record the event, so a test sees a sound whichever overload the mod
        // calls. The block override records the position and still performs the real destruction.
        overworld = new ServerLevel(server, Level.f_46428_) {
            @Override
            public void m_5594_(Player p, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

            @Override
            public void m_6263_(Player p, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

            @Override
            public boolean m_46961_(BlockPos pos, boolean drop) { destroyed.add(pos); return super.m_46961_(pos, drop); }
        };
        // The level has to be in server.levels before the player joins, so server.tick() advances
        // it along with any other level.
        server.levels.put(Level.f_46428_, overworld);
        // At 1000 it is daytime. Tests that need night set 14000 themselves, because daylight
        // removes anomalies standing on the surface.
        overworld.setDayTime(1000);
        player = join(overworld, 0.5, 64, 0.5);
    }

    protected ServerPlayer join(ServerLevel level, double x, double y, double z) {
        ServerPlayer joining = new ServerPlayer(server, level, "Azizi");
        joining.m_6034_(x, y, z);
        // Adding the player to the level is what lets the anomaly's player searches find it.
        level.m_7967_(joining);
        return joining;
    }

    protected AnomalyEntity anomaly(ServerLevel level, double x, double y, double z) {
        AnomalyEntity anomaly = ModEntities.ANOMALY.get().m_20615_(level);
        anomaly.m_6034_(x, y, z);
        level.m_7967_(anomaly);
        return anomaly;
    }

    protected static List<AnomalyEntity> anomalies(ServerLevel level) {
        // The box spans ±10000 horizontally and ±1000 vertically, wide enough to count anomalies
        // and decoys that spawn far from the origin.
        return level.m_45976_(AnomalyEntity.class, new AABB(-1e4, -1e3, -1e4, 1e4, 1e3, 1e4));
    }

    protected void tick(int ticks) {
        // Each step is one full server tick, so an entity's tick counter rises by one per step.
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Rolls that always come out the same: nextInt gives at most {@code roll}, every fraction {@code fraction}. */
    protected static RandomSource fixed(double fraction, int roll) {
        return new RandomSource(new Random()) {
            @Override public boolean m_188499_() { return true; }
            @Override public double m_188500_() { return fraction; }
            @Override public float m_188501_() { return (float) fraction; }
            // The result is capped at bound - 1 so it stays in range. For example, fixed(0.5, 1)
            // returns 1 for a bound of 200 but 0 for a bound of 1, and fixed(0.0, 0) always
            // returns 0.
            @Override public int m_188503_(int bound) { return Math.min(roll, bound - 1); }
        };
    }
}
