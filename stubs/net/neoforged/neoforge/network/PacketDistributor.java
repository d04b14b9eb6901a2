// Stand-in for NeoForge's packet sending.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        if (listener == null) throw new IllegalStateException("Not connected to a server");
        listener.getConnection().send(payload, true);
        for (CustomPacketPayload more : payloads) listener.getConnection().send(more, true);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        player.connection.send(payload, false);
        for (CustomPacketPayload more : payloads) player.connection.send(more, false);
    }

    private PacketDistributor() {}
}
