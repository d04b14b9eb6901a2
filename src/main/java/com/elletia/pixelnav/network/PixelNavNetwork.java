package com.elletia.pixelnav.network;

import com.elletia.pixelnav.client.ClientPacketHandler;
import com.elletia.pixelnav.network.packet.LocationDataPayload;
import com.elletia.pixelnav.network.packet.RequestLocationDataPayload;
import com.elletia.pixelnav.server.SpawnDataCollector;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers all PixelNav packets on the "pixelnav" network channel.
 */
public final class PixelNavNetwork {

    /**
     * Passed to versioned(). Raise it whenever a payload's wire format changes, so the two sides
     * compare as different versions.
     */
    private static final String VERSION = "1";

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("pixelnav").versioned(VERSION);

        // Requests are only accepted client to server. Replies are registered separately, server
        // to client.
        registrar.playToServer(
            RequestLocationDataPayload.TYPE,
            RequestLocationDataPayload.STREAM_CODEC,
            PixelNavNetwork::handleLocationRequest
        );

        registrar.playToClient(
            LocationDataPayload.TYPE,
            LocationDataPayload.STREAM_CODEC,
            PixelNavNetwork::handleLocationData
        );
    }

    /** Server side: a player asked where they are — collect and send it back. */
    private static void handleLocationRequest(RequestLocationDataPayload payload, IPayloadContext context) {
        // Answers only when the sender is a server player. Anything else is ignored without a
        // reply.
        if (context.player() instanceof ServerPlayer player) {
            // The reply goes back to the requesting player only.
            PacketDistributor.sendToPlayer(
                player,
                new LocationDataPayload(SpawnDataCollector.collect(player))
            );
        }
    }

    /** Client side: the server delivered location data — hand it to the client handler. */
    private static void handleLocationData(LocationDataPayload payload, IPayloadContext context) {
        // Keeps ClientPacketHandler from being called outside the physical client.
        if (FMLEnvironment.dist.isClient()) {
            ClientPacketHandler.onLocationData(payload);
        }
    }

    private PixelNavNetwork() {
    }
}
