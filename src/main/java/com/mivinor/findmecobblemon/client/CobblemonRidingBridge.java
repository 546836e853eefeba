/*
 * Brings the client's newly mounted Pokémon into the riding style that a RideControllerPayload
 * requests. accept stores the payload as the single pending job, replacing any older one. tick
 * drives that job each client tick while the player rides the matching entity. It calls initialize
 * to switch the behaviour, optionally start gliding, seed the inherited velocity once, and send
 * state and input packets to the server. The job ends when it is ready and at least 5 ticks old,
 * which also notifies CameraPerspectiveLock; it is also dropped after RETRY_TICKS or when there is
 * no player.
 */
package com.mivinor.findmecobblemon.client;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.ActiveRidingContext;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourSettings;
import com.cobblemon.mod.common.api.riding.behaviour.types.air.BirdState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.server.pokemon.update.ServerboundUpdateRidingStatePacket;
import com.cobblemon.mod.common.net.messages.server.riding.ServerboundUpdateDriverInputPacket;
import com.mivinor.findmecobblemon.FindMeCobblemon;
import com.mivinor.findmecobblemon.network.RideControllerPayload;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public final class CobblemonRidingBridge {

    /**
     * Maximum age a pending job reaches before it is abandoned with a warning.
     */
    private static final int RETRY_TICKS = 20;
    private static Pending pending;

    private CobblemonRidingBridge() {
    }

    public static void accept(final RideControllerPayload payload) {
        CameraPerspectiveLock.onRidePayload();
        pending = new Pending(payload, 0, false);
    }

    public static void tick() {
        Pending current = pending;
        if (current == null) {
            return;
        }

        final class_310 minecraft = class_310.method_1551();
        final class_746 player = minecraft.field_1724;
        if (player == null) {
            pending = null;
            return;
        }

        final RideControllerPayload payload = current.payload();
        // Both the entity id and the Pokémon UUID must match. A reused id carrying another Pokémon
        // is ignored, and the job simply ages.
        if (player.method_5854() instanceof PokemonEntity pokemon
                && pokemon.method_5628() == payload.entityId()
                && pokemon.getPokemon().getUuid().equals(payload.pokemonUuid())) {
            final InitializationResult initialization =
                    initialize(player, pokemon, payload, !current.initialized());
            final boolean ready = initialization.ready();
            final int age = current.age();
            // Diagnostics are sampled at ages 0, 1, 2, 5 and 10 rather than logged every tick.
            if (age == 0 || age == 1 || age == 2 || age == 5 || age == 10) {
                final ActiveRidingContext context = pokemon.getRidingController().getContext();
                FindMeCobblemon.diagnostic(
                        "Client riding verify tick={} pokemon={} requested={} active={} passenger={} ready={} immediateGliding={}",
                        age,
                        payload.pokemonUuid(),
                        payload.targetStyle(),
                        context == null ? "null" : context.getStyle(),
                        player.method_5854() == pokemon,
                        ready,
                        payload.immediateGliding()
                );
            }
            // A job that is ready at age 3 keeps running; it completes at age 5, so a successful
            // ride is driven for at least five ticks.
            if (ready && age >= 5) {
                // Let post-recall input settle before camera ownership is returned to the player.
                CameraPerspectiveLock.onRideReady();
                pending = null;
                return;
            }
            // Never erase a successful initialization once it has happened.
            current = current.withInitialized(current.initialized() || initialization.initialized());
        }

        // Reached both when the mount never matches and when initialization keeps failing. Age is
        // checked before it advances, so ages 0 to 19 run and age 20 times out.
        if (current.age() >= RETRY_TICKS) {
            FindMeCobblemon.LOGGER.warn(
                    "Client riding initialization timed out pokemon={} entityId={}",
                    payload.pokemonUuid(),
                    payload.entityId()
            );
            pending = null;
            return;
        }

        pending = current.nextTick();
    }

    private static InitializationResult initialize(
            final class_746 player,
            final PokemonEntity pokemon,
            final RideControllerPayload payload,
            final boolean initializeState
    ) {
        // A null behaviour map or missing settings for the target style returns not ready, and the
        // job retries on the next tick.
        final Map<RidingStyle, RidingBehaviourSettings> behaviours = pokemon.getRidingController().getBehaviours();
        final RidingBehaviourSettings settings = behaviours == null ? null : behaviours.get(payload.targetStyle());
        if (settings == null) {
            return new InitializationResult(false, false);
        }

        ActiveRidingContext context = pokemon.getRidingController().getContext();
        // Unlike CinematicRidingAnimation, only the style is compared here, so an active context
        // of the right style is kept even if its behaviour key differs.
        if (context == null || context.getStyle() != payload.targetStyle()) {
            pokemon.getRidingController().changeBehaviour(settings.getKey());
            context = pokemon.getRidingController().getContext();
        }

        if (context == null || context.getStyle() != payload.targetStyle()) {
            return new InitializationResult(false, false);
        }

        // This runs on every call while the state is a BirdState, not just the first, so gliding
        // is re-asserted until the job ends.
        if (payload.immediateGliding()
                && context.getState() instanceof BirdState birdState) {
            // Start directly in a gliding flight pose.
            birdState.getGliding().set(true, true);
            pokemon.setPokemonFlying(true);
            pokemon.setPokemonWalking(false);
            pokemon.method_5875(true);
            pokemon.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), PoseType.FLY);
        }

        if (initializeState) {
            // Carry over the previous ride velocity only when the riding style is unchanged.
            final class_243 inherited = payload.sourceStyle() == payload.targetStyle()
                    ? boundedVelocity(payload.targetStyle(), payload.velocity())
                    : class_243.field_1353;
            // A method_1027 value at or below 1.0E-7 leaves the state and entity untouched, but
            // the state packet below is still sent.
            if (inherited.method_1027() > 1.0E-7D) {
                context.getState().getRideVelocity().set(inherited, true);
                pokemon.method_18799(inherited);
                pokemon.method_36456(payload.yaw());
                pokemon.method_36457(payload.pitch());
                pokemon.field_6283 = payload.yaw();
                pokemon.field_6241 = payload.yaw();
            }

            // Send the initialized riding state to the server.
            new ServerboundUpdateRidingStatePacket(
                    pokemon.method_5628(),
                    settings.getKey(),
                    context.getState(),
                    null
            ).sendToServer();
        }

        sendRealInput(player);
        player.field_6014 = player.method_23317();
        player.field_6036 = player.method_23318();
        player.field_5969 = player.method_23321();
        pokemon.field_6014 = pokemon.method_23317();
        pokemon.field_6036 = pokemon.method_23318();
        pokemon.field_5969 = pokemon.method_23321();
        // initialized is true only when this call performed the state setup; tick then latches
        // that result so it is never lost.
        return new InitializationResult(true, initializeState);
    }

    /**
     * A LAND velocity loses its y component, so (3, 1, 4) becomes (3, 0, 4). The result's
     * method_1027 is compared with the square of the style's ceiling, and when above it the vector
     * is scaled by the ceiling divided by method_1033.
     */
    private static class_243 boundedVelocity(final RidingStyle style, final class_243 velocity) {
        // Land rides keep only horizontal velocity; speed is capped per riding style.
        final class_243 adjusted = style == RidingStyle.LAND
                ? new class_243(velocity.field_1352, 0.0D, velocity.field_1350)
                : velocity;
        // The ceilings are 1.5 for LAND, 2.0 for LIQUID and 4.0 for AIR; the switch has no
        // default, so every RidingStyle needs its own case.
        final double ceiling = switch (style) {
            case LAND -> 1.5D;
            case LIQUID -> 2.0D;
            case AIR -> 4.0D;
        };
        return adjusted.method_1027() > ceiling * ceiling
                ? adjusted.method_1021(ceiling / adjusted.method_1033())
                : adjusted;
    }

    private static void sendRealInput(final class_746 player) {
        // Forward the player's movement inputs and vertical key states to the server.
        final float vertical = player.field_3913.field_3904
                ? 1.0F
                : player.field_3913.field_3903 ? -1.0F : 0.0F;
        new ServerboundUpdateDriverInputPacket(
                new Vector3f(player.field_6212, vertical, player.field_6250)
        ).sendToServer();
    }

    @Environment(EnvType.CLIENT)
    private record InitializationResult(boolean ready, boolean initialized) {
    }

    @Environment(EnvType.CLIENT)
    private record Pending(RideControllerPayload payload, int age, boolean initialized) {
        /**
         * Records are immutable, so ageing and latching create new instances, which tick stores
         * back into pending.
         */
        Pending nextTick() {
            return new Pending(payload, age + 1, initialized);
        }

        Pending withInitialized(final boolean value) {
            // Returns the same instance when the flag is unchanged.
            return value == initialized ? this : new Pending(payload, age, value);
        }
    }
}
