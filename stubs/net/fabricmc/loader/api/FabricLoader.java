// Stand-in for Fabric Loader, which no registry here serves: only the config folder that mods use.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader instance = new FabricLoader();

    public static FabricLoader getInstance() {
        return instance;
    }

    /** The folder "config" under the working directory, made when missing. */
    public Path getConfigDir() {
        Path dir = Path.of("config");
        dir.toFile().mkdirs();
        return dir;
    }
}
