/*
 * Runs whole summons through the host and checks SummonService's outcomes from payloads and entity
 * state. The cases are an approach with auto-mount, one without, a swap while riding, a long-press
 * recall followed by an empty slot, and a logout mid-approach.
 */
package com.mivinor.findmecobblemon.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mivinor.findmecobblemon.HostTest;
import com.mivinor.findmecobblemon.network.CinematicInterpolationPayload;
import com.mivinor.findmecobblemon.network.RideControllerPayload;
import com.mivinor.findmecobblemon.network.RideOperationCompletePayload;

import host.ExampleHost;

import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class SummonServiceTest extends HostTest {

    private PokemonEntity summonAndMount() throws IOException {
        autoMount(true);
        tap();
        // The approach needs eleven ticks: ten steps bring the distance from 6 to 1.5, and the
        // eleventh finds it within ARRIVAL_DISTANCE and mounts.
        run("tick 12");
        return host.party.get(0).getEntity();
    }

    @Test
    void ordinarySummonComesFromSixBlocksAwayAndIsRidden() throws IOException {
        final PokemonEntity horse = summonAndMount();

        // Ten walking steps of 0.45 from 6 blocks away, then one still frame on arrival.
        final List<CinematicInterpolationPayload> frames = delivered(CinematicInterpolationPayload.class);
        assertEquals(11, frames.size());
        for (int step = 0; step < 10; step++) {
            // Frame k carries the position after that tick's step, 6 - 0.45(k+1), so frame 9 sits
            // at exactly 1.5.
            assertEquals(6.0D - 0.45D * (step + 1), frames.get(step).z(), 1.0E-9D);
            assertEquals(PoseType.WALK, frames.get(step).poseType());
        }
        assertFalse(frames.get(10).moving());

        assertSame(horse, host.player.method_5854());
        final RideControllerPayload ride = delivered(RideControllerPayload.class).get(0);
        assertEquals(horse.method_5628(), ride.entityId());
        assertEquals(RidingStyle.LAND, ride.targetStyle());
        assertNull(ride.sourceStyle());
        run("tick 6");
        assertEquals(RidingStyle.LAND, horse.getRidingController().getContext().getStyle());
    }

    @Test
    void withoutAutoMountTheApproachEndsWithTheCompletePayload() throws IOException {
        autoMount(false);
        tap();
        run("tick 12");
        assertNull(host.player.method_5854());
        assertEquals(List.of(), delivered(RideControllerPayload.class));
        assertEquals(1, delivered(RideOperationCompletePayload.class).size());
    }

    @Test
    void swapWhileRidingRecallsTheOldRideAndMountsTheNewOneAtOnce() throws IOException {
        final PokemonEntity horse = summonAndMount();
        // This velocity is what swap reads from the old ride and passes on unchanged in the new
        // ride payload.
        horse.method_18799(new class_243(0.3D, 0.0D, 0.4D));
        final int frames = delivered(CinematicInterpolationPayload.class).size();

        // Leaving the ground makes targetStyle pick AIR for the bird and makes mount set immediate
        // gliding.
        run("air", "select 1");
        tap();

        assertTrue(horse.method_31481());
        final PokemonEntity bird = host.party.get(1).getEntity();
        assertSame(bird, host.player.method_5854());
        // No new frames appear, because a swap mounts in place without an approach.
        assertEquals(frames, delivered(CinematicInterpolationPayload.class).size());
        final RideControllerPayload ride = delivered(RideControllerPayload.class).get(1);
        assertEquals(bird.method_5628(), ride.entityId());
        assertEquals(RidingStyle.LAND, ride.sourceStyle());
        assertEquals(RidingStyle.AIR, ride.targetStyle());
        assertEquals(List.of(0.3D, 0.0D, 0.4D), List.of(ride.velocityX(), ride.velocityY(), ride.velocityZ()));
        assertTrue(ride.immediateGliding());
    }

    @Test
    void longPressRecallsTheRiddenPokemonAndAnEmptySlotCompletes() throws IOException {
        final PokemonEntity horse = summonAndMount();
        // Sixteen held ticks send the recall, which dismounts, recalls the horse and sends the
        // first complete payload, since the auto-mounted summon ended in a ride payload instead.
        run("press", "tick 16", "release", "tick 1");
        assertNull(host.player.method_5854());
        assertTrue(horse.method_31481());
        assertEquals(1, delivered(RideOperationCompletePayload.class).size());

        // Slot 4 is empty, so request answers with a complete payload and sends nothing out, and
        // slot 0's Pokémon stays recalled.
        run("select 4");
        tap();
        assertEquals(2, delivered(RideOperationCompletePayload.class).size());
        assertNull(host.party.get(0).getEntity());
    }

    @Test
    void logoutDuringAnApproachStopsItsPayloads() throws IOException {
        autoMount(true);
        tap();
        run("tick 3");
        final int payloads = delivered().size();
        // The disconnect is expected to drop the approach, so twenty more ticks, well past its
        // arrival, add no frame and no completion payload.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(host.player.field_13987, ExampleHost.SERVER);
        run("tick 20");
        assertEquals(payloads, delivered().size());
    }
}
