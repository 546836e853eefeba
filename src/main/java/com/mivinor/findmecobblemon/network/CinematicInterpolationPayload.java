/*
 * Defines one wire frame of a summoned Pokémon's approach as a record with a type id and a stream
 * codec. encode writes the nine components in declaration order and decode reads them back in that
 * same order, so adding or reordering a field means changing both methods together.
 */
package com.mivinor.findmecobblemon.network;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.entity.PoseType;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Server-to-client snapshot of an approaching Pokémon: where it is, how it is turned, its pose, and
 * the riding style and movement that CinematicRidingAnimation repeats on the client.
 */
public record CinematicInterpolationPayload(
        int entityId,
        double x,
        double y,
        double z,
        float yaw,
        float pitch,
        PoseType poseType,
        RidingStyle targetStyle,
        boolean moving
) implements class_8710 {
    /**
     * This id is what the payload is registered and matched under, so server and client must build
     * it from the same namespace and path.
     */
    public static final class_8710.class_9154<CinematicInterpolationPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("findme_cobblemon", "cinematic_interpolation"));

    public static final class_9139<class_9129, CinematicInterpolationPayload> STREAM_CODEC =
            new class_9139<>() {
                @Override
                public CinematicInterpolationPayload decode(class_9129 buffer) {
                    // Arguments are evaluated left to right, so the reads run in the order encode
                    // writes them.
                    return new CinematicInterpolationPayload(
                            buffer.method_10816(),
                            buffer.readDouble(),
                            buffer.readDouble(),
                            buffer.readDouble(),
                            buffer.readFloat(),
                            buffer.readFloat(),
                            buffer.method_10818(PoseType.class),
                            buffer.method_10818(RidingStyle.class),
                            buffer.readBoolean()
                    );
                }

                @Override
                public void encode(class_9129 buffer, CinematicInterpolationPayload payload) {
                    // Each write here pairs with the read in the same position in decode, so a
                    // change to one write's method needs the matching change on the read side.
                    buffer.method_10804(payload.entityId());
                    buffer.method_52940(payload.x());
                    buffer.method_52940(payload.y());
                    buffer.method_52940(payload.z());
                    buffer.method_52941(payload.yaw());
                    buffer.method_52941(payload.pitch());
                    buffer.method_10817(payload.poseType());
                    buffer.method_10817(payload.targetStyle());
                    // The moving flag goes last, matching the last read; SummonServiceTest expects
                    // it false only on the final, arrival frame.
                    buffer.method_52964(payload.moving());
                }
            };

    /**
     * Returns the shared TYPE, so every instance reports the same id whatever its field values.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
