/*
 * Client-side half of the mod's packet exchange: register attaches handlers for three
 * server-to-client payloads, and two helpers send summon or recall requests that carry a slot.
 * Every handler passes its work to context.client().execute, so ride setup, camera release and the
 * cinematic update run as client tasks rather than inside the receiver callback.
 */
package com.mivinor.findmecobblemon.network;

import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mivinor.findmecobblemon.CinematicRidingAnimation;
import com.mivinor.findmecobblemon.client.CameraPerspectiveLock;
import com.mivinor.findmecobblemon.client.CobblemonRidingBridge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ClientNetwork {
    private ClientNetwork() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RideControllerPayload.TYPE, (payload, context) ->
                context.client().execute(() -> CobblemonRidingBridge.accept(payload))
        );
        ClientPlayNetworking.registerGlobalReceiver(RideOperationCompletePayload.TYPE, (payload, context) ->
                context.client().execute(CameraPerspectiveLock::release)
        );
        ClientPlayNetworking.registerGlobalReceiver(CinematicInterpolationPayload.TYPE, (payload, context) ->
                context.client().execute(() -> handleCinematicInterpolation(payload))
        );
    }

    /**
     * The slot is sent as given; nothing here checks its range.
     */
    public static void requestSummon(int slot) {
        ClientPlayNetworking.send(new SummonRequestPayload(SummonRequestPayload.Action.SUMMON, slot));
    }

    public static void requestRecallRidden(int slot) {
        ClientPlayNetworking.send(new SummonRequestPayload(SummonRequestPayload.Action.RECALL_RIDDEN, slot));
    }

    private static void handleCinematicInterpolation(CinematicInterpolationPayload payload) {
        class_310 minecraft = class_310.method_1551();
        // The entity lookup goes through field_1687, so without it there is nothing to update.
        if (minecraft.field_1687 == null) {
            return;
        }
        class_1297 entity = minecraft.field_1687.method_8469(payload.entityId());
        // A missing id or a non-Pokémon entity fails the pattern match, and the payload is
        // dropped.
        if (entity instanceof PokemonEntity pokemon) {
            pokemon.method_5759(
                    payload.x(),
                    payload.y(),
                    payload.z(),
                    payload.yaw(),
                    payload.pitch(),
                    2
            );
            // FLY and HOVER both count as flying and only WALK counts as walking, so any other
            // pose clears both flags.
            pokemon.setPokemonFlying(payload.poseType() == PoseType.FLY || payload.poseType() == PoseType.HOVER);
            pokemon.setPokemonWalking(payload.poseType() == PoseType.WALK);
            // The pose is also stored under PokemonEntity's POSE_TYPE key, and the riding
            // animation is applied last with the payload's style and moving flag.
            pokemon.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), payload.poseType());
            CinematicRidingAnimation.apply(pokemon, payload.targetStyle(), payload.moving());
        }
    }
}
