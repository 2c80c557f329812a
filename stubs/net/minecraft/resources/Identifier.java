// Stand-in for Minecraft's net.minecraft.resources.Identifier: a namespaced id.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    /** The id {@code namespace:path}. */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }
}
