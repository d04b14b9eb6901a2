// Stand-in for Pixelmon's spawn location types: a fixed set, derived from a block state.
package com.pixelmonmod.pixelmon.api.spawning.conditions;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class LocationType {
    public static final LocationType LAND = new LocationType("Land", null);
    public static final LocationType SURFACE_LAND = new LocationType("Surface Land", true);
    public static final LocationType CAVE = new LocationType("Cave", false);
    public static final LocationType WATER = new LocationType("Water", null);
    public static final LocationType SURFACE_WATER = new LocationType("Surface Water", true);
    public static final LocationType UNDERGROUND_WATER = new LocationType("Underground Water", false);
    public static final LocationType LAVA = new LocationType("Lava", null);
    public static final LocationType AIR = new LocationType("Air", null);
    private static final List<LocationType> ALL =
            List.of(LAND, SURFACE_LAND, CAVE, WATER, SURFACE_WATER, UNDERGROUND_WATER, LAVA, AIR);

    public final String name;
    /** Whether the spot must see the sky, or null when it does not matter. */
    public final Boolean seesSky;

    private LocationType(String name, Boolean seesSky) {
        this.name = name;
        this.seesSky = seesSky;
    }

    public static LocationType byName(String name) {
        for (LocationType type : ALL) {
            if (type.name.equalsIgnoreCase(name)) return type;
        }
        throw new IllegalArgumentException("Unknown location type " + name);
    }

    /** Every type a block could make a spot; the caller drops those whose sky rule does not hold. */
    public static List<LocationType> getPotentialTypes(BlockState state) {
        String path = state.getBlock().id().getPath();
        if (path.equals("air") || path.equals("cave_air")) return List.of(AIR);
        if (path.contains("water")) return List.of(WATER, SURFACE_WATER, UNDERGROUND_WATER);
        if (path.contains("lava")) return List.of(LAVA);
        return List.of(LAND, SURFACE_LAND, CAVE);
    }

    @Override
    public String toString() {
        return name;
    }
}
