package com.elletia.pixelnav.client;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.AABB;

/**
 * Scans the loaded world for nearby Pixelmon and groups them by
 * (species, form).
 *
 * <p>Groups carry the entity ids of every matching Pokémon.
 */
public final class NearbyPokemon {

    /** Size in blocks of the scan box centred on the local player. */
    private static final double RANGE = 128.0;

    private NearbyPokemon() {}

    /** {@code "dex|form"} → entity ids of the matching Pokémon currently loaded nearby. */
    public static Map<String, List<Integer>> scan() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Outside a world this returns an empty immutable map, not a new HashMap.
        if (player == null || mc.level == null) return Map.of();

        Map<String, List<Integer>> groups = new HashMap<>();
        // AABB.ofSize takes full widths, so 128 reaches 64 blocks out from the player on each
        // axis.
        List<PixelmonEntity> nearby = mc.level.getEntitiesOfClass(
                PixelmonEntity.class, AABB.ofSize(player.position(), RANGE, RANGE, RANGE));

        for (PixelmonEntity entity : nearby) {
            Species species = entity.getSpecies();
            if (species == null) continue;
            Stats stats = entity.getForm();
            // Every default form maps to an empty form string, so they share one key, e.g. dex 25
            // gives "25|".
            String form = (stats != null && !species.isDefaultForm(stats)) ? stats.getName() : "";
            groups.computeIfAbsent(key(species.getDex(), form), k -> new ArrayList<>()).add(entity.getId());
        }
        return groups;
    }

    /** Canonical {@code "dex|form"} key. */
    public static String key(int dex, String form) {
        // Example: key(25, "") gives "25|". Lookups must build keys the same way to match scan()
        // groups.
        return dex + "|" + form;
    }
}
