// Stand-in for Minecraft, not the real one.
package net.minecraft.world.damagesource;

public class DamageType {
}
