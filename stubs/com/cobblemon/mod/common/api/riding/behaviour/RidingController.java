/*
 * Stand-in for Cobblemon's riding controller: a Pokémon's behaviour settings by style and the
 * active riding context. Every key is driven by one plain behaviour whose pose follows its state:
 * moving or still, in the style of its settings.
 */
package com.cobblemon.mod.common.api.riding.behaviour;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.entity.PoseType;

import java.util.Map;

import net.minecraft.class_2960;

public class RidingController {
    private static final RidingBehaviour<RidingBehaviourSettings, RidingBehaviourState> PLAIN = (settings, state, vehicle) -> {
        final boolean moving = state.getRideVelocity().get().method_1027() > 1.0E-7D;
        return switch (settings.getStyle()) {
            case LAND -> moving ? PoseType.WALK : PoseType.STAND;
            case LIQUID -> moving ? PoseType.SWIM : PoseType.FLOAT;
            case AIR -> moving ? PoseType.FLY : PoseType.HOVER;
        };
    };

    private final Map<RidingStyle, RidingBehaviourSettings> behaviours;
    private ActiveRidingContext context;

    public RidingController(final Map<RidingStyle, RidingBehaviourSettings> behaviours) {
        this.behaviours = behaviours;
    }

    public Map<RidingStyle, RidingBehaviourSettings> getBehaviours() {
        return behaviours;
    }

    public ActiveRidingContext getContext() {
        return context;
    }

    // A fresh context with the behaviour's new state; a key that the Pokémon lacks leaves none.
    public void changeBehaviour(final class_2960 key) {
        context = behaviours.values().stream()
                .filter(settings -> settings.getKey().equals(key))
                .findFirst()
                .map(settings -> new ActiveRidingContext(key, settings, settings.getStyle(), settings.createState()))
                .orElse(null);
    }

    public RidingBehaviour<RidingBehaviourSettings, RidingBehaviourState> getBehaviour() {
        return context == null ? null : PLAIN;
    }
}
