// Stand-in for Minecraft, not the real one.
package net.minecraft.world.effect;

public class MobEffect {
}
