/*
 * Covers loading the mod, opening the device by key and item, the home app, the app switcher,
 * resource reload and logging out, all through the example Game harness. count and fanOut are
 * shared helpers, and LocationAppTest reuses count.
 */
package com.elletia.pixelnav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import example.Game;

import org.junit.jupiter.api.Test;

/** Loading the mod, opening the device, the home app and the app switcher, through the example. */
class StartTest {

    static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so one occurrence at the very end still
        // counts. For example, "a,b," split on "," gives ["a", "b", ""], and the count is 3 - 1 =
        // 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Hovers the switcher's handle over enough frames for the fan to open fully. */
    static String fanOut(Game game) throws Exception {
        // Three 120 ms waits, each followed by a render, let the fan animation run about 360 ms
        // before the caller acts.
        return game.run("move 240 240", "render", "wait 120", "render", "wait 120", "render", "wait 120", "render");
    }

    @Test
    void loadingRegistersItemsTabPayloadsKeysLayerAndReloadListener() throws Exception {
        try (Game game = new Game()) {
            // "creative" dumps what the mod registered; the asserts also pin the order of items
            // and the tab's first entry.
            String out = game.run("creative");
            assertTrue(out.contains("item pixelnav:track_arrow\nitem pixelnav:pokenav\n"), out);
            assertTrue(out.contains("tab pixelnav:pixelnav \"PixelNav\" after [minecraft:tools_and_utilities], icon pixelnav:pokenav\n"
                    + "  pixelnav:pokenav\n"), out);
            assertTrue(out.contains("payload pixelnav:request_location_data on channel pixelnav version 1, to server"), out);
            assertTrue(out.contains("payload pixelnav:location_data on channel pixelnav version 1, to client"), out);
            // open_pokenav defaults to N, while open_location ships unbound.
            assertTrue(out.contains("key mapping key.pixelnav.open_pokenav = N in key.categories.pixelnav"), out);
            assertTrue(out.contains("key mapping key.pixelnav.open_location = unbound in key.categories.pixelnav"), out);
            assertTrue(out.contains("hud layer pixelnav:track_arrow above all"), out);
            // The reload listener is an anonymous class, so its name ends in $1.
            assertTrue(out.contains("reload listener com.elletia.pixelnav.client.PixelNavClient$1"), out);
        }
    }

    @Test
    void keyAndItemOpenTheHomeApp() throws Exception {
        try (Game game = new Game()) {
            // N opens the home app, Escape closes it, and using the item opens it again.
            assertTrue(game.run("press N").contains("screen MainScreen"));
            assertTrue(game.run("press ESCAPE").contains("screen none"));
            assertTrue(game.run("use").contains("screen MainScreen"));
        }
    }

    @Test
    void anOpenScreenIsNeverReplacedAndKeysWaitForIt() throws Exception {
        try (Game game = new Game()) {
            assertTrue(game.run("bind key.pixelnav.open_location L", "press L").contains("screen LocationScreen"));
            // While the location screen is open, using the item and pressing N do not replace it.
            // Even after Escape and a tick, the home app never appears.
            String out = game.run("use", "press N", "press ESCAPE", "tick");
            assertFalse(out.contains("MainScreen"), out);
            assertTrue(out.contains("screen none"), out);
        }
    }

    @Test
    void homeAppShowsThePlayerAndTheParty() throws Exception {
        try (Game game = new Game()) {
            String out = game.run("press N", "render");
            // The player's face is cut from the Steve skin at uv 8,8.
            assertTrue(out.contains("minecraft:textures/entity/player/wide/steve.png uv 8,8"), out);
            assertTrue(out.contains("\"Ash\""), out);
            assertTrue(out.contains("\"2 of 6\""), out);
            assertTrue(out.contains("pixelmon:textures/sprites/025.png\n  text 130,61 #FF10362A scale 0.85 \"Pikachu\"\n"
                    + "  text 130,73 #FF2E6B54 scale 0.75 \"Lv. 12\"\n  text 213,76 #FF2E6B54 scale 0.60 \"30/35\""), out);
            assertTrue(out.contains("\"Pidgey\"") && out.contains("\"Lv. 8\"") && out.contains("\"5/22\""), out);
            // Two party members leave 4 of the 6 slots showing "Empty".
            assertEquals(4, count(out, "\"Empty\""), out);
        }
    }

