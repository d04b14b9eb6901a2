// Stand-in for Pixelmon's form data.
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.ArrayList;
import java.util.List;

public class Stats {
    private final String name;
    private final List<GenderProperties> genders;

    public Stats(String name, List<GenderProperties> genders) {
        this.name = name;
        this.genders = genders;
    }

    public String getName() {
        return name;
    }

    public String getTranslationKey() {
        return "pixelmon.form." + name;
    }

    public List<Gender> getPossibleGenders() {
        List<Gender> possible = new ArrayList<>();
        for (GenderProperties properties : genders) possible.add(properties.gender());
        return possible;
    }

    public GenderProperties getGenderProperties(Gender gender) {
        for (GenderProperties properties : genders) {
            if (properties.gender() == gender) return properties;
        }
        return null;
    }

    /** The default palette of the first gender that has one, or null. */
    public PaletteProperties getFirstPalette() {
        for (GenderProperties properties : genders) {
            if (properties.getDefaultPalette() != null) return properties.getDefaultPalette();
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
