/*
 * Base class for host-driven tests. Each instance builds an ExampleHost rooted in target/test-run
 * and records payloads in its own list. It offers helpers to run host commands, tap the key,
 * filter deliveries by type and rewrite the server config file.
 */
package com.mivinor.findmecobblemon;

import com.mivinor.findmecobblemon.config.ServerConfig;

import host.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_8710;

/**
 * Each test gets a fresh world from the example host, which loads the mod once a process as the
 * game does, and sees every payload that the stand-in network delivers.
 */
public abstract class HostTest {
    private static final Path CONFIG_DIRECTORY = Path.of("target", "test-run", "config");

    protected final ExampleHost host = new ExampleHost(CONFIG_DIRECTORY.getParent());
    private final List<class_8710> delivered = new ArrayList<>();

    protected HostTest() {
        // The hook is a static field, so each new test instance takes it over and older instances
        // stop recording.
        PayloadTypeRegistry.deliveries = delivered::add;
    }

    protected void run(final String... commands) {
        for (final String command : commands) {
            host.run(command);
        }
    }

    protected void tap() {
        // A tap is one pressed tick and one released tick, far short of the sixteen held ticks
        // that turn a press into a recall.
        run("press", "tick 1", "release", "tick 1");
    }

    protected <T> List<T> delivered(final Class<T> type) {
        return delivered.stream().filter(type::isInstance).map(type::cast).toList();
    }

    protected List<class_8710> delivered() {
        return delivered;
    }

    protected static void autoMount(final boolean enabled) throws IOException {
        FabricLoader.getInstance().setConfigDir(CONFIG_DIRECTORY);
        Files.createDirectories(CONFIG_DIRECTORY);
        // Both keys are written and the file is reloaded at once, so the new auto-mount value
        // applies to the next request; diagnostic logging stays off.
        Files.writeString(CONFIG_DIRECTORY.resolve("findme_cobblemon-server.toml"),
                "autoMountAfterOrdinarySummon = " + enabled + "\ndiagnosticLogging = false\n");
        ServerConfig.load();
    }
}
