/*
 * Client entry point. It registers the summon key and client networking, then on each client tick
 * runs the riding bridge and camera lock before reading the key. A short press summons the
 * selected party slot on release. Holding the key for HOLD_TO_RECALL_TICKS sends one recall
 * request as soon as the threshold is reached, and each action first starts the matching camera
 * lock. An open screen, or a press carried over from one, suppresses the gesture.
 */
package com.mivinor.findmecobblemon.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.mivinor.findmecobblemon.network.ClientNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class FindMeCobblemonClient implements ClientModInitializer {

    // Ticks the summon key must be held to recall the ridden Pokémon instead of summoning.
    private static final int HOLD_TO_RECALL_TICKS = 16;

    private static final class_304 SUMMON_KEY = new class_304(
            "key.findme_cobblemon.summon",
            class_3675.class_307.field_1668,
            86,
            "key.categories.findme_cobblemon"
    );

    private static boolean keyWasDown;
    private static boolean longPressSent;
    private static boolean blockedByScreen;
    private static int heldTicks;

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(SUMMON_KEY);
        ClientNetwork.register();
        ClientTickEvents.END_CLIENT_TICK.register(this::clientTick);
    }

    private void clientTick(final class_310 minecraft) {
        // The bridge ticks before the camera lock, so an onRideReady call from the bridge lets the
        // lock end on this same tick.
        CobblemonRidingBridge.tick();
        CameraPerspectiveLock.tick();

        if (minecraft.field_1724 == null) {
            resetGesture();
            return;
        }

        final boolean down = SUMMON_KEY.method_1434();

        if (minecraft.field_1755 != null) {
            // Remembers a press made while a screen was open; the flag clears only once the key is
            // seen released with no screen open.
            blockedByScreen |= down;
            resetGesture();
            return;
        }

        // Do not let a key interacted with while a screen was open fire when the screen closes.
        if (blockedByScreen) {
            if (!down) {
                blockedByScreen = false;
            }
            return;
        }

        // Press edge: starts a fresh gesture count.
        if (down && !keyWasDown) {
            keyWasDown = true;
            heldTicks = 0;
            longPressSent = false;
        }

        // heldTicks is 1 on the press tick, so the recall fires on the sixteenth held tick, and
        // only once per hold.
        if (down && keyWasDown) {
            heldTicks += 1;
            if (!longPressSent && heldTicks >= HOLD_TO_RECALL_TICKS) {
                longPressSent = true;
                CameraPerspectiveLock.beginRecall();
                ClientNetwork.requestRecallRidden(CobblemonClient.INSTANCE.getStorage().getSelectedSlot());
            }
            return;
        }

        if (!down && keyWasDown) {
            final boolean wasLongPress = longPressSent;
            resetGesture();

            // Releasing after a long press sends nothing more.
            if (wasLongPress) {
                return;
            }

            final int selectedSlot = CobblemonClient.INSTANCE.getStorage().getSelectedSlot();
            // Only slots 0 to 5 trigger a summon; the recall path above sends the selected slot
            // without this check.
            if (selectedSlot >= 0 && selectedSlot < 6) {
                CameraPerspectiveLock.beginSummon();
                ClientNetwork.requestSummon(selectedSlot);
            }
        }
    }

    private static void resetGesture() {
        keyWasDown = false;
        longPressSent = false;
        heldTicks = 0;
    }
}
