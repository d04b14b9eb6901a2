/*
 * A request with no fields, sent from client to server; its type alone asks the server to reply.
 */
package com.elletia.pixelnav.network.packet;

import com.elletia.pixelnav.PixelNav;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client to server: "tell me where I am".
 */
public record RequestLocationDataPayload() implements CustomPacketPayload {

    public static final Type<RequestLocationDataPayload> TYPE =
        new Type<>(PixelNav.id("request_location_data"));

    /**
     * The unit codec writes no bytes and decodes to this same instance every time.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestLocationDataPayload> STREAM_CODEC =
        StreamCodec.unit(new RequestLocationDataPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
