/* Stand-in for Cobblemon's horse riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.land;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class HorseState extends RidingBehaviourState {
    private final RidingStateValue<Boolean> walking = new RidingStateValue<>(false);
    private final RidingStateValue<Boolean> sprinting = new RidingStateValue<>(false);
    private final RidingStateValue<Boolean> inAir = new RidingStateValue<>(false);

    public RidingStateValue<Boolean> getWalking() {
        return walking;
    }

    public RidingStateValue<Boolean> getSprinting() {
        return sprinting;
    }

    public RidingStateValue<Boolean> getInAir() {
        return inAir;
    }
}
