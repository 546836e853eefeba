/*
 * Stand-in for Cobblemon's driver input packet. The server would steer the ride with it; the
 * stand-ins have no movement, so sending has nothing to do.
 */
package com.cobblemon.mod.common.net.messages.server.riding;

import org.joml.Vector3f;

public class ServerboundUpdateDriverInputPacket {
    public ServerboundUpdateDriverInputPacket(final Vector3f input) {
    }

    public void sendToServer() {
    }
}
