/*
 * Stand-in for Fabric API's payload type registry, one a direction, which also plays the wire:
 * transmit encodes a payload into a class_9129 with the codec registered for its type and decodes
 * it again, as the other end of the connection does.
 */
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry("serverbound");
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry("clientbound");
    // Host side: sees each payload as it is handed to the receiving side.
    public static Consumer<class_8710> deliveries = payload -> {
    };

    private final String direction;
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(final String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(final class_8710.class_9154<T> id, final class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException(id.comp_2242() + " is already registered " + direction);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transmit(final T payload) {
        final class_9139<class_9129, T> codec = (class_9139<class_9129, T>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException(payload.method_56479().comp_2242() + " is not registered " + direction);
        }
        final class_9129 buffer = new class_9129(Unpooled.buffer());
        codec.encode(buffer, payload);
        final T decoded = codec.decode(buffer);
        // The game refuses a packet that its decoder does not read to the end.
        if (buffer.readableBytes() > 0) {
            throw new IllegalStateException(payload.method_56479().comp_2242() + " left " + buffer.readableBytes() + " bytes unread");
        }
        return decoded;
    }
}
