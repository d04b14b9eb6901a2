// Stand-in for Pixelmon's Pokémon: species, form, level and health.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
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

    /** The default palette's sprite of the form's first gender. */
    public ResourceLocation getSprite() {
        for (Gender gender : form.getPossibleGenders()) {
            PaletteProperties palette = form.getGenderProperties(gender).getDefaultPalette();
            if (palette != null) return palette.getSprite();
        }
        return null;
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
