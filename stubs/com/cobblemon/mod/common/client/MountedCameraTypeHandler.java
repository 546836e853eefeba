/* Stand-in for Cobblemon's mounted camera handler: the perspective to go back to on leaving a ride. */
package com.cobblemon.mod.common.client;

import net.minecraft.class_5498;

public final class MountedCameraTypeHandler {
    public static final MountedCameraTypeHandler INSTANCE = new MountedCameraTypeHandler();
    private class_5498 unmountedCameraType;

    private MountedCameraTypeHandler() {
    }

    public class_5498 getUnmountedCameraType() {
        return unmountedCameraType;
    }

    public void setUnmountedCameraType(final class_5498 type) {
        unmountedCameraType = type;
    }
}
