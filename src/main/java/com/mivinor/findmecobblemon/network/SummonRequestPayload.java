/*
 * Client-to-server request naming an action and a slot, sent by ClientNetwork and dispatched by
 * ModNetwork to SummonService.
 */
package com.mivinor.findmecobblemon.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SummonRequestPayload(Action action, int slot) implements class_8710 {
    public static final class_8710.class_9154<SummonRequestPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("findme_cobblemon", "summon"));

    public static final class_9139<class_9129, SummonRequestPayload> STREAM_CODEC =
            new class_9139<>() {
                @Override
                public SummonRequestPayload decode(class_9129 buffer) {
                    // Action is read before slot, mirroring encode; client and server need the
                    // same Action constants for a value to decode to the same action.
                    return new SummonRequestPayload(buffer.method_10818(Action.class), buffer.method_10816());
                }

                @Override
                public void encode(class_9129 buffer, SummonRequestPayload payload) {
                    buffer.method_10817(payload.action());
                    buffer.method_10804(payload.slot());
                }
            };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * In ModNetwork's receiver, SUMMON goes to SummonService.request and RECALL_RIDDEN to
     * SummonService.recallRidden.
     */
    public enum Action {
        SUMMON,
        RECALL_RIDDEN
    }
}
