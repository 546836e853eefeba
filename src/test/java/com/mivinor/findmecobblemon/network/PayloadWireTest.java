/*
 * Sends one payload of each kind and checks that each arrives equal to what was sent. The values
 * push the codecs with an id and slot of 300, negative and fractional numbers, a null source style
 * and both boolean values.
 */
package com.mivinor.findmecobblemon.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.entity.PoseType;
import com.mivinor.findmecobblemon.HostTest;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;

class PayloadWireTest extends HostTest {

    @Test
    void everyPayloadCrossesTheWireWhole() {
        final SummonRequestPayload request = new SummonRequestPayload(SummonRequestPayload.Action.RECALL_RIDDEN, 300);
        final List<class_8710> clientbound = List.of(
                new RideControllerPayload(UUID.randomUUID(), 300, RidingStyle.AIR, RidingStyle.LAND, 0.5D, -1.25D, 3.0D, 90.5F, -12.0F, true),
                new RideControllerPayload(UUID.randomUUID(), 7, RidingStyle.LIQUID, null, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F, false),
                new RideOperationCompletePayload(),
                new CinematicInterpolationPayload(999, 1.5D, 64.0D, -2.25D, 45.0F, 10.0F, PoseType.HOVER, RidingStyle.AIR, true)
        );

        // The request goes first, so the server's answer lands at index 1, ahead of the
        // clientbound payloads that the subList check compares.
        ClientPlayNetworking.send(request);
        clientbound.forEach(payload -> ServerPlayNetworking.send(host.player, payload));

        // The recall request is answered by one complete payload of the server's own.
        assertEquals(request, delivered().get(0));
        assertEquals(new RideOperationCompletePayload(), delivered().get(1));
        // Record equality compares every component, so any field that a codec drops, reorders or
        // misreads fails this check.
        assertEquals(clientbound, delivered().subList(2, delivered().size()));
    }
}
