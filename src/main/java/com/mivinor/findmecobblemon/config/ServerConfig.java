/*
 * Holds two server-side boolean switches in static fields and fills them from a key = value file
 * in the loader's config directory. When the file is absent, load creates it with defaults;
 * otherwise load parses it line by line. The getters then return whatever the last load left, or
 * the field initializers if load never ran or the read failed.
 */
package com.mivinor.findmecobblemon.config;

import com.mivinor.findmecobblemon.FindMeCobblemon;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class ServerConfig {
    private static final String FILE_NAME = "findme_cobblemon-server.toml";
    /**
     * These initial values match what writeDefaults writes, so a first run without a file behaves
     * as if that file had been read.
     */
    private static boolean autoMountAfterOrdinarySummon = true;
    private static boolean diagnosticLogging;

    private ServerConfig() {
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        if (!Files.exists(path)) {
            // Returns right after writing, so the static fields keep their initializer values for
            // this run.
            writeDefaults(path);
            return;
        }
        try {
            for (String rawLine : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                // Text after the first # is dropped, so "diagnosticLogging = TRUE # on" gives key
                // diagnosticLogging and value TRUE, which Boolean.parseBoolean reads as true
                // regardless of case; any other value, such as yes, yields false.
                String line = rawLine.split("#", 2)[0].trim();
                int separator = line.indexOf('=');
                if (separator < 0) {
                    continue;
                }
                String key = line.substring(0, separator).trim();
                String value = line.substring(separator + 1).trim();
                // Unknown keys are ignored, and a key repeated later in the file overwrites the
                // earlier value.
                if ("autoMountAfterOrdinarySummon".equals(key)) {
                    autoMountAfterOrdinarySummon = Boolean.parseBoolean(value);
                } else if ("diagnosticLogging".equals(key)) {
                    diagnosticLogging = Boolean.parseBoolean(value);
                }
            }
        } catch (IOException error) {
            // readAllLines reads the whole file before any assignment, so a failed read leaves
            // every field as it was.
            FindMeCobblemon.LOGGER.warn("Failed to read {}; using defaults", path, error);
        }
    }

    private static void writeDefaults(Path path) {
        try {
            Files.createDirectories(path.getParent());
            Files.write(path, List.of(
                    "# Automatically mount after an ordinary summon.",
                    "autoMountAfterOrdinarySummon = true",
                    "",
                    "# Write detailed summon and riding diagnostics.",
                    "diagnosticLogging = false"
            ), StandardCharsets.UTF_8);
        } catch (IOException error) {
            FindMeCobblemon.LOGGER.warn("Failed to create default config {}", path, error);
        }
    }

    public static boolean autoMountAfterOrdinarySummon() {
        return autoMountAfterOrdinarySummon;
    }

    public static boolean diagnosticLogging() {
        return diagnosticLogging;
    }
}
