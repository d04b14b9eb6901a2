package com.elletia.pixelnav.client;

import com.elletia.pixelnav.network.packet.LocationDataPayload;

/** Client-side packet handling. */
public final class ClientPacketHandler {

    /** Snapshot arrived from the server → store it for the open screen to render. */
    public static void onLocationData(LocationDataPayload payload) {
        // This also clears the loading flag and bumps the version, so open screens rebuild.
        LocationDataStore.accept(payload.snapshot());
    }

    private ClientPacketHandler() {}
}
