// Stand-in for Fabric Loader's Knot: the loader, and the class loader that hands the game's and the mod's classes to Mixin.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class Knot extends ClassLoader implements FabricLoader {

    /** The JDK, the libraries and the loader: loaded once, by the parent, untransformed. */
    private static final List<String> PARENT_ONLY = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "com.llamalad7.", "org.objectweb.", "com.google.", "io.netty.", "org.slf4j.",
            "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.fabricmc.loader.", "net.fabricmc.api.");

    static IMixinTransformerFactory transformerFactory;
    private static Knot instance;

    private final EnvType side;
    private final IMixinTransformer transformer;

    private Knot(EnvType side, IMixinTransformer transformer) {
        super(Knot.class.getClassLoader());
        this.side = side;
        this.transformer = transformer;
    }

    /** {@code server|client [game main class [its arguments]]}. */
    public static void main(String[] args) throws Exception {
        EnvType side = EnvType.valueOf(args[0].toUpperCase());
        String gameMain = args.length > 1 ? args[1]
                : side == EnvType.SERVER ? "net.minecraft.server.Main" : "net.minecraft.client.main.Main";
        Class.forName(gameMain, true, boot(side)).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, Math.min(2, args.length), args.length));
    }

    /** Boots Mixin with the mod's mixin configs for this side, calls its entrypoints and returns the game's class loader. */
    @SuppressWarnings("unchecked")
    public static ClassLoader boot(EnvType side) throws Exception {
        // Only the first fabric.mod.json the parent loader finds is read, so only the mixins and
        // entrypoints listed in it are set up, while Fabric Loader gathers the metadata of every
        // mod it finds.
        Map<String, ?> mod = new Gson().fromJson(new InputStreamReader(
                Knot.class.getClassLoader().getResourceAsStream("fabric.mod.json")), Map.class);
        MixinBootstrap.init();
        instance = new Knot(side, transformerFactory.createTransformer());
        MixinExtrasBootstrap.init();
        for (Object config : (List<?>) mod.get("mixins")) {
            if (config instanceof Map<?, ?> sided) {
                config = side.name().equalsIgnoreCase((String) sided.get("environment")) ? sided.get("config") : null;
            }
            if (config != null) {
                Mixins.addConfiguration((String) config);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Map<String, List<String>> entrypoints = (Map<String, List<String>>) mod.get("entrypoints");
        for (String name : entrypoints.get("main")) {
            ((ModInitializer) instance.loadClass(name).getConstructor().newInstance()).onInitialize();
        }
        // A server runs no entrypoints beyond main here, while Fabric Loader also runs the server
        // entrypoints on a dedicated server.
        for (String name : side == EnvType.CLIENT ? entrypoints.get("client") : List.<String>of()) {
            ((ClientModInitializer) instance.loadClass(name).getConstructor().newInstance()).onInitializeClient();
        }
        return instance;
    }

    public static Knot instance() {
        return instance;
    }

    /** The bytes of a class file on the class path, or null when there is none. */
    static byte[] classBytes(String name) {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null || PARENT_ONLY.stream().anyMatch(name::startsWith)) {
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
            byte[] bytes = classBytes(name);
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    @Override
    public EnvType getEnvironmentType() {
        return side;
    }

    @Override
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** Only the game itself, at the version the stand-ins play. */
    @Override
    public Optional<ModContainer> getModContainer(String id) {
        // Here every id other than minecraft gives empty and the version is a fixed string, while
        // Fabric Loader also has containers for itself, for java and for each loaded mod.
        return id.equals("minecraft") ? Optional.of(() -> () -> () -> "26.1") : Optional.empty();
    }
}
