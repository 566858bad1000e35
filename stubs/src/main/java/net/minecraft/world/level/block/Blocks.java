// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(); // AIR
    public static final Block f_50080_ = new Block(); // OBSIDIAN
    public static final Block f_50081_ = new Block(); // TORCH
    public static final Block f_50082_ = new Block(); // WALL_TORCH
    public static final Block f_50139_ = new Block(); // SOUL_TORCH
    public static final Block f_50140_ = new Block(); // SOUL_WALL_TORCH
    public static final Block f_50141_ = new Block(); // GLOWSTONE
    public static final Block f_50144_ = new Block(); // JACK_O_LANTERN
    public static final Block f_50681_ = new Block(); // LANTERN
    public static final Block f_50682_ = new Block(); // SOUL_LANTERN
    public static final Block f_50683_ = new Block(); // CAMPFIRE
    public static final Block f_50684_ = new Block(); // SOUL_CAMPFIRE
    public static final Block f_50752_ = new Block(); // BEDROCK
    public static final Block f_50310_ = new Block(); // a placed block
    public static final Block f_50386_ = new Block(); // a light
    public static final Block f_50701_ = new Block(); // a light
    public static final Block f_152482_ = new Block(); // a light
    public static final Block STONE = new Block();
    public static final Block GLASS = new GlassBlock();
}
