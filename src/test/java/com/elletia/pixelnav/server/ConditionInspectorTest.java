/*
 * Checks the condition rows ConditionInspector builds for a spawn, measured against where the
 * player stands. describe merges level overrides into the sample world, replaces its spawners with
 * one tracking spawner holding the given spawn, and loads the world. It then inspects that spawn
 * info against the player's context. Each row carries a type, a '|'-joined value and whether the
 * player meets it.
 */
package com.elletia.pixelnav.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elletia.pixelnav.spawn.ConditionEntry;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import example.Game;
import example.World;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The player stands at block 100, 64, -21 of the sample world: plains, overworld, day, clear, light 15, open sky. */
class ConditionInspectorTest {

    static List<ConditionEntry> describe(String spawn, String level) throws Exception {
        JsonObject world = Game.sampleWorld();
        // Each key in the override replaces the one in the world's level object, and the rest stay
        // unchanged.
        Game.json(level).entrySet().forEach(change -> world.getAsJsonObject("level").add(change.getKey(), change.getValue()));
        world.add("spawners", Game.json("{\"s\": [{\"kind\": \"tracking\", \"spawns\": [" + spawn + "]}]}").get("s"));
        World loaded = new World(world);
        // Loading the World is what fills PixelmonSpawning.coordinator, so the spawner is read
        // only after that.
        return ConditionInspector.describe(PixelmonSpawning.coordinator.spawners.get(0).spawnInfos.get(0),
                WorldContext.of(loaded.serverPlayer));
    }

    static List<ConditionEntry> describe(String fields) throws Exception {
        // Builds a level 1-2 Pikachu of rarity 1 with the given extra fields, in an unchanged
        // level.
        return describe("{\"species\": 25, \"minLevel\": 1, \"maxLevel\": 2, \"rarity\": 1, " + fields + "}", "{}");
    }

    static ConditionEntry row(String type, String value, boolean met) {
        return new ConditionEntry(type, value, met);
    }

    @Test
    void rowsComeInAFixedOrder() throws Exception {
        // The rows come out in this order whatever the JSON order. Here DAY|NIGHT is met by day,
        // STORM and light ≥ 16 are not met at light 15, and the excluded DAY fails while the
        // excluded RAIN holds.
        assertEquals(List.of(row("location", "Land", true), row("time", "DAY|NIGHT", true), row("weather", "STORM", false),
                row("sees_sky", "true", true), row("y_range", "60 - 70", true), row("light", "≥ 16", false),
                row("moon_phase", "4", false), row("temperature", "0.9", false), row("excluded", "time|DAY", false),
                row("excluded", "weather|RAIN", true)),
                describe("\"locationTypes\": [\"Land\"], \"anticondition\": {\"weathers\": [\"RAIN\"], \"times\": [\"DAY\"]}, "
                        + "\"condition\": {\"temperature\": 0.9, \"moonPhase\": 4, \"minLightLevel\": 16, \"minY\": 60, "
                        + "\"maxY\": 70, \"seesSky\": true, \"weathers\": [\"STORM\"], \"times\": [\"DAY\", \"NIGHT\"]}"));
    }

    @Test
    void typedLocationTypesWinAndTypesNeedingAnotherSkyDoNotCount() throws Exception {
        // When both lists are given, the typed location list is used and the string list is
        // ignored.
        assertEquals(List.of(row("location", "Land", true)),
                describe("\"locationTypes\": [\"Land\"], \"stringLocationTypes\": [\"Cave\"]"));
        // Cave and Water are not met under open sky, while the lower-case "cave" with no sky is
        // met and keeps its case.
        assertEquals(List.of(row("location", "Cave|Water", false)), describe("\"stringLocationTypes\": [\"Cave\", \"Water\"]"));
        String underground = "{\"species\": 25, \"minLevel\": 1, \"maxLevel\": 2, \"rarity\": 1, \"stringLocationTypes\": [\"cave\"]}";
        assertEquals(List.of(row("location", "cave", true)), describe(underground, "{\"sky\": false}"));
        // An empty list gives no row at all.
        assertEquals(List.of(), describe("\"stringLocationTypes\": []"));
    }

    @Test
    void rangesAreInclusiveAndMayBeOpenOnEitherEnd() throws Exception {
        // Bounds are inclusive: y 64 meets ≥ 64 and x 100 meets 100 - 100, while z -21 fails ≤
        // -22.
        assertEquals(List.of(row("y_range", "≥ 64", true), row("x_range", "100 - 100", true), row("z_range", "≤ -22", false)),
                describe("\"condition\": {\"minY\": 64, \"minX\": 100, \"maxX\": 100, \"maxZ\": -22}"));
    }

    @Test
    void dimensionsMatchByFullIdOrPathAcrossBothLists() throws Exception {
        // Dimensions and worlds are merged into one row, and the upper-case OVERWORLD still
        // matches.
        assertEquals(List.of(row("dimension", "the_nether|OVERWORLD", true)),
                describe("\"condition\": {\"dimensions\": [\"the_nether\"], \"worlds\": [\"OVERWORLD\"]}"));
        assertEquals(List.of(row("dimension", "minecraft:overworld", true)),
                describe("\"condition\": {\"dimensions\": [\"minecraft:overworld\"]}"));
        assertEquals(List.of(row("dimension", "minecraft:the_end", false)),
                describe("\"condition\": {\"worlds\": [\"minecraft:the_end\"]}"));
    }

    @Test
    void structuresMatchByIdOrPath() throws Exception {
        // The mixed-case first entry still matches, while desert_pyramid alone does not.
        assertEquals(List.of(row("structure", "Minecraft:Village_Plains|desert_pyramid", true)),
                describe("\"condition\": {\"structures\": [\"Minecraft:Village_Plains\", \"desert_pyramid\"]}"));
        assertEquals(List.of(row("structure", "desert_pyramid", false)),
                describe("\"condition\": {\"structures\": [\"desert_pyramid\"]}"));
    }

    @Test
    void blockRequirementsAreNotesThatAlwaysReadMet() throws Exception {
        // Block needs are always shown as met. An excluded base block appears as a plain
        // base_block row with its namespace filled in.
        assertEquals(List.of(row("base_block", "minecraft:sand|#minecraft:logs", true), row("nearby_block", "minecraft:lily_pad", true),
                row("base_block", "minecraft:grass_block", true)),
                describe("\"condition\": {\"baseBlocks\": [\"minecraft:sand\", \"#minecraft:logs\"], "
                        + "\"neededNearbyBlocks\": [\"minecraft:lily_pad\"]}, \"anticondition\": {\"baseBlocks\": [\"grass_block\"]}"));
    }
}
