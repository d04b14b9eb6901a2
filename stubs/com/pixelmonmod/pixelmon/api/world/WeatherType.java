// Stand-in for Pixelmon's weather kinds.
package com.pixelmonmod.pixelmon.api.world;

import java.util.Locale;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public enum WeatherType {
    CLEAR, RAIN, STORM;

    public String getTranslationKey() {
        return "pixelmon.weather." + name().toLowerCase(Locale.ROOT);
    }

    /**
     * Reads the weather name the world file stored on the level, where Pixelmon goes by the
     * level's rain and thunder state.
     */
    public static WeatherType get(Level level) {
        return valueOf(((ServerLevel) level).weather);
    }
}
