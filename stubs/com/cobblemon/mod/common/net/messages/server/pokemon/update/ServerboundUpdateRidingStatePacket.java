/*
 * Stand-in for Cobblemon's riding state packet. One process holds both sides, so the server's
 * entity already holds the state that it would carry, and sending has nothing left to do.
 */
package com.cobblemon.mod.common.net.messages.server.pokemon.update;

import com.cobblemon.mod.common.api.riding.behaviour.RidingBehaviourState;

import net.minecraft.class_2960;
import net.minecraft.class_9129;

public class ServerboundUpdateRidingStatePacket {
    public ServerboundUpdateRidingStatePacket(final int entityId, final class_2960 behaviour, final RidingBehaviourState state, final class_9129 data) {
    }

    public void sendToServer() {
    }
}
