// Stand-in for Minecraft, not the real one.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
