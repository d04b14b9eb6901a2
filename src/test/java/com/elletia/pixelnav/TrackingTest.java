/*
 * Tests the nearby and caught markers on the location grid and the tracking arrow they start.
 * world() puts the far Pidgey ahead of the near one, so a test passes only if tracking picks the
 * nearest entity rather than the first listed. Card x positions are 97, 145, 193 and 241, and
 * markers sit at fixed offsets from them.
 */
package com.elletia.pixelnav;

import static com.elletia.pixelnav.LocationAppTest.open;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import example.Game;

import org.junit.jupiter.api.Test;

/** Nearby and caught markers, and the tracking arrow, through the example. */
class TrackingTest {
    /**
     * The nearby marker on the first card, drawn as a 12x12 item at 129,50.
     */
    static final String MARKER = "click 135 56";

    /** The sample world with the far Pidgey listed before the near one. */
    static JsonObject world() throws Exception {
        JsonObject world = Game.sampleWorld();
        JsonArray entities = world.getAsJsonArray("entities");
        // Moves the first entity to the end of the list.
        entities.add(entities.remove(0));
        return world;
    }

    @Test
    void nearbyMarkerTracksTheNearestWithAnArrow() throws Exception {
        try (Game game = new Game(world())) {
            String grid = open(game);
            assertTrue(grid.contains("item 129,50 12x12 pixelmon:quest_editor"), grid);
            // Markers sit on the first and fourth cards only.
            assertTrue(grid.contains("item 273,50 12x12 pixelmon:quest_editor"), grid);
            assertFalse(grid.contains("item 177,50"), "the regular Rattata is not nearby, only the Alolan one");
            assertTrue(game.run("move 135 56", "render").contains("tooltip 135,56 \"Nearby - click to track\""));
            assertTrue(game.run(MARKER).contains("screen none"));
            String arrow = game.run("render");
            // Clicking the marker closes the screen and starts tracking. The arrow is drawn at
            // 240,192 with a direction vector, and the distance below it is in whole blocks.
            assertTrue(arrow.contains("item 240,192 pixelnav:track_arrow up -0.99,0.11,0.00\n  text 213,218 #FFFFFFFF \"10 blocks\""), arrow);
            String walked = game.run("walk 100.5 64 -30.5", "render");
            assertTrue(walked.contains("pixelnav:track_arrow up -0.70,0.08,-0.70") && walked.contains("\"14 blocks\""), walked);
            // F1 hides the HUD and the arrow with it; pressing F1 again brings both back.
            assertFalse(game.run("press F1", "render").contains("track_arrow"));
            assertTrue(game.run("press F1", "render").contains("track_arrow"));
        }
    }

    @Test
    void theArrowGoesWhenTheTargetDiesOrTheDeviceOpens() throws Exception {
        try (Game game = new Game(world())) {
            open(game);
            game.run(MARKER);
            // Killing the tracked entity removes the arrow at once, and it stays gone after a
            // tick.
            assertFalse(game.run("kill 3", "render").contains("track_arrow"));
            assertFalse(game.run("tick", "render").contains("track_arrow"));
            open(game);
            game.run(MARKER);
            // With the near Pidgey dead, the marker now tracks the far one, 39 blocks away.
            assertTrue(game.run("render").contains("\"39 blocks\""));
            // Opening the device with N ends tracking.
            assertFalse(game.run("press N", "press ESCAPE", "render").contains("track_arrow"));
        }
    }

    @Test
    void anUnloadedTargetIsDroppedForGood() throws Exception {
        try (Game game = new Game(world())) {
            open(game);
            game.run(MARKER);
            // Walking 200 blocks away unloads the target, and walking back does not restore the
            // arrow.
            assertFalse(game.run("walk 300.5 64 -20.5", "render").contains("track_arrow"));
            assertFalse(game.run("walk 100.5 64 -20.5", "render").contains("track_arrow"));
        }
    }

    @Test
    void caughtSpeciesAndFormsCarryAPokeBall() throws Exception {
        try (Game game = new Game(world())) {
            String grid = open(game);
            // 10x10 Poké Balls at x 98 and 146 mark caught entries on the first and second cards,
            // but not on the third and fourth.
            assertTrue(grid.contains("item 98,71 10x10 pixelmon:poke_ball"), grid);
            assertTrue(grid.contains("item 146,71 10x10 pixelmon:poke_ball"), grid);
            assertFalse(grid.contains("item 194,71") || grid.contains("item 242,71"), grid);
        }
    }
}
