// Stand-in for Pixelmon's spawner: a named set of spawn infos.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.world.BlockCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public abstract class AbstractSpawner {
    public String name;
    public SelectionAlgorithm selectionAlgorithm = new SelectionAlgorithm();
    public final List<SpawnInfo> spawnInfos = new ArrayList<>();

    protected AbstractSpawner(String name) {
        this.name = name;
    }

    /** The blocks around the player, read off the player's level. */
    public CompletableFuture<BlockCollection> getTrackedBlockCollection(ServerPlayer player, float minDistance,
            float maxDistance, int horizontalRadius, int verticalRadius, int minY, int maxY) {
        return CompletableFuture.completedFuture(BlockCollection.around(player.serverLevel(), player.blockPosition()));
    }

    public List<SpawnInfo> getSuitableSpawns(SpawnLocation location) {
        return spawnInfos;
    }
}
