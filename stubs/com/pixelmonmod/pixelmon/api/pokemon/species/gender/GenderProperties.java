// Stand-in for Pixelmon's per-gender looks.
package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.List;

public record GenderProperties(Gender gender, List<PaletteProperties> palettes) {

    public PaletteProperties getDefaultPalette() {
        return palettes.isEmpty() ? null : palettes.get(0);
    }
}
