/* Stand-in for Minecraft's Screen: the host opens one to stand for any menu. */
package net.minecraft;

public class class_437 {
}
