// Stand-in for Pixelmon's spawn location: the location types a spot offers.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;

import java.util.Set;

public record SpawnLocation(Set<LocationType> types) {
}