    @Test
    void homeAppWithoutAReadablePartyShowsItUnavailable() throws Exception {
        JsonObject noParty = Game.sampleWorld();
        noParty.remove("party");
        JsonObject brokenParty = Game.sampleWorld();
        // A single member with an unknown species, 999, is enough to show the whole party as
        // unavailable, with all 6 slots empty.
        brokenParty.getAsJsonArray("party").add(Game.json("{\"species\": 999, \"level\": 1, \"health\": 1, \"maxHealth\": 1}"));
        for (JsonObject world : new JsonObject[] {noParty, brokenParty}) {
            try (Game game = new Game(world)) {
                String out = game.run("press N", "render");
                assertTrue(out.contains("\"Party unavailable\""), out);
                assertEquals(6, count(out, "\"Empty\""), out);
            }
        }
    }

    @Test
    void appSwitcherFansOutAndSwitchesApps() throws Exception {
        try (Game game = new Game()) {
            game.run("press N");
            // Before hovering, only the switcher's 20x20 handle is drawn at 230,234.
            assertTrue(game.run("render").contains("texture 230,234 20x20 pixelnav:textures/gui/radialmenu/radial_menu.png\n"));
            fanOut(game);
            String open = game.run("move 240 218", "render");
            // The hovered button switches to uv 160,0 and shows its app name as a tooltip.
            assertTrue(open.contains("texture 206,208 20x20 pixelnav:textures/gui/radialmenu/radial_menu.png uv 160,0\n"), open);
            assertTrue(open.contains("pixelnav:textures/gui/radialmenu/switch_off.png"), open);
            assertTrue(open.contains("tooltip 240,218 \"Location\""), open);
            // The three fanned buttons are at x 216, 240 and 264 on row 218. They open the home
            // app and the location app, or close the screen.
            assertTrue(game.run("click 240 218").contains("screen LocationScreen"));
            fanOut(game);
            assertTrue(game.run("click 216 218").contains("screen MainScreen"));
            fanOut(game);
            assertTrue(game.run("click 264 218").contains("screen none"));
        }
    }

    @Test
    void openLocationKeyWorksOnceBound() throws Exception {
        try (Game game = new Game()) {
            // While the key is unbound, pressing L logs no screen change at all.
            assertFalse(game.run("press L").contains("screen"));
            assertTrue(game.run("bind key.pixelnav.open_location L", "press L").contains("screen LocationScreen"));
        }
    }

    @Test
    void reloadDropsTheCachedSprites() throws Exception {
        JsonObject world = Game.sampleWorld();
        try (Game game = new Game(world)) {
            game.run("bind key.pixelnav.open_location L", "press L", "tick", "render", "logout");
            JsonArray species = world.getAsJsonArray("species");
            // The first species' first form is given a new sprite path, and the world file is
            // rewritten.
            species.get(0).getAsJsonObject().getAsJsonArray("forms").get(0).getAsJsonObject()
                    .addProperty("sprite", "pixelmon:textures/sprites/016-new.png");
            game.write(world);
            String cached = game.run("login", "wait 500", "press L", "tick", "render");
            // After logging back in and scanning again, the old sprite is still drawn from the
            // cache.
            assertTrue(cached.contains("sprites/016.png") && !cached.contains("016-new"), cached);
            // A resource reload clears that cache, so the new path is loaded.
            assertTrue(game.run("reload", "render").contains("sprites/016-new.png"));
        }
    }

    @Test
    void leavingTheWorldDropsAScanStillInFlight() throws Exception {
        try (Game game = new Game()) {
            // The request is sent and then the player logs out before any tick can answer it.
            assertTrue(game.run("bind key.pixelnav.open_location L", "press L", "logout").contains("request_location_data"));
            String out = game.run("login", "wait 500", "press L", "tick", "render");
            // The dropped request does not hold the app in "Scanning..."; a fresh scan is answered
            // normally.
            assertTrue(out.contains("\"Standard\""), out);
            assertFalse(out.contains("Scanning"), out);
        }
    }
}
