/* Stand-in for Cobblemon's submarine riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.liquid;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class SubmarineState extends RidingBehaviourState {
    private final RidingStateValue<Double> speed = new RidingStateValue<>(0.0D);
    private final RidingStateValue<Boolean> onSurface = new RidingStateValue<>(true);

    public RidingStateValue<Double> getSpeed() {
        return speed;
    }

    public RidingStateValue<Boolean> getOnSurface() {
        return onSurface;
    }
}
