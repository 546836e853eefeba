/* Stand-in for Cobblemon's riding behaviour settings: the behaviour's key, its style and the state that a ride on it starts with. */
package com.cobblemon.mod.common.api.riding.behaviour;

import com.cobblemon.mod.common.api.riding.RidingStyle;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public class RidingBehaviourSettings {
    private final class_2960 key;
    private final RidingStyle style;
    private final Supplier<RidingBehaviourState> stateFactory;

    public RidingBehaviourSettings(final class_2960 key, final RidingStyle style, final Supplier<RidingBehaviourState> stateFactory) {
        this.key = key;
        this.style = style;
        this.stateFactory = stateFactory;
    }

    public class_2960 getKey() {
        return key;
    }

    public RidingStyle getStyle() {
        return style;
    }

    public RidingBehaviourState createState() {
        return stateFactory.get();
    }
}
