// Stand-in for Pixelmon's species registry, filled from the world file.
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.HashMap;
import java.util.Map;

public final class PixelmonSpecies {
    private static final Map<Integer, Species> BY_DEX = new HashMap<>();

    public static void register(Species species) {
        BY_DEX.put(species.getDex(), species);
    }

    public static Species fromNationalDex(int dex) {
        return BY_DEX.get(dex);
    }

    private PixelmonSpecies() {}
}
