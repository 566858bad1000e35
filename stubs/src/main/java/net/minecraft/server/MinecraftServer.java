// Stand-in for Minecraft, not the real one.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public ServerLevel m_129880_(ResourceKey<Level> key) { // getLevel
        // Levels appear on first lookup here; Minecraft builds all its dimensions at startup, and
        // getLevel only looks them up.
        if (!levels.containsKey(key) && (key.equals(Level.f_46428_) || hasDimension(key.m_135782_()))) levels.put(key, new ServerLevel(this, key));
        return levels.get(key);
    }

    protected boolean hasDimension(ResourceLocation id) {
        return MinecraftServer.class.getResource("/data/" + id.namespace() + "/dimension/" + id.path() + ".json") != null;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
