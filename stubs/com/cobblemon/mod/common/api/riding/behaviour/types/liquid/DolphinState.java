/* Stand-in for Cobblemon's dolphin riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.liquid;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class DolphinState extends RidingBehaviourState {
    private final RidingStateValue<Double> speed = new RidingStateValue<>(0.0D);
    private final RidingStateValue<Boolean> boosting = new RidingStateValue<>(false);

    public RidingStateValue<Double> getSpeed() {
        return speed;
    }

    public RidingStateValue<Boolean> getBoosting() {
        return boosting;
    }
}
