/* Stand-in for Fabric Loader: only the config directory, which the host sets. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path configDir = Path.of("config");

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return configDir;
    }

    // Host side: the game directory's config folder.
    public void setConfigDir(final Path directory) {
        configDir = directory;
    }
}
