// Stand-in for Minecraft, not the real one.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
