// Stand-in for Minecraft's CompoundTag: named byte, int and string tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> tags = new HashMap<>();

    public void putByte(String key, byte value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    /** Whether the key holds a tag of this type: 1 byte, 3 int, 8 string, 99 any number. */
    public boolean contains(String key, int type) {
        Object tag = tags.get(key);
        int tagType = tag instanceof Byte ? 1 : tag instanceof Integer ? 3 : tag instanceof String ? 8 : 0;
        return tagType == type || type == 99 && tag instanceof Number;
    }

    public byte getByte(String key) {
        return tags.get(key) instanceof Number number ? number.byteValue() : 0;
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String text ? text : "";
    }
}
