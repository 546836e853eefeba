/* Stand-in for Cobblemon's burst riding state: the values that the mod sets. */
package com.cobblemon.mod.common.api.riding.behaviour.types.liquid;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;
import com.cobblemon.mod.common.api.riding.behaviour.RidingStateValue;

public class BurstState extends RidingBehaviourState {
    private final RidingStateValue<Boolean> dashing = new RidingStateValue<>(false);
    private final RidingStateValue<Integer> ticks = new RidingStateValue<>(0);

    public RidingStateValue<Boolean> getDashing() {
        return dashing;
    }

    public RidingStateValue<Integer> getTicks() {
        return ticks;
    }
}
