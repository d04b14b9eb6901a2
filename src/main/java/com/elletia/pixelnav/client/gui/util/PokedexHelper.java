package com.elletia.pixelnav.client.gui.util;

import com.pixelmonmod.pixelmon.api.pokedex.ClientStoredPokedex;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

/** Client-side Pokédex lookups. */
public final class PokedexHelper {

    /**
     * Whether the local player has caught this entry. Keyed on dex + form so a
     * regional form isn't marked caught from catching the regular one.
     */
    public static boolean isCaught(int dex, String form) {
        try {
            // The client Pokédex may not be available yet; treat that as not caught.
            ClientStoredPokedex pokedex = ClientStorageManager.pokedex();
            Species species = PixelmonSpecies.fromNationalDex(dex);
            // A missing Pokédex or an unknown dex number reads as not caught.
            if (pokedex == null || species == null) return false;

            // An unknown form falls back to the default form, so it reports the base form's caught
            // state.
            Stats stats = (form != null && !form.isEmpty()) ? species.getForm(form) : species.getDefaultForm();
            if (stats == null) stats = species.getDefaultForm();
            return pokedex.getCaughtCount(new PokemonBase(species, stats)) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private PokedexHelper() {
    }
}
