// Stand-in for Pixelmon's client Pokédex: how often each species and form was caught.
package com.pixelmonmod.pixelmon.api.pokedex;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;

import java.util.List;

public class ClientStoredPokedex {
    private final List<PokemonBase> caught;

    public ClientStoredPokedex(List<PokemonBase> caught) {
        this.caught = caught;
    }

    public int getCaughtCount(PokemonBase pokemon) {
        int count = 0;
        for (PokemonBase entry : caught) {
            if (entry.getSpecies() == pokemon.getSpecies() && entry.getForm() == pokemon.getForm()) count++;
        }
        return count;
    }
}
