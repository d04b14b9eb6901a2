// Stand-in for Pixelmon's party storage; slots name species by dex and are read into Pokémon on demand.
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.ArrayList;
import java.util.List;

public class PlayerPartyStorage {
    private final List<Slot> slots;

    public PlayerPartyStorage(List<Slot> slots) {
        this.slots = slots;
    }

    /** Fails when a slot names a species or form the registry does not know. */
    public List<Pokemon> getTeam() {
        List<Pokemon> team = new ArrayList<>();
        for (Slot slot : slots) {
            Species species = PixelmonSpecies.fromNationalDex(slot.dex());
            if (species == null) throw new IllegalStateException("Party slot holds unknown species #" + slot.dex());
            Stats form = slot.form().isEmpty() ? species.getDefaultForm() : species.getForm(slot.form());
            if (form == null) throw new IllegalStateException("Party slot holds unknown form " + slot.form());
            team.add(new Pokemon(species, form, slot.level(), slot.health(), slot.maxHealth()));
        }
        return team;
    }

    public record Slot(int dex, String form, int level, int health, int maxHealth) {
    }
}
