/*
 * Prints one line to standard output with the level's dimension id, two time counters, spawn
 * position and player names; the tests capture System.out to read it.
 */
package com.example.abadimod.util;

import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;

/**
 * Logs the state of a level when a player enters it.
 */
public class WorldDataExtractor {

    public static void extractWorldData(ServerLevel level) {
        // With no players the join yields an empty string, so the line ends players=[].
        String players = level.m_6907_().stream().map(p -> p.m_7755_().getString()).collect(Collectors.joining(", "));
        System.out.println("WORLD DATA: dimension=" + level.m_46472_().m_135782_() + " dayTime=" + level.m_46468_()
                + " gameTime=" + level.m_46467_() + " spawn=" + level.m_220360_() + " players=[" + players + "]");
    }
}
