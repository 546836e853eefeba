/*
 * Stand-in for Minecraft's Entity: position, rotation, velocity, riding and flags as plain state,
 * with no physics. What the game works out from the blocks around (on the ground, in water) the
 * host sets.
 */
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId;

    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final class_2945 dataTracker = new class_2945();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_1297 vehicle;
    private boolean onGround;
    private boolean removed;
    private boolean noGravity;
    // Touching water; the game sets it from the fluid around the entity, the host here.
    public boolean field_5957;
    public double field_6014;
    public double field_6036;
    public double field_5969;

    public class_1297(final class_1937 world) {
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_243 method_19538() {
        return pos;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(final float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(final float pitch) {
        this.pitch = pitch;
    }

    public void method_5808(final double x, final double y, final double z, final float yaw, final float pitch) {
        pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    // No frames are drawn here, so the entity takes the target at once instead of over the steps.
    public void method_5759(final double x, final double y, final double z, final float yaw, final float pitch, final int steps) {
        method_5808(x, y, z, yaw, pitch);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(final class_243 velocity) {
        this.velocity = velocity;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5804(final class_1297 entity) {
        if (entity == this || entity.removed) {
            return false;
        }
        vehicle = entity;
        return true;
    }

    public void method_5848() {
        vehicle = null;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(final boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5799() {
        return field_5957;
    }

    // Water depth is not modelled: an entity in water counts as under it.
    public boolean method_5869() {
        return field_5957;
    }

    public void method_5875(final boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(id);
        // Riders come off a vehicle that leaves the world.
        for (final class_1297 entity : world.entities.values()) {
            if (entity.vehicle == this) {
                entity.vehicle = null;
            }
        }
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2945 method_5841() {
        return dataTracker;
    }
}
