// Stand-in for Pixelmon's times of day.
package com.pixelmonmod.pixelmon.api.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public enum WorldTime {
    DAWN, MORNING, DAY, MIDDAY, AFTERNOON, DUSK, NIGHT, MIDNIGHT;

    public String getTranslationKey() {
        return "pixelmon.worldtime." + name().toLowerCase(Locale.ROOT);
    }

    /** The times the level is in now; several overlap, as DAY and MORNING do. */
    public static List<WorldTime> getCurrent(Level level) {
        List<WorldTime> current = new ArrayList<>();
        for (String name : ((ServerLevel) level).times) current.add(valueOf(name));
        return current;
    }
}
