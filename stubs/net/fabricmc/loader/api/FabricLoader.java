// Stand-in for Fabric Loader's FabricLoader: what the mod asks of the loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.Knot;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return Knot.instance();
    }

    EnvType getEnvironmentType();

    Path getConfigDir();

    Optional<ModContainer> getModContainer(String id);

    /**
     * Nested here; Fabric Loader declares these as top-level interfaces.
     */
    interface ModContainer {
        ModMetadata getMetadata();
    }

    interface ModMetadata {
        Version getVersion();
    }

    interface Version {
        String getFriendlyString();
    }
}
