// Stand-in for Fabric Loader's KnotClassLoader: loads the game, the stand-ins and the mod itself, through Mixin's transformer.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class KnotClassLoader extends ClassLoader {

    /** The JDK, the libraries and the loader: loaded once, by the parent, untransformed. */
    private static final List<String> PARENT_ONLY = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "com.llamalad7.", "org.objectweb.", "com.google.", "io.netty.", "org.slf4j.",
            "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.fabricmc.loader.", "net.fabricmc.api.");

    private final IMixinTransformer transformer;

    KnotClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null || PARENT_ONLY.stream().anyMatch(name::startsWith)) {
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
            byte[] bytes;
            try {
                bytes = Knot.classBytes(name);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
