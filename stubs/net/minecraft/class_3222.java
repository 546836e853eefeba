/* Stand-in for Minecraft's ServerPlayerEntity: its server, its connection and its world. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1309 {
    public final MinecraftServer field_13995;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(final MinecraftServer server, final class_3218 world) {
        super(world);
        field_13995 = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }
}
