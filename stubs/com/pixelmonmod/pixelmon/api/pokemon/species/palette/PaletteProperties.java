// Stand-in for Pixelmon's palette: a named look with its menu sprite.
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import net.minecraft.resources.ResourceLocation;

public record PaletteProperties(ResourceLocation getSprite) {
}
