package com.elletia.pixelnav.client;

import com.elletia.pixelnav.network.packet.RequestLocationDataPayload;
import com.elletia.pixelnav.spawn.LocationSnapshot;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-side holder for the location snapshot the server gave us. Requests
 * it on-demand (rate-limited).
 */
public final class LocationDataStore {

    private static final long MIN_REQUEST_INTERVAL_MS = 500L;

    @Nullable private static LocationSnapshot snapshot;
    private static boolean loading;
    private static long lastRequest;
    private static long receivedAt;
    private static int version;

    private LocationDataStore() {}

    public static @Nullable LocationSnapshot snapshot() { return snapshot; }

    public static boolean loading() { return loading; }

    /** Ask the server for a fresh scan. Ignored if one is already in flight or sent too soon. */
    public static boolean request() {
        long now = System.currentTimeMillis();
        // Example: a request sent at 1000 ms blocks further ones until 1500 ms. While loading is
        // true, nothing is sent until a snapshot arrives or clear() runs.
        if (loading || now - lastRequest < MIN_REQUEST_INTERVAL_MS) return false;
        Minecraft mc = Minecraft.getInstance();
        // Without a connection there is no server to ask; lastRequest is left alone so the next
        // call can retry at once.
        if (mc.getConnection() == null) return false;
        lastRequest = now;
        loading = true;
        PacketDistributor.sendToServer(new RequestLocationDataPayload());
        return true;
    }

    /**
     * Called when a snapshot arrives from the server, whether or not a request was sent.
     */
    static void accept(LocationSnapshot received) {
        snapshot = received;
        receivedAt = System.currentTimeMillis();
        loading = false;
        version++;
    }

    /** Milliseconds since the current snapshot was received, or 0 if there is none. */
    public static long sinceScan() {
        // Clamped at 0 in case the wall clock moves backwards.
        return snapshot == null ? 0 : Math.max(0, System.currentTimeMillis() - receivedAt);
    }

    /** Monotonic counter bumped on every new snapshot; UI uses it to know when to rebuild. */
    public static int version() { return version; }

    /** Drop cached data. */
    public static void clear() {
        // version is not reset, so it keeps increasing across clears.
        snapshot = null;
        loading = false;
    }
}
