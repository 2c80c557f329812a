package dev.itemstack;

import net.minecraft.resources.Identifier;

/**
 * Both sides must use the same identifier, otherwise the client does not understand the handshake
 * query.
 */
public final class ModIds {

    /** Login query packet carrying the server's settings, see {@link Handshake}. */
    public static final Identifier HANDSHAKE =
            Identifier.fromNamespaceAndPath(ItemStackMod.MOD_ID, "handshake");

    private ModIds() {}
}
