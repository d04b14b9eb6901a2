package com.elletia.pixelnav.client.gui.util;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Resolves the menu sprite and display name for a (dex, form) pair.
 */
public final class SpriteResolver {

    /** Sprite size in pixels. */
    public static final int SPRITE_SIZE = 32;

    /**
     * Keyed by "dex:form". A null form gives "25:null" and an empty form "25:", cached separately
     * but resolved to the same sprite.
     */
    private static final Map<String, ResourceLocation> SPRITES = new HashMap<>();

    /** The menu sprite, resolved on first request and cached. */
    public static ResourceLocation sprite(int dex, String form) {
        // Fallback results such as BROKEN_MODEL are cached too and are only retried after
        // clearCache.
        return SPRITES.computeIfAbsent(dex + ":" + form,
                key -> resolve(dex, form));
    }

    /** Name for a (dex, form), with the form appended when {@code form} is present. */
    public static Component name(int dex, String form, String speciesName) {
        Species species = species(dex);
        // An unknown dex shows the caller's plain name.
        if (species == null) return Component.literal(speciesName);

        Component name = species.getNameTranslation();
        if (form == null || form.isEmpty()) return name;

        Stats stats = species.getForm(form);
        // An unknown form shows the species name alone rather than an unresolved form key.
        if (stats == null) return name;
        return Component.translatable("gui.pixelnav.form", name, Component.translatable(stats.getTranslationKey()));
    }

    private static Species species(int dex) {
        try {
            return PixelmonSpecies.fromNationalDex(dex);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes the first gender's default palette sprite, falling back to the
     * species' first palette, and to the broken-model texture if neither has one.
     */
    private static ResourceLocation resolve(int dex, String form) {
        Species species = species(dex);
        if (species == null) return NavTextures.BROKEN_MODEL;

        Stats stats = (form != null && !form.isEmpty()) ? species.getForm(form) : species.getDefaultForm();
        // An unknown form uses the default form's sprites.
        if (stats == null) stats = species.getDefaultForm();

        if (stats != null) {
            // Genders are tried in the order given, and the first one with a default palette
            // sprite wins.
            for (Gender gender : stats.getPossibleGenders()) {
                GenderProperties genderProps = stats.getGenderProperties(gender);
                if (genderProps == null) continue;
                PaletteProperties palette = genderProps.getDefaultPalette();
                if (palette != null && palette.getSprite() != null) return palette.getSprite();
            }
        }

        // Reached when the stats are null or no gender yields a sprite.
        PaletteProperties fallback = species.getFirstPaletteProperties();
        return fallback != null && fallback.getSprite() != null ? fallback.getSprite() : NavTextures.BROKEN_MODEL;
    }

    /** Drop cached sprites so the next request resolves them again. */
    public static void clearCache() {
        SPRITES.clear();
    }

    private SpriteResolver() {
    }
}
