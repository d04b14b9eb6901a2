/*
 * Drives the location app end to end through the example Game harness. Each test builds or edits a
 * sample world as JSON, runs textual commands such as bind, press, tick, render, click, scroll,
 * wait and walk, and checks the logged output. That output lists packets, drawn text with
 * position, colour and scale, textures and tooltips. open brings the app up with the server's
 * answer already shown, and sprites reads species sprite names out of such a frame. Click
 * coordinates are screen positions of controls, so moving a widget means updating them here.
 */
package com.elletia.pixelnav;

import static com.elletia.pixelnav.StartTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import example.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The location app through the example: scan, grid, spawn attempt line, details and help. */
class LocationAppTest {
    /**
     * StartTest shows open_location starts unbound, so every test binds it to L before pressing L.
     */
    static final String OPEN = "bind key.pixelnav.open_location L";
    /**
     * In the sample world this lands on the card whose details show Pikachu, as the details test
     * checks.
     */
    static final String CARD = "click 119 81";
    /**
     * The right chevron, which steps to the next category and wraps from the last to the first.
     */
    static final String NEXT = "click 173 37";

    /**
     * The tick between pressing and rendering lets the request get its answer, so the frame shows
     * the grid rather than "Scanning...".
     */
    static String open(Game game) throws Exception {
        return game.run(OPEN, "press L", "tick", "render");
    }

    /** The grid's sprites, in drawing order. */
    static List<String> sprites(String frame) {
        List<String> sprites = new ArrayList<>();
        // Captures the path after "sprites/" up to ".png" with no whitespace, so
        // "sprites/019-alolan.png" yields "019-alolan".
        Matcher matcher = Pattern.compile("sprites/(\\S+)\\.png").matcher(frame);
        while (matcher.find()) sprites.add(matcher.group(1));
        return sprites;
    }

    /**
     * Without a tick only the request goes out and "Scanning..." is drawn; one tick brings the
     * reply and the first category.
     */
    @Test
    void openingScansAndShowsTheServersAnswer() throws Exception {
        try (Game game = new Game()) {
            String asked = game.run(OPEN, "press L", "render");
            assertTrue(asked.contains("packet pixelnav:request_location_data to server"), asked);
            assertTrue(asked.contains("\"Scanning...\""), asked);
            String answered = game.run("tick", "render");
            assertTrue(answered.contains("packet pixelnav:location_data to client"), answered);
            assertTrue(answered.contains("text 112,32 #FFFCFCFC \"Standard\""), answered);
            // The page count counts categories, not grid pages: the sample world reports two, and
            // the first holds 5 entries.
            assertTrue(answered.contains("\"Page 1 of 2 (5 entries)\""), answered);
            assertTrue(answered.contains("\"Plains\"") && answered.contains("location/day_symbol.png"), answered);
        }
    }

    /**
     * The refresh button sits at 212,37; each step checks whether a click sends a new request.
     */
    @Test
    void asksAgainOnlyWhenStaleOrRefreshedAndNeverTooOften() throws Exception {
        String request = "request_location_data";
        try (Game game = new Game()) {
            // The wait with no tick leaves the first request unanswered, so it is still in flight.
            game.run(OPEN, "press L", "wait 600");
            assertFalse(game.run("click 212 37").contains(request), "none while one is in flight");
            assertTrue(game.run("tick", "render", "click 212 37").contains(request));
            // The previous request went out in the step before, so this click falls inside the 500
            // ms gap.
            assertFalse(game.run("tick", "click 212 37").contains(request), "none within 500 ms");
            assertTrue(game.run("wait 500", "click 212 37").contains(request));
            game.run("tick", "press ESCAPE", "wait 500");
            assertFalse(game.run("press L").contains(request), "fresh scan is kept");
            // The player starts at block 100, 64, -21, so z -28.5 is 8 blocks away and z -29.5 is
            // 9, which makes the scan stale.
            game.run("press ESCAPE", "walk 100.5 64 -28.5");
            assertFalse(game.run("press L").contains(request), "8 blocks away is still fresh");
            game.run("press ESCAPE", "walk 100.5 64 -29.5");
            assertTrue(game.run("press L").contains(request));
        }
    }

