/*
 * Server entry point. It loads the server config first, then registers network handlers, then
 * hooks SummonService into the end of every server tick and into player disconnects. diagnostic
 * sends informational messages to the shared logger only when the config enables diagnostic
 * logging.
 */
package com.mivinor.findmecobblemon;

import com.mivinor.findmecobblemon.config.ServerConfig;
import com.mivinor.findmecobblemon.network.ModNetwork;
import com.mivinor.findmecobblemon.server.SummonService;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FindMeCobblemon implements ModInitializer {
    public static final String MOD_ID = "findme_cobblemon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loaded before any handler is registered, so the config is in place when they first run.
        ServerConfig.load();
        ModNetwork.registerServer();

        ServerTickEvents.END_SERVER_TICK.register(SummonService::onServerTick);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> SummonService.onLogout(handler.method_32311()));
    }

    /**
     * Arguments fill SLF4J {} placeholders; when logging is off, a call costs only the config
     * check.
     */
    public static void diagnostic(final String message, final Object... arguments) {
        if (ServerConfig.diagnosticLogging()) {
            LOGGER.info(message, arguments);
        }
    }
}
