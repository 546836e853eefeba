/* Stand-in for Cobblemon's entity poses: the ones the mod names. */
package com.cobblemon.mod.common.entity;

public enum PoseType {
    STAND,
    WALK,
    FLOAT,
    SWIM,
    HOVER,
    FLY
}
