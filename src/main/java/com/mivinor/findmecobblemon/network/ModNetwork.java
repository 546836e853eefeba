/*
 * Registers the mod's payload types and routes the server side of its traffic. Incoming summon
 * requests go to SummonService on the server's task queue, and three send helpers push ride setup,
 * ride completion and cinematic state to one player. registerServer has to run before any of these
 * payloads is sent or received, including by the client receivers, since it is where their types
 * and codecs are registered.
 */
package com.mivinor.findmecobblemon.network;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mivinor.findmecobblemon.server.SummonService;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ModNetwork {
    public static final String PROTOCOL_VERSION = "8";

    private ModNetwork() {
    }

    public static void registerServer() {
        PayloadTypeRegistry.playC2S().register(SummonRequestPayload.TYPE, SummonRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(RideControllerPayload.TYPE, RideControllerPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(RideOperationCompletePayload.TYPE, RideOperationCompletePayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(CinematicInterpolationPayload.TYPE, CinematicInterpolationPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SummonRequestPayload.TYPE, (payload, context) ->
                context.server().execute(() -> {
                    class_3222 player = context.player();
                    switch (payload.action()) {
                        case SUMMON -> SummonService.request(player, payload.slot());
                        case RECALL_RIDDEN -> SummonService.recallRidden(player, payload.slot());
                    }
                }));
    }

    public static void initializeClientRide(class_3222 player, RideControllerPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void completeClientRideOperation(class_3222 player) {
        if (player != null && !player.method_31481()) {
            ServerPlayNetworking.send(player, new RideOperationCompletePayload());
        }
    }

    public static void syncCinematicInterpolation(
            class_3222 player,
            PokemonEntity pokemon,
            RidingStyle targetStyle,
            boolean moving
    ) {
        // Returns early when either argument is null or flagged by method_31481, so a stale player
        // or entity produces no packet.
        if (player == null || pokemon == null || player.method_31481() || pokemon.method_31481()) {
            return;
        }
        // Position, rotation and pose are read from the entity at the moment of the call;
        // ClientNetwork applies them to the entity with the same id on the receiving client.
        ServerPlayNetworking.send(player, new CinematicInterpolationPayload(
                pokemon.method_5628(),
                pokemon.method_23317(),
                pokemon.method_23318(),
                pokemon.method_23321(),
                pokemon.method_36454(),
                pokemon.method_36455(),
                pokemon.getCurrentPoseType(),
                targetStyle,
                moving
        ));
    }
}
