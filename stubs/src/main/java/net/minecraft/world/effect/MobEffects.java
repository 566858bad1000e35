// Stand-in for Minecraft, not the real one.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_216964_ = new MobEffect(); // DARKNESS
    public static final MobEffect f_19604_ = new MobEffect(); // CONFUSION
    public static final MobEffect f_19609_ = new MobEffect(); // INVISIBILITY
}
