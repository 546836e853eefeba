/* Stand-in for Cobblemon's vehicle riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.land;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class VehicleState extends RidingBehaviourState {
    private final RidingStateValue<Double> currSpeed = new RidingStateValue<>(0.0D);
    private final RidingStateValue<Boolean> drifting = new RidingStateValue<>(false);
    private final RidingStateValue<Boolean> inAir = new RidingStateValue<>(false);

    public RidingStateValue<Double> getCurrSpeed() {
        return currSpeed;
    }

    public RidingStateValue<Boolean> getDrifting() {
        return drifting;
    }

    public RidingStateValue<Boolean> getInAir() {
        return inAir;
    }
}
