// Stand-in for Pixelmon's spawn location finder: a spot is open where the feet block is not solid ground.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.world.BlockCollection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpawnLocationCalculator {

    public List<SpawnLocation> calculateSpawnableLocations(BlockCollection blocks) {
        if (LocationType.getPotentialTypes(blocks.feet()).contains(LocationType.LAND)) return List.of();
        boolean sky = blocks.level().canSeeSky(blocks.center());
        Set<LocationType> types = new HashSet<>(LocationType.getPotentialTypes(blocks.ground()));
        types.addAll(LocationType.getPotentialTypes(blocks.feet()));
        types.removeIf(type -> type.seesSky != null && type.seesSky != sky);
        return List.of(new SpawnLocation(types));
    }
}
