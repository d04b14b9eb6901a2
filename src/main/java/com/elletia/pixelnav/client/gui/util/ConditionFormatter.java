package com.elletia.pixelnav.client.gui.util;

import com.elletia.pixelnav.spawn.ConditionEntry;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Turns {@link ConditionEntry} instances into the text the page shows, because
 * the page should never show {@code excluded|time|DAY} to a player.
 *
 * <p>Conditions arrive as raw enum names ({@code FISHING}, {@code DAY},
 * {@code CLEAR}) and ids like {@code minecraft:lily_pad}. Mapped here:
 *
 * <ul>
 *   <li>{@code location} -> a {@code gui.pixelnav.location_type.*} key</li>
 *   <li>{@code time} -> Pixelmon's {@code WorldTime} key ("Day")</li>
 *   <li>{@code weather} -> Pixelmon's {@code WeatherType} key</li>
 *   <li>block ids -> the block's translated name ("Lily Pad")</li>
 *   <li>{@code excluded} -> the excluded label + formatted values</li>
 * </ul>
 */
public final class ConditionFormatter {

    private ConditionFormatter() {
    }

    /** Label column, e.g. "Time:" - already translated. */
    public static Component label(ConditionEntry entry) {
        // An excluded entry packs "type|v1|v2" into its value. The label wraps the inner type's
        // label, so "time|DAY" is labelled with gui.pixelnav.condition.time.
        if ("excluded".equals(entry.type())) {
            return Component.translatable("gui.pixelnav.condition.excluded",
                    Component.translatable("gui.pixelnav.condition." + innerType(entry)));
        }
        return Component.translatable(entry.labelKey());
    }

    /** Value column, e.g. "Day, Dusk". */
    public static Component value(ConditionEntry entry) {
        // For excluded entries both the type and the values come from the packed value:
        // "time|DAY|DUSK" formats as type "time" with tokens DAY and DUSK.
        String type = "excluded".equals(entry.type()) ? innerType(entry) : entry.type();
        String raw = "excluded".equals(entry.type()) ? innerValue(entry) : entry.value();
        return format(type, raw);
    }

    /** {@code type|v1|v2} -> {@code type} */
    private static String innerType(ConditionEntry entry) {
        int split = entry.value().indexOf("|");
        // With no separator, the whole value is taken as the type.
        return split < 0 ? entry.value() : entry.value().substring(0, split);
    }

    /** {@code type|v1|v2} -> {@code v1|v2} */
    private static String innerValue(ConditionEntry entry) {
        int split = entry.value().indexOf("|");
        // With no separator there are no values, and format renders that as an empty component.
        return split < 0 ? "" : entry.value().substring(split + 1);
    }

    private static Component format(String type, String raw) {
        // Empty input gives an empty component rather than a single blank token.
        if (raw.isEmpty()) return Component.empty();

        List<String> tokens = split(raw);
        List<Component> formatted = new ArrayList<>(tokens.size());
        for (String token : tokens) formatted.add(formatToken(type, token));

        // Possible values are joined with a comma on one line.
        MutableComponent out = Component.empty();
        for (int i = 0; i < formatted.size(); i++) {
            if (i > 0) out.append(Component.literal(", "));
            out.append(formatted.get(i));
        }
        return out;
    }

    private static Component formatToken(String type, String token) {
        switch (type) {
            case "time" -> {
                try {
                    // valueOf matches enum names exactly and throws IllegalArgumentException for
                    // anything else, which drops to the prettified token.
                    return Component.translatable(WorldTime.valueOf(token).getTranslationKey());
                } catch (IllegalArgumentException ignored) {
                    return Component.literal(prettify(token));
                }
            }
            case "weather" -> {
                try {
                    return Component.translatable(WeatherType.valueOf(token).getTranslationKey());
                } catch (IllegalArgumentException ignored) {
                    return Component.literal(prettify(token));
                }
            }
            case "location" -> {
                // Normalises to a key fragment, e.g. "Surface-Water" -> "surface_water". If that
                // key has no translation, the prettified token is shown.
                String key = token.toLowerCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
                return Component
                        .translatableWithFallback("gui.pixelnav.location_type." + key, prettify(token));
            }
            case "sees_sky" -> {
                // parseBoolean is true only for "true" in any case. Every other token shows "No".
                return Component.translatable(Boolean.parseBoolean(token)
                        ? "gui.pixelnav.yes" : "gui.pixelnav.no");
            }
            case "base_block", "nearby_block" -> {
                // Block ids and #tags. Tags are shown as written rather than guessed at.
                if (token.startsWith("#")) {
                    // "#minecraft:logs" renders as "#logs". prettify drops the namespace, and a
                    // lowercase name without underscores is kept as written.
                    return Component.literal("#" + prettify(token.substring(1)));
                }
                // tryParse returns null for a malformed id, which falls through to the prettified
                // token.
                ResourceLocation id = ResourceLocation.tryParse(token);
                if (id != null) {
                    Block block = BuiltInRegistries.BLOCK.get(id);
                    // A block we can't resolve comes back as air; show the raw id
                    // rather than a confident-looking "Air".
                    if (block != Blocks.AIR) return block.getName();
                }
                return Component.literal(prettify(token));
            }
            default -> {
                return Component.literal(prettify(token));
            }
        }
    }

    /** Split on the literal {@code |} without a regex. */
    private static List<String> split(String raw) {
        List<String> out = new ArrayList<>();
        int start = 0;
        // Unlike String.split, empty tokens are kept, trailing ones included: "A||B|" gives ["A",
        // "", "B", ""].
        while (true) {
            int idx = raw.indexOf("|", start);
            if (idx < 0) {
                out.add(raw.substring(start));
                break;
            }
            out.add(raw.substring(start, idx));
            start = idx + 1;
        }
        return out;
    }

    /**
     * Last-resort rendering for a value we don't recognise: {@code minecraft:
     * lush_cave} -> {@code Lush Cave}. An enum name we've never seen still looks
     * deliberate rather than like a debug dump.
     */
    private static String prettify(String token) {
        String s = token;
        int colon = s.indexOf(':');
        // Everything up to the first colon is treated as a namespace and dropped.
        if (colon >= 0) s = s.substring(colon + 1);
        // Sentence case only what's visibly an enum constant; anything else is
        // shown as written.
        if (s.isEmpty() || (s.indexOf('_') < 0 && !s.equals(s.toUpperCase(Locale.ROOT)))) {
            return s;
        }
        StringBuilder out = new StringBuilder(s.length());
        boolean capitalise = true;
        for (char c : s.toCharArray()) {
            // Spaces also restart capitalisation, so "LUSH CAVE" -> "Lush Cave".
            if (c == '_' || c == ' ') {
                out.append(' ');
                capitalise = true;
            } else {
                out.append(capitalise ? Character.toUpperCase(c) : Character.toLowerCase(c));
                capitalise = false;
            }
        }
        return out.toString();
    }
}
