// Stand-in for Minecraft, not the real one.
package net.minecraft.nbt;

public interface Tag {
}
