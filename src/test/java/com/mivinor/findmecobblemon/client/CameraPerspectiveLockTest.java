/*
 * Checks that CameraPerspectiveLock.beginSummon holds the camera perspective while a summon is
 * open. A mount that switches the view is undone during the lock, and once the complete payload
 * has arrived the switch stands.
 */
package com.mivinor.findmecobblemon.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mivinor.findmecobblemon.HostTest;
import com.mivinor.findmecobblemon.network.RideOperationCompletePayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_5498;

import org.junit.jupiter.api.Test;

class CameraPerspectiveLockTest extends HostTest {

    /** Stands for a mount that switches the camera, as the game does when the player gets on. */
    private void mountSwitchingCamera() {
        run("f5");
        host.player.method_5804(host.party.get(0).sendOut(host.world, host.player.method_19538()));
        run("tick 1");
    }

    @Test
    void vehicleChangeDuringALockPutsTheLockedPerspectiveBack() {
        CameraPerspectiveLock.beginSummon();
        mountSwitchingCamera();
        // This expected perspective differs from the one the next test sees after the same f5, so
        // the lock undid the switch.
        assertEquals(class_5498.field_26664, host.client.field_1690.method_31044());
    }

    @Test
    void completePayloadReleasesTheLock() {
        CameraPerspectiveLock.beginSummon();
        // The complete payload is sent before the mount, so the lock is already released when the
        // camera switches.
        ServerPlayNetworking.send(host.player, new RideOperationCompletePayload());
        mountSwitchingCamera();
        assertEquals(class_5498.field_26665, host.client.field_1690.method_31044());
    }
}
