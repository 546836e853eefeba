/*
 * Puts a Pokémon entity into the pose its ground or water riding behaviour would pick, using
 * synthetic movement in place of real rider input. apply finds the behaviour settings for the
 * requested style and switches the controller to them if needed. It then fills the behaviour state
 * with fake movement values through setKnownState and asks the behaviour for a pose. Every failure
 * path ends in applyPose with a simple pose from fallbackPose. The AIR style is never handled, and
 * applyPose always clears the flying flag.
 */
package com.mivinor.findmecobblemon;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.behaviour.ActiveRidingContext;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviour;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourSettings;
import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingController;
import com.cobblemon.mod.common.api.riding.behaviour.types.land.HorseState;
import com.cobblemon.mod.common.api.riding.behaviour.types.land.MinekartState;
import com.cobblemon.mod.common.api.riding.behaviour.types.land.VehicleState;
import com.cobblemon.mod.common.api.riding.behaviour.types.liquid.BoatState;
import com.cobblemon.mod.common.api.riding.behaviour.types.liquid.BurstState;
import com.cobblemon.mod.common.api.riding.behaviour.types.liquid.DolphinState;
import com.cobblemon.mod.common.api.riding.behaviour.types.liquid.SubmarineState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_243;

public final class CinematicRidingAnimation {

    private CinematicRidingAnimation() {
    }

    public static void apply(
            final PokemonEntity pokemon,
            final RidingStyle style,
            final boolean moving
    ) {
        // A null entity or the AIR style leaves the entity untouched, so every later path works
        // with a LAND or LIQUID style only.
        if (pokemon == null || style == RidingStyle.AIR) {
            return;
        }

        // Computed before the try block so the catch handler and each early exit can use it; for
        // example, LIQUID while moving gives SWIM.
        final PoseType fallbackPose = fallbackPose(style, moving);

        try {
            final RidingController controller = pokemon.getRidingController();
            // When the entity's behaviour map has no entry for this style, the behaviour path is
            // skipped entirely.
            final RidingBehaviourSettings settings = controller.getBehaviours().get(style);
            if (settings == null) {
                applyPose(pokemon, style, fallbackPose);
                return;
            }

            ActiveRidingContext context = controller.getContext();
            // Switches behaviour only when there is no active context, or when the context runs
            // another style or another behaviour key; a matching context keeps its existing state.
            if (context == null || context.getStyle() != style
                    || !context.getBehaviour().equals(settings.getKey())) {
                controller.changeBehaviour(settings.getKey());
                // The context is read again because changeBehaviour replaces it, and the old
                // reference would still describe the previous behaviour.
                context = controller.getContext();
            }

            // If the switch did not yield a context of the requested style, the code falls back
            // rather than drive the wrong state.
            if (context == null || context.getStyle() != style) {
                applyPose(pokemon, style, fallbackPose);
                return;
            }

            final RidingBehaviourState state = context.getState();
            // When moving, the velocity is class_243.method_1030 of 0 and the entity's
            // method_36454 value, scaled by 0.45. When still, it is class_243.field_1353.
            final class_243 animationVelocity = moving
                    ? class_243.method_1030(0.0F, pokemon.method_36454()).method_1021(0.45D)
                    : class_243.field_1353;

            // Drive the behaviour's animation state with a synthetic forward velocity.
            state.getRideVelocity().set(animationVelocity, true);
            // Style-specific flags are written after the velocity, so the behaviour's pose choice
            // sees both.
            setKnownState(state, pokemon, moving);

            final RidingBehaviour<RidingBehaviourSettings, RidingBehaviourState> behaviour =
                    controller.getBehaviour();
            // A missing behaviour and a null pose from it both resolve to fallbackPose, so
            // applyPose never receives null.
            final PoseType pose = behaviour == null
                    ? fallbackPose
                    : behaviour.pose(context.getSettings(), state, pokemon);
            applyPose(pokemon, style, pose == null ? fallbackPose : pose);
        } catch (RuntimeException ignored) {
            // Fall back to a plain pose if the riding behaviour cannot be driven.
            applyPose(pokemon, style, fallbackPose);
        }
    }

    /**
     * Writes values only into the state subtypes it recognises; any other subtype keeps whatever
     * the behaviour set. The 0.45 speed matches the velocity scale used in apply, and every set
     * call passes true as its second argument.
     */
    private static void setKnownState(
            final RidingBehaviourState state,
            final PokemonEntity pokemon,
            final boolean moving
    ) {
        if (state instanceof HorseState horse) {
            horse.getWalking().set(moving, true);
            horse.getSprinting().set(moving, true);
            horse.getInAir().set(false, true);
        } else if (state instanceof VehicleState vehicle) {
            vehicle.getCurrSpeed().set(moving ? 0.45D : 0.0D, true);
            vehicle.getDrifting().set(false, true);
            vehicle.getInAir().set(false, true);
        } else if (state instanceof MinekartState minekart) {
            minekart.getCurrSpeed().set(moving ? 0.45D : 0.0D, true);
            minekart.getDrifting().set(false, true);
            minekart.getInAir().set(false, true);
        } else if (state instanceof BoatState boat) {
            boat.isVehicleSprinting().set(moving, true);
        } else if (state instanceof DolphinState dolphin) {
            dolphin.getSpeed().set(moving ? 0.45D : 0.0D, true);
            dolphin.getBoosting().set(moving, true);
        } else if (state instanceof SubmarineState submarine) {
            submarine.getSpeed().set(moving ? 0.45D : 0.0D, true);
            // The on-surface flag is the negation of the entity's method_5869 result.
            submarine.getOnSurface().set(!pokemon.method_5869(), true);
        } else if (state instanceof BurstState burst) {
            burst.getDashing().set(moving, true);
            // While moving, the counter grows by one per call and is at least 1, so 0 becomes 1
            // and 4 becomes 5. When still, it drops back to 0.
            burst.getTicks().set(moving ? Math.max(1, burst.getTicks().get() + 1) : 0, true);
        }
    }

    /**
     * LIQUID maps to SWIM or FLOAT, and every other style maps to WALK or STAND.
     */
    private static PoseType fallbackPose(final RidingStyle style, final boolean moving) {
        if (style == RidingStyle.LIQUID) {
            return moving ? PoseType.SWIM : PoseType.FLOAT;
        }
        return moving ? PoseType.WALK : PoseType.STAND;
    }

    private static void applyPose(
            final PokemonEntity pokemon,
            final RidingStyle style,
            final PoseType pose
    ) {
        // Force a grounded state before applying the pose.
        pokemon.setPokemonFlying(false);
        // The walking flag is true only for a LAND ride in the WALK pose; a LIQUID SWIM pose
        // leaves it false.
        pokemon.setPokemonWalking(style == RidingStyle.LAND && pose == PoseType.WALK);
        // Writes the pose straight into the entity's tracked data under the POSE_TYPE key.
        pokemon.method_5841().method_12778(PokemonEntity.getPOSE_TYPE(), pose);
    }
}
