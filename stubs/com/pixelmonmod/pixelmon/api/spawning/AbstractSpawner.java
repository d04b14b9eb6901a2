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

    /** The infos naming a location type the spot offers (typed ones, else by name); infos naming none fit anywhere. */
    public List<SpawnInfo> getSuitableSpawns(SpawnLocation location) {
        List<SpawnInfo> suitable = new ArrayList<>();
        for (SpawnInfo info : spawnInfos) {
            List<String> names = new ArrayList<>();
            if (info.locationTypes != null && !info.locationTypes.isEmpty()) {
                info.locationTypes.forEach(type -> names.add(type.name));
            } else if (info.stringLocationTypes != null) {
                names.addAll(info.stringLocationTypes);
            }
            if (names.isEmpty() || location.types().stream().anyMatch(type -> names.stream().anyMatch(type.name::equalsIgnoreCase))) {
                suitable.add(info);
            }
        }
        return suitable;
    }
}
