// Stand-in for Minecraft's net.minecraft.util.ExtraCodecs: codecs for checked values.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public final class ExtraCodecs {

    private ExtraCodecs() {}

    /** A codec for whole numbers that refuses to read one outside {@code min - max}. */
    public static Codec<Integer> intRange(int min, int max) {
        return new Codec<>() {
            @Override
            public Object encode(Integer value) {
                return value;
            }

            @Override
            public Integer decode(Object data) {
                int value = (Integer) data;
                if (value < min || value > max) {
                    throw new IllegalArgumentException("Value must be within range [" + min + ";" + max + "]: " + value);
                }
                return value;
            }
        };
    }
}