    /**
     * The standard spawner is moved to the end, yet Standard still comes first, so category order
     * does not follow the list. The "roaming" legendary spawner never shows up.
     */
    @Test
    void categoriesComeInOrderFromTheReportedSpawnersOnly() throws Exception {
        JsonObject world = Game.sampleWorld();
        JsonArray spawners = world.getAsJsonArray("spawners");
        // Removing index 0 and adding it back last puts the original second spawner first, then
        // megaboss, roaming and the standard one.
        JsonObject own = spawners.remove(0).getAsJsonObject();
        spawners.add(Game.json("{\"kind\": \"legendary\", \"name\": \"megaboss\", \"spawns\": [{\"species\": 151, "
                + "\"minLevel\": 40, \"maxLevel\": 40, \"rarity\": 1}]}"));
        spawners.add(Game.json("{\"kind\": \"legendary\", \"name\": \"roaming\", \"spawns\": [{\"species\": 129, "
                + "\"minLevel\": 1, \"maxLevel\": 1, \"rarity\": 1}]}"));
        spawners.add(own);
        try (Game game = new Game(world)) {
            String first = open(game);
            assertTrue(first.contains("\"Standard\"") && first.contains("\"Page 1 of 3 (5 entries)\""), first);
            String second = game.run(NEXT, "render");
            assertTrue(second.contains("\"Legendary\"") && second.contains("\"Page 2 of 3 (2 entries)\""), second);
            String third = game.run(NEXT, "render");
            assertTrue(third.contains("\"Mega Boss\"") && third.contains("\"Page 3 of 3 (1 entries)\""), third);
            assertEquals(List.of("151"), sprites(third));
            // From the third category NEXT wraps back to the first.
            assertTrue(game.run(NEXT, "render").contains("\"Page 1 of 3 (5 entries)\""));
            // The left chevron at 97,37 wraps from the first category to the last.
            assertTrue(game.run("click 97 37", "render").contains("\"Mega Boss\""));
            assertFalse((first + second + third).contains("sprites/129"));
        }
    }

    @Test
    void withoutSpawnersTheScanIsEmpty() throws Exception {
        JsonObject world = Game.sampleWorld();
        // With no spawners key the answer is empty, and both chevrons get the dim tint used for
        // disabled ones.
        world.remove("spawners");
        try (Game game = new Game(world)) {
            String out = open(game);
            assertTrue(out.contains("\"Nothing can spawn here right now\""), out);
            assertTrue(out.contains("prev_button.png tint #66A7EACF") && out.contains("next_button.png tint #66A7EACF"), out);
        }
    }

    /**
     * Cards run left to right at x 97, 145, 193, 241 and 289, ordered by falling chance.
     */
    @Test
    void gridShowsCardsByChanceAndSortFlipsThem() throws Exception {
        JsonObject world = Game.sampleWorld();
        world.getAsJsonObject("level").addProperty("sky", false);
        // The sixth spawn gets Cave and Surface Water, which puts its card on the water platform.
        // FormattingTest shows a liquid location picks the platform before the biome.
        Game.spawns(world).get(5).getAsJsonObject().add("locationTypes", Game.json("{\"a\": [\"Cave\", \"Surface Water\"]}").get("a"));
        try (Game game = new Game(world)) {
            String frame = open(game);
            assertEquals(List.of("016", "019", "043", "041", "019-alolan"), sprites(frame));
            // A card's chance is printed unrounded at half scale.
            assertTrue(frame.contains("text 93,90 #FFFCFCFC scale 0.50 \"37.03703703703704%\""), frame);
            assertTrue(frame.contains("location/day_symbol.png"), frame);
            assertTrue(frame.contains("texture 241,51 45x45 pixelnav:textures/gui/biome_platforms/water.png"), frame);
            assertTrue(frame.contains("texture 97,51 45x45 pixelnav:textures/gui/biome_platforms/plains.png"), frame);
            // 311,81 lies on the fifth card, the Alolan Rattata, whose tooltip shows its level
            // range.
            assertTrue(game.run("move 311 81", "render").contains("tooltip 311,81 \"Rattata (Alolan) (Lv. 3-6)\""));
            // The sort button at 192,37 flips the order to ascending, so the sprite list comes
            // back reversed.
            String sorted = game.run("click 192 37", "render");
            assertTrue(sorted.contains("sort_button_ascending.png"), sorted);
            assertEquals(List.of("019-alolan", "041", "043", "019", "016"), sprites(sorted));
        }
    }

