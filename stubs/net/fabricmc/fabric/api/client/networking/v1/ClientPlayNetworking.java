/* Stand-in for Fabric API's client networking: send crosses the stand-in wire to the server. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(final class_8710.class_9154<T> type, final PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(final class_8710 payload) {
        // Hands the payload straight to the server's receiver on this thread, whereas Fabric API
        // sends it over the player's connection.
        ServerPlayNetworking.receive(class_310.method_1551().field_1724, PayloadTypeRegistry.playC2S().transmit(payload));
    }

    // Wire side: a decoded payload that the server sent to player; only this client's player has a connection.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(final class_3222 player, final T payload) {
        final class_310 client = class_310.method_1551();
        if (player == null || client.field_1724 != player) {
            return;
        }
        PayloadTypeRegistry.deliveries.accept(payload);
        final PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, new Context(client, client.field_1724));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {
    }
}
