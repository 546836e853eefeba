/* Stand-in for Cobblemon's boat riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.liquid;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class BoatState extends RidingBehaviourState {
    private final RidingStateValue<Boolean> vehicleSprinting = new RidingStateValue<>(false);

    public RidingStateValue<Boolean> isVehicleSprinting() {
        return vehicleSprinting;
    }
}
