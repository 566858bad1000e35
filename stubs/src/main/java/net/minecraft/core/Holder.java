// Stand-in for Minecraft, not the real one.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_(); // value
}
