// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** A plain map of named values; saved with Java serialisation by the stand-in's data storage. */
public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { // putString
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        values.put(key, value);
    }

    public void m_128405_(String key, int value) { // putInt
        values.put(key, value);
    }

    public void m_128356_(String key, long value) { // putLong
        values.put(key, value);
    }

    public boolean m_128441_(String key) { // contains
        return values.containsKey(key);
    }

    public int m_128451_(String key) { // getInt
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long m_128454_(String key) { // getLong
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean m_128471_(String key) { // getBoolean
        return values.get(key) instanceof Boolean b && b;
    }

    public void m_128473_(String key) { // remove
        values.remove(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
