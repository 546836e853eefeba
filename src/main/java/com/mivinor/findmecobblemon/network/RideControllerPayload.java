/*
 * Server-to-client packet carrying what the client needs to set up a ride: the Pokémon's UUID and
 * entity id, a target style and an optional source riding style, a velocity, a facing and a
 * gliding flag. Its hand-written codec fixes the byte layout, and ClientNetwork passes the decoded
 * record to CobblemonRidingBridge.
 */
package com.mivinor.findmecobblemon.network;

import com.cobblemon.mod.common.api.riding.RidingStyle;

import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RideControllerPayload(
        UUID pokemonUuid,
        int entityId,
        RidingStyle targetStyle,
        RidingStyle sourceStyle,
        double velocityX,
        double velocityY,
        double velocityZ,
        float yaw,
        float pitch,
        boolean immediateGliding
) implements class_8710 {
    /**
     * The findme_cobblemon:ride_controller id must match on both ends for the packet to be routed
     * to this codec.
     */
    public static final class_8710.class_9154<RideControllerPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("findme_cobblemon", "ride_controller"));

    public static final class_9139<class_9129, RideControllerPayload> STREAM_CODEC =
            new class_9139<>() {
                @Override
                public RideControllerPayload decode(class_9129 buffer) {
                    UUID pokemonUuid = buffer.method_10790();
                    int entityId = buffer.method_10816();
                    RidingStyle targetStyle = buffer.method_10818(RidingStyle.class);
                    // A leading boolean marks whether sourceStyle follows, which lets a null
                    // source style make the trip; when it is null, the flag reads false and the
                    // next bytes are velocityX.
                    RidingStyle sourceStyle = buffer.readBoolean()
                            ? buffer.method_10818(RidingStyle.class)
                            : null;
                    // Java evaluates arguments left to right, so these reads consume the stream in
                    // the record's component order, which must stay the same as the write order in
                    // encode.
                    return new RideControllerPayload(
                            pokemonUuid,
                            entityId,
                            targetStyle,
                            sourceStyle,
                            buffer.readDouble(),
                            buffer.readDouble(),
                            buffer.readDouble(),
                            buffer.readFloat(),
                            buffer.readFloat(),
                            buffer.readBoolean()
                    );
                }

                @Override
                public void encode(class_9129 buffer, RideControllerPayload payload) {
                    buffer.method_10797(payload.pokemonUuid());
                    buffer.method_10804(payload.entityId());
                    buffer.method_10817(payload.targetStyle());
                    // Only sourceStyle gets a presence flag; every other field is written
                    // unconditionally.
                    buffer.method_52964(payload.sourceStyle() != null);
                    if (payload.sourceStyle() != null) {
                        buffer.method_10817(payload.sourceStyle());
                    }
                    buffer.method_52940(payload.velocityX());
                    buffer.method_52940(payload.velocityY());
                    buffer.method_52940(payload.velocityZ());
                    buffer.method_52941(payload.yaw());
                    buffer.method_52941(payload.pitch());
                    buffer.method_52964(payload.immediateGliding());
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Builds a fresh vector from the three stored components on each call.
     */
    public class_243 velocity() {
        return new class_243(velocityX, velocityY, velocityZ);
    }
}
