// Stand-in for Pixelmon's species: dex number, name, forms (the first is the default) and rarity flags.
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.List;

import net.minecraft.network.chat.Component;

public class Species {
    private final int dex;
    private final String name;
    private final List<Stats> forms;
    private final boolean legendary;
    private final boolean mythical;
    private final boolean ultraBeast;

    public Species(int dex, String name, List<Stats> forms, boolean legendary, boolean mythical, boolean ultraBeast) {
        this.dex = dex;
        this.name = name;
        this.forms = forms;
        this.legendary = legendary;
        this.mythical = mythical;
        this.ultraBeast = ultraBeast;
    }

    public int getDex() {
        return dex;
    }

    public String getName() {
        return name;
    }

    public Component getNameTranslation() {
        return Component.translatableWithFallback("pixelmon." + name.toLowerCase(java.util.Locale.ROOT), name);
    }

    public Stats getDefaultForm() {
        return forms.get(0);
    }

    public boolean isDefaultForm(Stats form) {
        return form == getDefaultForm();
    }

    public Stats getForm(String formName) {
        for (Stats form : forms) {
            if (form.getName().equalsIgnoreCase(formName)) return form;
        }
        return null;
    }

    public PaletteProperties getFirstPaletteProperties() {
        for (Stats form : forms) {
            if (form.getFirstPalette() != null) return form.getFirstPalette();
        }
        return null;
    }

    public boolean isLegendary() {
        return legendary;
    }

    public boolean isMythical() {
        return mythical;
    }

    public boolean isUltraBeast() {
        return ultraBeast;
    }

    @Override
    public String toString() {
        return name;
    }
}
