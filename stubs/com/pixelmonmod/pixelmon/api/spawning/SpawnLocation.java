// Stand-in for Pixelmon's spawn location: a spot and the location types it offers.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;

import java.util.Set;

import net.minecraft.core.BlockPos;

public record SpawnLocation(BlockPos pos, Set<LocationType> types) {
}
