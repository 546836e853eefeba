/* Stand-in for Minecraft's LivingEntity: the body and head yaw and the movement input. */
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6241;
    public float field_6212;
    public float field_6250;

    public class_1309(final class_1937 world) {
        super(world);
    }
}
