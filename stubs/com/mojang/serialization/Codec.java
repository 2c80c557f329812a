// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: turns a value into plain Java data and back.
package com.mojang.serialization;

public interface Codec<A> {

    /** The value as plain Java data. */
    Object encode(A value);

    /** The value read back from plain Java data; throws {@link IllegalArgumentException} when the data is not valid. */
    A decode(Object data);
}
