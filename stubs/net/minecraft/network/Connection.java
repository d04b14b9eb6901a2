// Stand-in for Minecraft's connection: payloads cross as encoded bytes and are handled on the receiver's next tick.
package net.minecraft.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Connection {
    private final Player clientPlayer;
    private final Player serverPlayer;
    private final Queue<Runnable> toServer = new ArrayDeque<>();
    private final Queue<Runnable> toClient = new ArrayDeque<>();

    public Connection(Player clientPlayer, Player serverPlayer) {
        this.clientPlayer = clientPlayer;
        this.serverPlayer = serverPlayer;
    }

    /**
     * Encodes the payload but hands the buffer to an in-memory queue instead of a network channel,
     * and prints its id, direction and byte count to standard output.
     */
    public void send(CustomPacketPayload payload, boolean serverbound) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.registered().get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (registration.toServer() != serverbound) {
            throw new IllegalStateException(payload.type().id() + " is not registered to go to the " + (serverbound ? "server" : "client"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        encode(registration, buf, payload);
        System.out.println("packet " + payload.type().id() + " to " + (serverbound ? "server, " : "client, ") + buf.readableBytes() + " bytes");
        Player receiver = serverbound ? serverPlayer : clientPlayer;
        (serverbound ? toServer : toClient).add(() -> handle(registration, buf, receiver));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void encode(PayloadRegistrar.Registration<T> registration,
            RegistryFriendlyByteBuf buf, CustomPacketPayload payload) {
        registration.codec().encode(buf, (T) payload);
    }

    private static <T extends CustomPacketPayload> void handle(PayloadRegistrar.Registration<T> registration,
            RegistryFriendlyByteBuf buf, Player receiver) {
        registration.handler().handle(registration.codec().decode(buf), () -> receiver);
    }

    /** Runs the handlers of what reached one side before this tick. */
    public void tick(boolean server) {
        Queue<Runnable> queue = server ? toServer : toClient;
        List<Runnable> arrived = new ArrayList<>(queue);
        queue.clear();
        arrived.forEach(Runnable::run);
    }
}
