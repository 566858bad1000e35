// Stand-in for Minecraft, not the real one.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Minecraft's has further sources, such as MASTER and MUSIC.
     */
    PLAYERS, HOSTILE, AMBIENT, BLOCKS
}
