// Stand-in for Minecraft, not the real one.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); } // putBoolean
    public void m_128405_(String key, int value) { values.put(key, value); } // putInt
    public void m_128359_(String key, String value) { values.put(key, value); } // putString
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; } // put
    public boolean m_128441_(String key) { return values.containsKey(key); } // contains
    /**
     * A boolean key reads 0 here; Minecraft stores booleans as bytes, so true reads 1.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; } // getInt
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; } // getBoolean
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; } // getString
    public void m_128473_(String key) { values.remove(key); } // remove
}
