/*
 * Covers the client's summon key through the payloads it sends. A tap sends SUMMON for the
 * selected slot and a hold sends one RECALL_RIDDEN. A press made while a screen is open is ignored
 * until the key is seen released.
 */
package com.mivinor.findmecobblemon.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mivinor.findmecobblemon.HostTest;
import com.mivinor.findmecobblemon.network.SummonRequestPayload;
import com.mivinor.findmecobblemon.network.SummonRequestPayload.Action;

import java.util.List;

import org.junit.jupiter.api.Test;

class FindMeCobblemonClientTest extends HostTest {

    @Test
    void tapSummonsTheSelectedSlotOnlyWithinTheParty() {
        run("select 3");
        tap();
        run("select 6");
        tap();
        run("select -1");
        tap();
        // Only the slot 3 tap produces a payload; the taps on slots 6 and -1 are dropped on the
        // client.
        assertEquals(List.of(new SummonRequestPayload(Action.SUMMON, 3)), delivered(SummonRequestPayload.class));
    }

    @Test
    void holdSendsOneRecallOnItsSixteenthTick() {
        run("select 2", "press", "tick 15");
        assertEquals(List.of(), delivered(SummonRequestPayload.class));
        // The recall goes out on the sixteenth held tick, and the ten further held ticks and the
        // release send no second recall.
        run("tick 1", "tick 10", "release", "tick 1");
        assertEquals(List.of(new SummonRequestPayload(Action.RECALL_RIDDEN, 2)), delivered(SummonRequestPayload.class));
    }

    @Test
    void pressMadeWhileAScreenIsOpenSendsNothing() {
        run("select 3", "screen", "press", "tick 1", "screen", "tick 1", "release", "tick 1");
        assertEquals(List.of(), delivered(SummonRequestPayload.class));
        // Once the key has been seen released, the next tap works again.
        tap();
        assertEquals(List.of(new SummonRequestPayload(Action.SUMMON, 3)), delivered(SummonRequestPayload.class));
    }
}
