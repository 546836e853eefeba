/*
 * Checks ServerConfig against a file in a temporary config directory. The first load writes both
 * keys with their defaults and comments, and a second load reads a hand-edited file.
 */
package com.mivinor.findmecobblemon.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerConfigTest {

    @Test
    void firstLoadWritesDefaultsAndLaterLoadReadsBothKeys(@TempDir final Path directory) throws IOException {
        // Pointing the loader's config directory at the temporary folder keeps this test away from
        // the shared target/test-run config.
        FabricLoader.getInstance().setConfigDir(directory.resolve("config"));
        final Path file = directory.resolve("config/findme_cobblemon-server.toml");

        ServerConfig.load();
        assertEquals(List.of(
                "# Automatically mount after an ordinary summon.",
                "autoMountAfterOrdinarySummon = true",
                "",
                "# Write detailed summon and riding diagnostics.",
                "diagnosticLogging = false"
        ), Files.readAllLines(file));

        // Uppercase FALSE with a trailing comment and mixed-case True must both parse, and neither
        // the unknown key nor the commented-out line may stop the load.
        Files.writeString(file, String.join("\n",
                "# autoMountAfterOrdinarySummon = true",
                "unknownKey = true",
                "autoMountAfterOrdinarySummon = FALSE # the comment goes",
                "diagnosticLogging = True"
        ));
        ServerConfig.load();
        assertFalse(ServerConfig.autoMountAfterOrdinarySummon());
        assertTrue(ServerConfig.diagnosticLogging());
    }
}
