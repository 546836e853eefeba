/*
 * Stand-in for one value of Cobblemon's riding state. set's flag would mark the value for syncing
 * to the other side; one process holds both sides here, so it is not kept.
 */
package com.cobblemon.mod.common.api.riding.behaviour;

public final class RidingStateValue<T> {
    private T value;

    public RidingStateValue(final T initial) {
        value = initial;
    }

    public T get() {
        return value;
    }

    public void set(final T value, final boolean forced) {
        this.value = value;
    }
}
