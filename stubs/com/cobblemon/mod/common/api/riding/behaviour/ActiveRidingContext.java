/* Stand-in for Cobblemon's active riding context: the behaviour key, settings, style and state of the ride in progress. */
package com.cobblemon.mod.common.api.riding.behaviour;

import com.cobblemon.mod.common.api.riding.RidingStyle;

import net.minecraft.class_2960;

public class ActiveRidingContext {
    private final class_2960 behaviour;
    private final RidingBehaviourSettings settings;
    private final RidingStyle style;
    private final RidingBehaviourState state;

    public ActiveRidingContext(final class_2960 behaviour, final RidingBehaviourSettings settings, final RidingStyle style, final RidingBehaviourState state) {
        this.behaviour = behaviour;
        this.settings = settings;
        this.style = style;
        this.state = state;
    }

    public class_2960 getBehaviour() {
        return behaviour;
    }

    public RidingBehaviourSettings getSettings() {
        return settings;
    }

    public RidingStyle getStyle() {
        return style;
    }

    public RidingBehaviourState getState() {
        return state;
    }
}
