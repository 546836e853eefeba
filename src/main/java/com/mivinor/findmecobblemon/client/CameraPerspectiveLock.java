/*
 * Keeps the client camera perspective steady across a summon or recall, while the player's vehicle
 * changes. beginSummon, beginRecall and onRidePayload capture the current perspective as
 * lockedType and set a timeout. tick then re-applies that perspective for a short settling window
 * whenever the vehicle id changes; at other times it adopts whatever perspective the player picks,
 * until the timeout expires and reset clears the lock. While no lock is held, tick only mirrors
 * the perspective chosen while riding a PokemonEntity into MountedCameraTypeHandler's unmounted
 * type.
 */
package com.mivinor.findmecobblemon.client;

import com.cobblemon.mod.common.client.MountedCameraTypeHandler;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_5498;

@Environment(EnvType.CLIENT)
public final class CameraPerspectiveLock {

    /**
     * Timeouts are in client ticks: a summon lock lasts 420 ticks, far longer than a recall lock
     * at 60. SETTLE_TICKS is the length of each correction window.
     */
    private static final int SUMMON_TIMEOUT_TICKS = 420;
    private static final int RECALL_TIMEOUT_TICKS = 60;
    private static final int SETTLE_TICKS = 1;

    private static class_5498 lockedType;
    private static class_5498 lastMountedType;
    private static int remainingTicks;
    private static int correctionTicks;
    /**
     * Integer.MIN_VALUE means no vehicle has been recorded, which is distinct from -1, meaning the
     * player has no vehicle.
     */
    private static int lastVehicleId = Integer.MIN_VALUE;

    private CameraPerspectiveLock() {
    }

    public static void beginSummon() {
        capture(SUMMON_TIMEOUT_TICKS);
    }

    public static void beginRecall() {
        capture(RECALL_TIMEOUT_TICKS);
    }

    /**
     * A ride payload with no prior summon or recall still opens a short lock, and it always
     * requests at least one correction tick.
     */
    public static void onRidePayload() {
        if (lockedType == null) {
            capture(RECALL_TIMEOUT_TICKS);
        }
        correctionTicks = Math.max(correctionTicks, SETTLE_TICKS);
    }

    public static void onRideReady() {
        if (lockedType != null) {
            // Shortens an active lock to at most one more tick, so 300 remaining becomes 1 and the
            // lock ends on the next tick.
            remainingTicks = Math.min(remainingTicks, SETTLE_TICKS);
            correctionTicks = Math.max(correctionTicks, SETTLE_TICKS);
        }
    }

    public static void release() {
        reset();
    }

    public static void tick() {
        final class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            lastMountedType = null;
            reset();
            return;
        }

        if (lockedType == null) {
            if (minecraft.field_1724.method_5854() instanceof PokemonEntity) {
                final class_5498 currentType = minecraft.field_1690.method_31044();
                // Pushes only changes, so the handler is called once per new perspective rather
                // than every tick.
                if (currentType != lastMountedType) {
                    MountedCameraTypeHandler.INSTANCE.setUnmountedCameraType(currentType);
                    lastMountedType = currentType;
                }
            } else {
                lastMountedType = null;
            }
            return;
        }

        final int vehicleId = minecraft.field_1724.method_5854() == null
                ? -1
                : minecraft.field_1724.method_5854().method_5628();
        // A new vehicle id, such as mounting after a summon, opens a correction window that undoes
        // any perspective switch caused by the mount.
        if (vehicleId != lastVehicleId) {
            lastVehicleId = vehicleId;
            correctionTicks = Math.max(correctionTicks, SETTLE_TICKS);
        }

        if (correctionTicks > 0) {
            MountedCameraTypeHandler.INSTANCE.setUnmountedCameraType(lockedType);
            if (minecraft.field_1690.method_31044() != lockedType) {
                minecraft.field_1690.method_31043(lockedType);
            }
            correctionTicks -= 1;
        } else {
            // Continuously learn the player's actual preference after this transition.
            final class_5498 currentType = minecraft.field_1690.method_31044();
            if (currentType != lockedType) {
                lockedType = currentType;
                lastMountedType = currentType;
                MountedCameraTypeHandler.INSTANCE.setUnmountedCameraType(currentType);
            }
        }

        // The timeout counts down in both branches, so even continuous corrections stop when it
        // reaches zero.
        remainingTicks -= 1;
        if (remainingTicks <= 0) {
            reset();
        }
    }

    private static void capture(final int timeoutTicks) {
        final class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            reset();
            return;
        }

        // The lock starts with corrections off; only a vehicle change or a ride event begins
        // re-applying it.
        lockedType = minecraft.field_1690.method_31044();
        lastMountedType = lockedType;
        remainingTicks = timeoutTicks;
        correctionTicks = 0;
        lastVehicleId = minecraft.field_1724.method_5854() == null
                ? -1
                : minecraft.field_1724.method_5854().method_5628();
        MountedCameraTypeHandler.INSTANCE.setUnmountedCameraType(lockedType);
    }

    private static void reset() {
        lockedType = null;
        remainingTicks = 0;
        correctionTicks = 0;
        lastVehicleId = Integer.MIN_VALUE;
    }
}
