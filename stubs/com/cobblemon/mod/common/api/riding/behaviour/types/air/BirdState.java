/* Stand-in for Cobblemon's bird riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.air;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class BirdState extends RidingBehaviourState {
    private final RidingStateValue<Boolean> gliding = new RidingStateValue<>(false);

    public RidingStateValue<Boolean> getGliding() {
        return gliding;
    }
}
