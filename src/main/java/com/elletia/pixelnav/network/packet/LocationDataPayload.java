/*
 * Carries one location snapshot from server to client, encoded entirely by the snapshot's own
 * stream codec, so the payload adds no data of its own.
 */
package com.elletia.pixelnav.network.packet;

import com.elletia.pixelnav.PixelNav;
import com.elletia.pixelnav.spawn.LocationSnapshot;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server to client: the player's location snapshot.
 */
public record LocationDataPayload(LocationSnapshot snapshot) implements CustomPacketPayload {

    public static final Type<LocationDataPayload> TYPE =
        new Type<>(PixelNav.id("location_data"));

    /**
     * The encoder writes only the snapshot, and the decoder reads it back and wraps it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LocationDataPayload> STREAM_CODEC =
        StreamCodec.of(
            (buf, payload) -> LocationSnapshot.STREAM_CODEC.encode(buf, payload.snapshot),
            buf -> new LocationDataPayload(LocationSnapshot.STREAM_CODEC.decode(buf))
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Returns the shared TYPE, which pairs this payload with its registered handler.
        return TYPE;
    }
}
