// Stand-in for Pixelmon's per-player spawner.
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TickingSpawner;

import java.util.UUID;

public class PlayerTrackingSpawner extends TickingSpawner {
    public final UUID playerUUID;
    public int horizontalSliceRadius;
    public int verticalSliceRadius;

    public PlayerTrackingSpawner(UUID playerUUID) {
        super(playerUUID.toString());
        this.playerUUID = playerUUID;
    }
}
