// Stand-in for Pixelmon's Pokémon: species, form, level and health.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Pokemon extends PokemonBase {
    private final int level;
    private final int health;
    private final int maxHealth;

    public Pokemon(Species species, Stats form, int level, int health, int maxHealth) {
        super(species, form);
        this.level = level;
        this.health = health;
        this.maxHealth = maxHealth;
    }

    /** The sprite of the form's first default palette. */
    public ResourceLocation getSprite() {
        PaletteProperties palette = form.getFirstPalette();
        return palette == null ? null : palette.getSprite();
    }

    public Component getDisplayName() {
        return species.getNameTranslation();
    }

    public int getPokemonLevel() {
        return level;
    }

    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return maxHealth;
    }
}
