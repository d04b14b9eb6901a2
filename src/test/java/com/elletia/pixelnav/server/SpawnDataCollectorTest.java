/*
 * Runs SpawnDataCollector.collect against a sample World whose spawners are replaced by one
 * tracking spawner holding the spawn infos each test lists, then checks the first category's rows
 * as flat strings. Each row string joins display name, form, level range, rarity and percentage,
 * so one equality check covers merging, sorting and percent math together.
 */
package com.elletia.pixelnav.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elletia.pixelnav.spawn.SpawnCategory;
import com.elletia.pixelnav.spawn.SpawnEntry;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SelectionAlgorithm;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import example.Game;
import example.World;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SpawnDataCollectorTest {

    static World world(String spawns) throws Exception {
        JsonObject world = Game.sampleWorld();
        // Game.json only returns an object, so the array is wrapped under "s" and read back out;
        // it replaces the sample world's spawners with this single tracking spawner.
        world.add("spawners", Game.json("{\"s\": [{\"kind\": \"tracking\", \"spawns\": [" + spawns + "]}]}").get("s"));
        return new World(world);
    }

    static String spawn(int dex, String form, int min, int max, int rarity) {
        return "{\"species\": " + dex + ", \"form\": \"" + form + "\", \"minLevel\": " + min + ", \"maxLevel\": " + max
                + ", \"rarity\": " + rarity + "}";
    }

    static List<String> rows(SpawnCategory category) {
        return category.entries().stream().map(entry -> entry.displayName() + "/" + entry.form() + " " + entry.minLevel() + "-"
                + entry.maxLevel() + " x" + entry.rarity() + " " + entry.percentage() + "%").toList();
    }

    @Test
    void infosWithEqualStringsShareARowAndRowsSortByChanceThenName() throws Exception {
        // The two alolan infos build equal strings and land in one row with rarity 100 + 100 =
        // 200, while the stub selection counts each distinct string once: 100 of 50 + 100 + 50 +
        // 50 = 250 gives 40%, the others 50 / 250 = 20%, and the three 20% rows tie and fall back
        // to name order.
        World world = world(String.join(",", spawn(41, "", 5, 9, 50), spawn(19, "alolan", 3, 6, 100),
                spawn(19, "alolan", 3, 6, 100), spawn(43, "", 5, 9, 50), spawn(19, "", 2, 4, 50)));
        SpawnCategory standard = SpawnDataCollector.collect(world.serverPlayer).categories().get(0);
        assertEquals(List.of("Rattata/alolan 3-6 x200.0 40.0%", "Oddish/ 5-9 x50.0 20.0%", "Rattata/ 2-4 x50.0 20.0%",
                "Zubat/ 5-9 x50.0 20.0%"), rows(standard));
        assertEquals(-1.0F, standard.spawnChance());
    }

    @Test
    void aRowTheSelectionLeavesOutReadsZero() throws Exception {
        World world = world(String.join(",", spawn(16, "", 2, 6, 10), spawn(150, "", 70, 70, 1)));
        AbstractSpawner spawner = PixelmonSpawning.coordinator.spawners.get(0);
        // Only the second info's string gets a share, so the first still yields a row but reads
        // 0.0% and sorts below the 100% one.
        spawner.selectionAlgorithm = new SelectionAlgorithm() {
            @Override
            public Map<String, Double> getPercentages(AbstractSpawner from, Map<SpawnLocation, List<SpawnInfo>> possible) {
                return Map.of(spawner.spawnInfos.get(1).toString(), 100.0);
            }
        };
        List<SpawnEntry> entries = SpawnDataCollector.collect(world.serverPlayer).categories().get(0).entries();
        assertEquals(List.of("Mewtwo/ 70-70 x1.0 100.0%", "Pidgey/ 2-6 x10.0 0.0%"), rows(entries));
        assertEquals(List.of(true, false), entries.stream().map(SpawnEntry::legendary).toList());
    }

    static List<String> rows(List<SpawnEntry> entries) {
        return rows(SpawnCategory.continuous("standard", entries));
    }

    @Test
    void aSpotWithNoRoomToSpawnGivesNoCategory() throws Exception {
        JsonObject sample = Game.sampleWorld();
        // Stone at the feet gives the Land type, so the stub location calculator returns no spot
        // and the collector returns no categories at all.
        sample.getAsJsonObject("level").addProperty("feet", "minecraft:stone");
        World world = new World(sample);
        assertEquals(List.of(), SpawnDataCollector.collect(world.serverPlayer).categories());
    }
}
