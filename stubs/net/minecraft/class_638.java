/* Stand-in for Minecraft's ClientWorld. One process holds both sides, so it sees the server world's entities. */
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(final class_1937 serverWorld) {
        super(serverWorld.entities);
    }
}
