/*
 * Turns a spawn info's location, condition and anticondition requirements into display rows, each
 * marked met or unmet against a WorldContext snapshot of the player's spot. describe appends the
 * location row first, then the condition rows, then the anticondition rows, each in the fixed
 * field order of addCondition. Anticondition rows are rekeyed as "excluded" and their match is
 * inverted. Multi-valued fields are joined with a pipe.
 */
package com.elletia.pixelnav.server;

import com.elletia.pixelnav.spawn.ConditionEntry;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.tags.TagEntry;

/**
 * Turns a {@link SpawnInfo}'s location types, condition and anticondition into
 * a flat list of {@link ConditionEntry}s with a met/unmet state already
 * computed. Constraints that a spawn info does not set create no entry.
 */
public final class ConditionInspector
{
    public static List<ConditionEntry> describe(SpawnInfo spawnInfo, WorldContext ctx)
    {
        List<ConditionEntry> entries = new ArrayList<>();
        addLocationTypes(spawnInfo, ctx, entries);

        if (spawnInfo.condition != null)
        {
            addCondition(spawnInfo.condition, ctx, entries, false);
        }
        if (spawnInfo.anticondition != null)
        {
            addCondition(spawnInfo.anticondition, ctx, entries, true);
        }
        return entries;
    }

    private static void addLocationTypes(SpawnInfo spawnInfo, WorldContext ctx, List<ConditionEntry> entries)
    {
        List<String> allowed = new ArrayList<>();
        // Resolved LocationType objects win; the raw string names are used only when the resolved
        // list is null or empty.
        if (spawnInfo.locationTypes != null && !spawnInfo.locationTypes.isEmpty())
        {
            for (LocationType type : spawnInfo.locationTypes)
            {
                allowed.add(type.name);
            }
        }
        else if (spawnInfo.stringLocationTypes != null)
        {
            allowed.addAll(spawnInfo.stringLocationTypes);
        }
        if (allowed.isEmpty())
        {
            // Unconstrained — adds no rows, not even a tick.
            return;
        }

        // Met when any allowed name equals, ignoring case, the name of any type at the player's
        // position; e.g. allowed Land|Water with current types {Land} is met.
        boolean satisfied = allowed.stream().anyMatch(name -> ctx.locationTypes.stream()
                .anyMatch(current -> current.name.equalsIgnoreCase(name)));
        entries.add(new ConditionEntry("location", join(allowed), satisfied));
    }

    private static void addCondition(SpawnCondition condition, WorldContext ctx, List<ConditionEntry> out, boolean negated)
    {
        if (condition.times != null && !condition.times.isEmpty())
        {
            // The context holds a list of current times, so several can be true at once; the row
            // is met if any listed time is among them.
            boolean ok = condition.times.stream().anyMatch(ctx.times::contains);
            out.add(entry("time", names(condition.times, Enum::name), ok, negated));
        }
        if (condition.weathers != null && !condition.weathers.isEmpty())
        {
            boolean ok = condition.weathers.contains(ctx.weather);
            out.add(entry("weather", names(condition.weathers, Enum::name), ok, negated));
        }
        if (condition.seesSky != null)
        {
            boolean ok = condition.seesSky == ctx.seesSky;
            out.add(entry("sees_sky", String.valueOf(condition.seesSky), ok, negated));
        }
        addRange(out, "y_range", condition.minY, condition.maxY, ctx.pos.getY(), negated);
        addRange(out, "x_range", condition.minX, condition.maxX, ctx.pos.getX(), negated);
        addRange(out, "z_range", condition.minZ, condition.maxZ, ctx.pos.getZ(), negated);
        addRange(out, "light", condition.minLightLevel, condition.maxLightLevel, ctx.light, negated);

        if (condition.moonPhase != null)
        {
            boolean ok = condition.moonPhase == ctx.moonPhase;
            out.add(entry("moon_phase", String.valueOf(condition.moonPhase), ok, negated));
        }
        if (condition.temperature != null)
        {
            // Only a lower bound is checked: condition 0.5 against a biome base temperature of 0.8
            // is met. The value is shown with one decimal and a dot in every locale.
            boolean ok = ctx.temperature >= condition.temperature;
            out.add(entry("temperature", String.format(Locale.ROOT, "%.1f", condition.temperature), ok, negated));
        }
        if (condition.structures != null && !condition.structures.isEmpty())
        {
            boolean ok = condition.structures.stream().anyMatch(ctx::matchesStructure);
            out.add(entry("structure", join(condition.structures), ok, negated));
        }

        // Dimensions and worlds are merged into a single row. An id matches either the full
        // dimension id or just its path, ignoring case, so both minecraft:overworld and overworld
        // match the overworld.
        List<String> worlds = new ArrayList<>();
        if (condition.dimensions != null)
        {
            worlds.addAll(condition.dimensions);
        }
        if (condition.worlds != null)
        {
            worlds.addAll(condition.worlds);
        }
        if (!worlds.isEmpty())
        {
            String current = ctx.dimension.toString();
            boolean ok = worlds.stream().anyMatch(id -> id.equalsIgnoreCase(current)
                    || id.equalsIgnoreCase(ctx.dimension.getPath()));
            out.add(entry("dimension", join(worlds), ok, negated));
        }

        addTags(out, "base_block", condition.baseBlocks, negated);
        addTags(out, "nearby_block", condition.neededNearbyBlocks, negated);
    }

    /**
     * A missing bound becomes the int extreme, so only the given side limits the value; e.g. min
     * 60 with no max shows "≥ 60" and is met at y 64 but not at 50. With both bounds null, no row
     * is added.
     */
    private static void addRange(List<ConditionEntry> out, String key, Integer min, Integer max,
            int value, boolean negated)
    {
        if (min == null && max == null)
        {
            return;
        }
        int lo = min == null ? Integer.MIN_VALUE : min;
        int hi = max == null ? Integer.MAX_VALUE : max;
        String range = (min != null && max != null) ? (min + " - " + max)
                : (min != null ? ("≥ " + min) : ("≤ " + max));
        boolean ok = value >= lo && value <= hi;
        out.add(entry(key, range, ok, negated));
    }

    private static void addTags(List<ConditionEntry> out, String key,
            Collection<TagEntry> tags, boolean negated)
    {
        if (tags == null || tags.isEmpty())
        {
            return;
        }
        // Block requirements are reported as a plain note that is always shown as met.
        List<String> ids = tags.stream()
                .map(tag -> (tag.isTag() ? "#" : "") + tag.getId())
                .collect(Collectors.toList());
        out.add(new ConditionEntry(key, join(ids), true));
    }

    /** Applies the anticondition "satisfaction = must NOT match" inversion. */
    private static ConditionEntry entry(String key, String value, boolean matched, boolean negated)
    {
        // The original key is kept before a pipe in the value; e.g. an anticondition weather RAIN
        // while it rains gives key excluded, value weather|RAIN, unmet.
        return negated
                ? new ConditionEntry("excluded", key + "|" + value, !matched)
                : new ConditionEntry(key, value, matched);
    }

    /**
     * Labels each value with the supplied function (Enum::name at every call here) and pipe-joins
     * them in the collection's iteration order.
     */
    private static <T> String names(Collection<T> values, Function<T, String> namer)
    {
        return values.stream().map(namer).collect(Collectors.joining("|"));
    }

    private static String join(Collection<String> values)
    {
        return String.join("|", values);
    }

    private ConditionInspector() {}
}
