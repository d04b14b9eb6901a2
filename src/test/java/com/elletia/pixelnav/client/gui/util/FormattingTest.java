/*
 * Calls ConditionFormatter and BiomePlatforms directly, without the Game harness, to pin how
 * condition rows read and which platform texture a card gets. Conditions are built as
 * ConditionEntry values whose value field separates items with '|'.
 */
package com.elletia.pixelnav.client.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elletia.pixelnav.spawn.ConditionEntry;
import com.elletia.pixelnav.spawn.SpawnEntry;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/** ConditionFormatter's and BiomePlatforms' branches. */
class FormattingTest {

    static String value(String type, String value) {
        // Wraps a type and value in a met condition and returns the formatted text as a plain
        // string.
        return ConditionFormatter.value(new ConditionEntry(type, value, true)).getString();
    }

    static String platform(ResourceLocation texture) {
        // Reduces a platform texture to its bare name, so ".../biome_platforms/water.png" becomes
        // "water".
        return texture.getPath().replace("textures/gui/biome_platforms/", "").replace(".png", "");
    }

    static String platform(String biome, ConditionEntry... conditions) {
        // A Pikachu entry that carries only the given conditions. A null biome is passed through
        // as null to reach the fallback.
        SpawnEntry entry = new SpawnEntry(25, "", "Pikachu", 1, 2, 1, 1, false, true, List.of(conditions));
        return platform(BiomePlatforms.forEntry(entry, biome == null ? null : ResourceLocation.parse(biome)));
    }

    @Test
    void labelsNameTheConditionOrWhatIsExcluded() {
        assertEquals("Moon phase", ConditionFormatter.label(new ConditionEntry("moon_phase", "4", true)).getString());
        // An "excluded" value starts with the kind it excludes: the label comes from that kind and
        // the value from the items after it.
        assertEquals("Weather (excluded)", ConditionFormatter.label(new ConditionEntry("excluded", "weather|RAIN|STORM", true)).getString());
        assertEquals("Rain, Storm", value("excluded", "weather|RAIN|STORM"));
        assertEquals("Time (excluded)", ConditionFormatter.label(new ConditionEntry("excluded", "time", true)).getString());
        // An exclusion with no items gives an empty value.
        assertEquals("", value("excluded", "time"));
    }

    @Test
    void valuesReadAsWordsForAPlayer() {
        ResourceLocation lilyPad = ResourceLocation.parse("minecraft:lily_pad");
        // The lily pad is registered only if it is absent, so its block name can be looked up
        // without adding it twice.
        if (!BuiltInRegistries.BLOCK.entries().containsKey(lilyPad)) BuiltInRegistries.BLOCK.register(lilyPad, new Block(lilyPad));
        assertEquals("Day, Dusk, Twilight", value("time", "DAY|DUSK|TWILIGHT"));
        assertEquals("Rain, Acid Rain", value("weather", "RAIN|ACID_RAIN"));
        // Items are joined with ", ", and a trailing empty item stays as an empty piece.
        assertEquals("Surface Land, Under Lava, ", value("location", "Surface Land|UNDER_LAVA|"));
        // "true" in any case reads Yes, while "1" reads No.
        assertEquals("Yes, Yes, No", value("sees_sky", "true|TRUE|1"));
        // Tags show as # plus their path, unknown ids are title-cased from their path, and text
        // that is not an id is kept as it is.
        assertEquals("Lily Pad, #logs, Odd Block, Bad Id!", value("nearby_block", "minecraft:lily_pad|#minecraft:logs|mod:odd_block|Bad Id!"));
        assertEquals("Lush Cave, ≥ 10, lava", value("structure", "minecraft:lush_cave|≥ 10|lava"));
        assertEquals("", value("time", ""));
    }

    @Test
    void liquidLocationsPickThePlatformBeforeTheBiome() {
        // In these cases the location decides the platform over the biome, and an unmet Seafloor
        // row still gives bubbles.
        assertEquals("lava", platform("minecraft:ocean", new ConditionEntry("location", "Water|Lava", true)));
        assertEquals("water", platform("minecraft:desert", new ConditionEntry("location", "Surface Water", true)));
        assertEquals("bubbles", platform("minecraft:desert", new ConditionEntry("location", "Seafloor", false)));
        // With Land listed before Water, the desert's sand is used; the time row plays no part.
        assertEquals("sand", platform("minecraft:desert", new ConditionEntry("time", "NIGHT", true),
                new ConditionEntry("location", "Land", true), new ConditionEntry("location", "Water", true)));
    }

    @Test
    void biomesFallIntoTheFirstMatchingGroup() {
        // Each biome maps to the first group it matches. Crimson forest gives lava rather than a
        // forest group, the End gives stone, mushroom fields give the default, and a null biome
        // gives the default too.
        assertEquals(List.of("lava", "water", "sand", "stone", "stone", "plains", "default", "default"),
                java.util.stream.Stream.of("minecraft:crimson_forest", "minecraft:frozen_river", "minecraft:badlands",
                        "minecraft:windswept_forest", "minecraft:the_end", "minecraft:birch_forest", "minecraft:mushroom_fields", null)
                        .map(biome -> platform(biome)).toList());
    }
}