    @Test
    void aSingleCategoryDisablesTheChevrons() throws Exception {
        JsonObject world = Game.sampleWorld();
        // Removing the second spawner leaves one category: both chevrons are dim, and NEXT plays
        // no sound and stays on page 1 of 1.
        world.getAsJsonArray("spawners").remove(1);
        try (Game game = new Game(world)) {
            assertTrue(open(game).contains("prev_button.png tint #66A7EACF"));
            String out = game.run(NEXT, "render");
            assertFalse(out.contains("sound"), out);
            assertTrue(out.contains("\"Page 1 of 1 (5 entries)\""), out);
        }
    }

    @Test
    void theWheelScrollsATallGrid() throws Exception {
        JsonObject world = Game.sampleWorld();
        JsonArray spawns = Game.spawns(world);
        // Fourteen more entries raise the grid to four rows and change each card's share, hence
        // the new Pidgey percentage.
        for (int i = 0; i < 14; i++) spawns.add(Game.json("{\"species\": 16, \"minLevel\": " + i + ", \"maxLevel\": 50, \"rarity\": 1}"));
        try (Game game = new Game(world)) {
            String pidgey = " #FFFCFCFC scale 0.50 \"37.174721189591075%\"";
            assertTrue(open(game).contains("text 91,90" + pidgey));
            // Four rows overflow the 176 px grid by 20 px, so one notch down scrolls to the end.
            String scrolled = game.run("scroll 200 120 -1", "render");
            assertTrue(scrolled.contains("text 91,70" + pidgey), scrolled);
            // Five notches up cannot go above the top, so the text returns to y 90.
            assertTrue(game.run("scroll 200 120 5", "render").contains("text 91,90" + pidgey));
        }
    }

    /**
     * Only legendary categories draw an attempt line with its chance and a countdown in minutes
     * and seconds.
     */
    @Test
    void legendaryCategoriesShowTheAttemptChanceAndCountdown() throws Exception {
        JsonObject world = Game.sampleWorld();
        world.getAsJsonArray("spawners").add(Game.json("{\"kind\": \"legendary\", \"name\": \"megaboss\", \"nextAttemptSeconds\": -5, "
                + "\"spawns\": [{\"species\": 151, \"minLevel\": 40, \"maxLevel\": 40, \"rarity\": 1}]}"));
        try (Game game = new Game(world)) {
            assertFalse(open(game).contains("chance, next in"));
            String legendary = game.run(NEXT, "render");
            // Either 2:04 or 2:05 is accepted, since the frame can land on either side of a
            // second.
            assertTrue(legendary.contains("\"25.0% chance, next in 2:04\"") || legendary.contains("\"25.0% chance, next in 2:05\""), legendary);
            // After about 2.1 s the countdown still reads 2:0x, but the next render proves it has
            // moved off 2:04.
            assertTrue(game.run("wait 2100", "render").contains("chance, next in 2:0"));
            assertFalse(game.run("render").contains("next in 2:04\""));
            // The megaboss category was given -5 seconds, and a countdown already past zero is
            // drawn as 0:00.
            assertTrue(game.run(NEXT, "render").contains("\"10.0% chance, next in 0:00\""));
        }
    }

