/*
 * Checks CinematicRidingAnimation.apply on a party Pokémon sent out beside the player. A moving
 * LAND call leaves the riding context in LAND with the walking state set and the WALK pose. A
 * later LIQUID call still gives SWIM with walking off.
 */
package com.mivinor.findmecobblemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.ActiveRidingContext;
import com.cobblemon.mod.common.api.riding.behaviour.types.land.HorseState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import org.junit.jupiter.api.Test;

class CinematicRidingAnimationTest extends HostTest {

    @Test
    void movingLandRideTakesTheBehavioursPoseAndAStyleWithNoSettingsFallsBack() {
        final PokemonEntity horse = host.party.get(0).sendOut(host.world, host.player.method_19538());

        CinematicRidingAnimation.apply(horse, RidingStyle.LAND, true);
        final ActiveRidingContext context = horse.getRidingController().getContext();
        assertEquals(RidingStyle.LAND, context.getStyle());
        // The cast works only while LAND on this Pokémon yields a HorseState; any other state type
        // would throw ClassCastException here.
        assertTrue(((HorseState) context.getState()).getWalking().get());
        assertEquals(PoseType.WALK, horse.getCurrentPoseType());
        assertTrue(horse.isPokemonWalking());

        // This Pokémon has no LIQUID settings.
        CinematicRidingAnimation.apply(horse, RidingStyle.LIQUID, true);
        assertEquals(PoseType.SWIM, horse.getCurrentPoseType());
        assertFalse(horse.isPokemonWalking());
    }
}
