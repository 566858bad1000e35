/*
 * Posts a fake viewer chat line to one player, for a caller that runs it each tick. Timing comes
 * only from the player's own tick counter, and a boolean in the player's persistent data silences
 * it.
 */
package com.example.abadimod.event;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/**
 * The viewers' chat of the broadcast: one line every 400 ticks until the broadcast has ended.
 */
public class ChatManager {
    private static final String[] VIEWERS = { "xX_Miner_Xx", "BlockFan42", "NightOwl", "lurker_09", "s6_survivor" };
    private static final String[] LINES = {
            "did anyone else see that?", "behind you!!", "why is it so quiet", "don't go in the cave",
            "the memory is still running", "turn around", "is this part of the show?" };

    public static void tickClient(Player player) {
        // Returns early if the flag is set or the counter is not a multiple of 400. Counters 0,
        // 400 and 800 post a line; 401 does not.
        if (player.getPersistentData().m_128471_("broadcast_ended") || player.f_19797_ % 400 != 0) return;
        RandomSource random = player.m_217043_();
        // Viewer and line are drawn independently from the player's own random source, so any
        // viewer can pair with any line.
        player.m_213846_(Component.m_237113_("§7<" + VIEWERS[random.m_188503_(VIEWERS.length)] + "> "
                + LINES[random.m_188503_(LINES.length)]));
    }
}
