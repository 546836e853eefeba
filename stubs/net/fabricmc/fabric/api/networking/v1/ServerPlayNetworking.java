/* Stand-in for Fabric API's server networking: send crosses the stand-in wire to the one client. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps one handler per payload type; receive records each client payload with
 * PayloadTypeRegistry.deliveries, then passes it to that handler with the sender's context, while
 * send pushes payloads through transmit straight to ClientPlayNetworking.
 */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(final class_8710.class_9154<T> type, final PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(final class_3222 player, final class_8710 payload) {
        ClientPlayNetworking.receive(player, PayloadTypeRegistry.playS2C().transmit(payload));
    }

    // Wire side: a decoded payload from the client of this player.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(final class_3222 player, final T payload) {
        PayloadTypeRegistry.deliveries.accept(payload);
        final PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, new Context(player));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public MinecraftServer server() {
            return player.field_13995;
        }
    }
}
