// Stand-in for Pixelmon's species-and-form pair.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;

public class PokemonBase {
    protected final Species species;
    protected final Stats form;

    public PokemonBase(Species species, Stats form) {
        this.species = species;
        this.form = form;
    }

    public Species getSpecies() {
        return species;
    }

    public Stats getForm() {
        return form;
    }
}
