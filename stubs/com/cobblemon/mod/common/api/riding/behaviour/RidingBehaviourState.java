/* Stand-in for Cobblemon's riding behaviour state: the ride velocity; the state types add their own values. */
package com.cobblemon.mod.common.api.riding.behaviour;

import net.minecraft.class_243;

public class RidingBehaviourState {
    private final RidingStateValue<class_243> rideVelocity = new RidingStateValue<>(class_243.field_1353);

    public RidingStateValue<class_243> getRideVelocity() {
        return rideVelocity;
    }
}
