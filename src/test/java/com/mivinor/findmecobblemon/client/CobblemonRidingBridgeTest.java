/*
 * Exercises the client's handling of RideControllerPayload. Each test sends a party Pokémon out,
 * sends the ride payload, mounts and ticks, then inspects the riding context the client set up.
 * Together the tests cover several cases: the target style and gliding are applied once the player
 * rides, and the pose is reapplied until age 5. Same-style velocity is carried over and capped,
 * and the job gives up on an entity left unridden past age 20.
 */
package com.mivinor.findmecobblemon.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.types.air.BirdState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mivinor.findmecobblemon.HostTest;
import com.mivinor.findmecobblemon.network.RideControllerPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.junit.jupiter.api.Test;

class CobblemonRidingBridgeTest extends HostTest {

    /** Sends the Pokémon in the slot out and sends the client a ride payload for it. */
    private PokemonEntity sendRide(final int slot, final RidingStyle target, final RidingStyle source, final boolean gliding) {
        final PokemonEntity pokemon = host.party.get(slot).sendOut(host.world, host.player.method_19538());
        ServerPlayNetworking.send(host.player, new RideControllerPayload(
                pokemon.getPokemon().getUuid(), pokemon.method_5628(), target, source, 3.0D, 1.0D, 4.0D, 30.0F, 5.0F, gliding));
        return pokemon;
    }

    @Test
    void rideSwitchesToTheTargetStyleAndTheJobEndsAtAgeFive() {
        final PokemonEntity bird = sendRide(1, RidingStyle.AIR, null, true);
        host.player.method_5804(bird);
        // One tick after mounting is enough for the style and the gliding state to be in place.
        run("tick 1");
        assertEquals(RidingStyle.AIR, bird.getRidingController().getContext().getStyle());
        assertTrue(((BirdState) bird.getRidingController().getContext().getState()).getGliding().get());

        // Gliding is put back on every tick that the job runs, so a pose changed meanwhile returns
        // on age 5 and stays changed after it.
        run("tick 4");
        bird.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), PoseType.HOVER);
        run("tick 1");
        assertEquals(PoseType.FLY, bird.getCurrentPoseType());
        bird.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), PoseType.HOVER);
        run("tick 1");
        assertEquals(PoseType.HOVER, bird.getCurrentPoseType());
    }

    @Test
    void sameStyleVelocityIsCarriedOverAndCapped() {
        final PokemonEntity horse = sendRide(0, RidingStyle.LAND, RidingStyle.LAND, false);
        host.player.method_5804(horse);
        run("tick 1");
        // LAND drops y, and (3, 0, 4), of length 5, is cut to the LAND ceiling of 1.5.
        assertEquals("(0.90, 0.00, 1.20)", horse.method_18798().toString());
    }

    @Test
    void payloadForAnEntityNeverRiddenTimesOutAtAgeTwenty() {
        final PokemonEntity horse = sendRide(0, RidingStyle.LAND, null, false);
        // The horse waits 20 ticks unridden and still gets LAND, while the swimmer below waits 21
        // and gets nothing, so the cutoff falls between those two counts.
        run("tick 20");
        host.player.method_5804(horse);
        run("tick 1");
        assertEquals(RidingStyle.LAND, horse.getRidingController().getContext().getStyle());

        final PokemonEntity swimmer = sendRide(2, RidingStyle.LIQUID, null, false);
        run("tick 21");
        host.player.method_5804(swimmer);
        run("tick 1");
        // A null context means no riding style was ever applied to the swimmer.
        assertNull(swimmer.getRidingController().getContext());
    }
}
