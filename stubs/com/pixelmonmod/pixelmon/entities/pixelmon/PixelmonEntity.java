// Stand-in for Pixelmon's Pokémon entity.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PixelmonEntity extends Entity {
    private final Species species;
    private final Stats form;

    /**
     * Built without the entity type and level that Minecraft entity constructors take.
     */
    public PixelmonEntity(Species species, Stats form, Vec3 position) {
        super(position, 1.0F, 0.85F);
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
