// Stand-in for Minecraft, not the real one.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection
    public final List<String> messages = new ArrayList<>();
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        f_8924_ = server;
    }

    @Override
    public void m_213846_(Component message) { // sendSystemMessage
        messages.add(message.getString());
        System.out.println("[chat to " + name + "] " + message.getString());
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { // teleportTo
        if (level == m_9236_()) {
            m_7678_(x, y, z, yRot, xRot);
            return;
        }
        m_9236_().entities.remove(this);
        setLevel(level);
        m_7678_(x, y, z, yRot, xRot);
        level.m_7967_(this);
    }

    public BlockPos m_8961_() { return respawnPosition; } // getRespawnPosition
    /**
     * Only the position is kept here; Minecraft also stores the dimension, angle and forced flag,
     * and can send a message.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean message) { respawnPosition = pos; } // setRespawnPosition
}
