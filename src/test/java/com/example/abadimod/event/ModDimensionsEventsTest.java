/*
 * Checks what happens when the fixture's player enters S6, first once and then again after
 * leaving. Standard output is captured while the player enters S6 for the first time, so the world
 * data line can be checked.
 */
package com.example.abadimod.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.abadimod.GameTest;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.registry.ModDimensions;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ModDimensionsEventsTest extends GameTest {

    @Test
    void joiningS6SetsTheSceneOnceAndWarnsEachTime() {
        ServerLevel s6 = server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The original stream is put back in finally so a failing teleport cannot leave System.out
        // redirected for later tests.
        System.setOut(new PrintStream(printed, true));
        try {
            player.m_8999_(s6, 0.5, 64, 0.5, 0, 0);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(printed.toString().contains("dimension=abadimod:art_miners_s6"));
        ItemStack book = player.m_150109_().m_8020_(0);
        CompoundTag tag = book.m_41783_();
        assertTrue(book.m_150930_(Items.f_42615_) && tag.m_128461_("author").equals("3BaaDi") && tag.m_128441_("pages"));
        // The first entry gives the book in slot 0, places the block at (-191, 1, 133), makes
        // m_8961_ report (0, 64, 0) and sends two messages.
        assertTrue(s6.m_8055_(new BlockPos(-191, 1, 133)).m_60713_(Blocks.f_50752_));
        assertEquals(new BlockPos(0, 64, 0), player.m_8961_());
        assertTrue(player.messages.containsAll(List.of("§4You shouldn't have come back.", "§4The memory fragment is located at X: -191, Z: 133.")));

        // Leaving and coming back checks what repeats: no second book appears in slot 1, and two
        // lightning bolts land within 20 blocks.
        player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
        player.m_8999_(s6, 0.5, 64, 0.5, 0, 0);
        assertTrue(player.m_150109_().m_8020_(1).m_41619_());
        assertEquals(2, s6.m_45976_(LightningBolt.class, player.m_20191_().m_82400_(20)).size());
        // There is one speed decoy. Counted with the anomaly spawned next to the player, that
        // makes two anomalies in S6.
        assertEquals(1, s6.entities.stream().filter(SpeedDecoyEntity.class::isInstance).count());
        assertEquals(2, anomalies(s6).size()); // the decoy and the one spawned beside the player
        // Two messages per entry, so four after two entries.
        assertEquals(4, player.messages.size());
    }
}
