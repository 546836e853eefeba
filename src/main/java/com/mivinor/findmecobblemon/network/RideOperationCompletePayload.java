/*
 * Empty server-to-client signal marking the end of a ride operation; ClientNetwork reacts by
 * releasing the camera perspective lock.
 */
package com.mivinor.findmecobblemon.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RideOperationCompletePayload() implements class_8710 {
    public static final class_8710.class_9154<RideOperationCompletePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("findme_cobblemon", "ride_operation_complete"));

    public static final class_9139<class_9129, RideOperationCompletePayload> STREAM_CODEC =
            new class_9139<>() {
                // With no fields, decode consumes no bytes and encode writes none; the packet's id
                // alone carries the meaning.
                @Override
                public RideOperationCompletePayload decode(class_9129 buffer) {
                    return new RideOperationCompletePayload();
                }

                @Override
                public void encode(class_9129 buffer, RideOperationCompletePayload payload) {
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