    /**
     * Met rows are drawn in green #FF1E6B34 and unmet ones in red #FF8F2F2A. The player stands on
     * surface land on a clear day.
     */
    @Test
    void aCardOpensItsDetailsWhichCloseOnTheStripOrOnPaging() throws Exception {
        JsonObject world = Game.sampleWorld();
        JsonObject pikachu = Game.spawns(world).get(3).getAsJsonObject();
        pikachu.add("anticondition", Game.json("{\"times\": [\"NIGHT\"], \"weathers\": [\"CLEAR\"]}"));
        // Raising Pikachu's rarity to 1000 is what makes its share 80.645...%.
        pikachu.addProperty("rarity", 1000);
        try (Game game = new Game(world)) {
            open(game);
            String details = game.run(CARD, "render");
            assertTrue(details.contains("texture 247,26 146x218 pixelnav:textures/gui/spawndata/menu.png"), details);
            assertTrue(details.contains("text 292,38 #FF23282B \"Pikachu\"\n  text 292,50 #FF6B7778 scale 0.75 \"No. 25\""), details);
            assertTrue(details.contains("\"4 - 9\"") && details.contains("\"80.64516129032258%\""), details);
            assertTrue(details.contains("#FF1E6B34 scale 0.75 \"Can spawn\""), details);
            assertTrue(details.contains("\"Location:\"\n  text 261,135 #FF1E6B34 scale 0.75 \"Surface Land\""), details);
            assertTrue(details.contains("\"Weather:\"\n  text 261,153 #FF8F2F2A scale 0.75 \"Storm\""), details);
            assertTrue(details.contains("\"Standing on:\"\n  text 261,171 #FF1E6B34 scale 0.75 \"Grass Block, #dirt\""), details);
            // It is day, so the excluded Night is met; the weather is clear, so the excluded Clear
            // is not.
            assertTrue(details.contains("\"Time (excluded):\"\n  text 261,189 #FF1E6B34 scale 0.75 \"Night\""), details);
            assertTrue(details.contains("\"Weather (excluded):\"\n  text 261,207 #FF8F2F2A scale 0.75 \"Clear\""), details);
            // 244,135 is just left of the details panel, which starts at x 247; clicking there
            // closes it.
            assertFalse(game.run("click 244 135", "render").contains("spawndata/menu.png"));
            assertTrue(game.run(CARD, "render").contains("spawndata/menu.png"));
            // Paging to another category also closes an open details panel.
            assertFalse(game.run(NEXT, "render").contains("spawndata/menu.png"));
        }
    }

    /**
     * The help button sits at 98,236; while help is open it swallows clicks meant for the grid.
     */
    @Test
    void helpShowsThreeParagraphsAndHoldsTheClicks() throws Exception {
        try (Game game = new Game()) {
            open(game);
            String help = game.run("click 98 236", "render");
            assertTrue(help.contains("text 108,70 #FFFCFCFC \"The location app lists what can spawn around\""), help);
            assertTrue(help.contains("text 108,115 #FFFCFCFC \"Click a Pokémon to see its levels, its share\""), help);
            assertTrue(help.contains("text 108,150 #FFFCFCFC \"A pin marks a Pokémon that is nearby right\""), help);
            String behind = game.run(CARD, "render");
            assertFalse(behind.contains("spawndata/menu.png"), behind);
            // Help is still drawn exactly once, so the card click neither opened details nor
            // stacked a second help.
            assertEquals(1, count(behind, "\"The location app lists"), behind);
            // Clicking at 95,55 dismisses help with a sound; after that a card click opens details
            // again.
            String dismissed = game.run("click 95 55", "render");
            assertTrue(dismissed.contains("sound") && !dismissed.contains("The location app"), dismissed);
            assertTrue(game.run(CARD, "render").contains("spawndata/menu.png"));
        }
    }
}
