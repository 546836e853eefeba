/* Stand-in for Minecraft's player input: the jump and sneak keys. */
package net.minecraft;

public class class_744 {
    public boolean field_3904;
    public boolean field_3903;
}
