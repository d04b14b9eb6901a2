// Stand-in for Pixelmon's Pokémon spawn info.
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;

public class SpawnInfoPokemon extends SpawnInfo {
    public int minLevel;
    public int maxLevel;
    private final Species species;
    private final Stats form;

    public SpawnInfoPokemon(Species species, Stats form) {
        this.species = species;
        this.form = form;
    }

    public Species getSpecies() {
        return species;
    }

    public Stats getForm() {
        return form;
    }

    @Override
    public String toString() {
        return species + "[" + form + "] lvl " + minLevel + "-" + maxLevel + " " + super.toString();
    }
}
