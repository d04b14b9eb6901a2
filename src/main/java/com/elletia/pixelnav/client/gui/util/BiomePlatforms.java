package com.elletia.pixelnav.client.gui.util;

import com.elletia.pixelnav.spawn.ConditionEntry;
import com.elletia.pixelnav.spawn.SpawnEntry;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

/**
 * Maps a spawn to one of the small platform textures that sit behind a
 * Pokemon's sprite in the detail popup.
 */
public final class BiomePlatforms {

    /**
     * The location condition beats the biome: a water or lava spawn gets the
     * matching plate wherever in the world it is. Only when the location says
     * nothing about liquid does the biome decide.
     */
    public static ResourceLocation forEntry(SpawnEntry entry, ResourceLocation biome) {
        // Only the first "location" condition is read. An entry without one gives "", which
        // matches none of the liquid checks, so the biome decides.
        String where = locationTypes(entry);
        // Lava is tested before water, so a location naming both gets the lava plate.
        if (where.contains("lava")) return NavTextures.platform("lava");
        if (where.contains("water") || where.contains("liquid") || where.contains("seafloor")) {
            // Surface spawns get the open water plate, everything underwater the bubbles.
            return NavTextures.platform(where.contains("surface") ? "water" : "bubbles");
        }
        return forBiome(biome);
    }

    /** Biome-only lookup. Decided from the resource path, so it's stable and cheap. */
    public static ResourceLocation forBiome(ResourceLocation biome) {
        // A null biome becomes "", which matches no group and falls through to the default plate.
        String path = biome == null ? "" : biome.getPath().toLowerCase(Locale.ROOT);
        // Groups are tried top to bottom and the first match wins. "windswept_forest" hits the
        // stone group before plains, and "frozen_river" gets water.
        if (contains(path, "nether", "basalt", "crimson", "warped", "soul")) {
            return NavTextures.platform("lava");
        }
        if (contains(path, "ocean", "river", "swamp")) {
            return NavTextures.platform("water");
        }
        if (contains(path, "desert", "beach", "badlands", "mesa", "dunes")) {
            return NavTextures.platform("sand");
        }
        // "end" is a bare substring test, so any path containing those three letters anywhere gets
        // the stone plate.
        if (contains(path, "cave", "peak", "mountain", "stony", "windswept",
                "deep_dark", "dripstone", "end")) {
            return NavTextures.platform("stone");
        }
        if (contains(path, "plain", "forest", "grove", "meadow", "jungle",
                "taiga", "savanna", "birch", "hills")) {
            return NavTextures.platform("plains");
        }
        return NavTextures.platform("default");
    }

    /**
     * Returns the first location condition's value lowercased, or "" if the entry has none.
     */
    private static String locationTypes(SpawnEntry entry) {
        for (ConditionEntry condition : entry.conditions()) {
            if ("location".equals(condition.type())) {
                return condition.value().toLowerCase(Locale.ROOT);
            }
        }
        return "";
    }

    private static boolean contains(String path, String... needles) {
        for (String needle : needles) if (path.contains(needle)) return true;
        return false;
    }

    private BiomePlatforms() {
    }
}
