// Stand-in for Minecraft's ExtraCodecs: codecs for checked values.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public final class ExtraCodecs {

    /** A codec for whole numbers that refuses to read one outside {@code min - max}. */
    public static Codec<Integer> intRange(int min, int max) {
        return Codec.of(value -> value, data -> {
            // This stub throws; Minecraft's range codec returns an error result instead.
            if ((Integer) data < min || (Integer) data > max) {
                throw new IllegalArgumentException("Value must be within range [" + min + ";" + max + "]: " + data);
            }
            return (Integer) data;
        });
    }
}
