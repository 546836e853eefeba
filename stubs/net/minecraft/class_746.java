/*
 * Stand-in for Minecraft's ClientPlayerEntity. One process holds both sides, so the client's player
 * is the server's player object too, and adds the movement keys.
 */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_746 extends class_3222 {
    public final class_744 field_3913 = new class_744();

    public class_746(final MinecraftServer server, final class_3218 world) {
        super(server, world);
    }
}
