/* Stand-in for Minecraft's RegistryByteBuf: the packet buffer calls that the mod makes, over a netty ByteBuf. */
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/**
 * Unlike the game's buffer, which is itself a netty ByteBuf, this only wraps one and offers just
 * the calls below.
 */
public class class_9129 {
    private final ByteBuf buffer;

    public class_9129(final ByteBuf buffer) {
        this.buffer = buffer;
    }

    public void method_10797(final UUID uuid) {
        buffer.writeLong(uuid.getMostSignificantBits());
        buffer.writeLong(uuid.getLeastSignificantBits());
    }

    public UUID method_10790() {
        return new UUID(buffer.readLong(), buffer.readLong());
    }

    // Seven bits a byte, low bits first; the high bit says another byte follows.
    public void method_10804(final int value) {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buffer.writeByte((rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte(rest);
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            final byte next = buffer.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void method_10817(final Enum<?> value) {
        method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(final Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    public void method_52964(final boolean value) {
        buffer.writeBoolean(value);
    }

    public void method_52940(final double value) {
        buffer.writeDouble(value);
    }

    public void method_52941(final float value) {
        buffer.writeFloat(value);
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }

    public double readDouble() {
        return buffer.readDouble();
    }

    public float readFloat() {
        return buffer.readFloat();
    }

    public int readableBytes() {
        return buffer.readableBytes();
    }
}
