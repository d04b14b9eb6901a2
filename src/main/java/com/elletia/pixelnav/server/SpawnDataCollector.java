/*
 * Answers what can spawn around a server player and how likely each spawn is, packed as a
 * LocationSnapshot. collect snapshots the world once and walks Pixelmon's spawner coordinator,
 * keeping the player's own tracking spawner and the legendary and megaboss spawners. For each kept
 * spawner it scans nearby blocks, asks the spawner which spawn infos suit each location, and gives
 * those to the spawner's selection algorithm for percentages. Infos with the same string form
 * merge into one SpawnEntry with pooled levels and rarity and ConditionInspector rows. Categories
 * come out in standard, legendary, megaboss order, and entries by falling percentage.
 */
package com.elletia.pixelnav.server;

import com.elletia.pixelnav.PixelNav;
import com.elletia.pixelnav.spawn.ConditionEntry;
import com.elletia.pixelnav.spawn.LocationSnapshot;
import com.elletia.pixelnav.spawn.SpawnCategory;
import com.elletia.pixelnav.spawn.SpawnEntry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TickingSpawner;
import com.pixelmonmod.pixelmon.api.world.BlockCollection;
import com.pixelmonmod.pixelmon.spawning.LegendarySpawner;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Builds the "what can spawn here, and how often" payload for the PokéNav.
 * <p>
 * For each relevant {@link AbstractSpawner}, the spawn locations around the
 * player are resolved to suitable {@link SpawnInfo}s by Pixelmon itself, and
 * the spawner's own selection algorithm ({@code getPercentages}) supplies the
 * chance shown for each entry.
 */
public final class SpawnDataCollector
{
    private static final String STANDARD = "standard";
    private static final String LEGENDARY = "legendary";
    private static final String MEGABOSS = "megaboss";
    /**
     * Fixes the display order of categories; the legendary and megaboss ids are also the only
     * spawner names categoryIdFor accepts from legendary spawners.
     */
    private static final List<String> CATEGORY_ORDER = List.of(STANDARD, LEGENDARY, MEGABOSS);

    /**
     * Builds the payload for the player's position. A location with nothing
     * spawnable still yields a {@link LocationSnapshot}, just with no
     * categories.
     */
    public static LocationSnapshot collect(ServerPlayer player)
    {
        // One snapshot is taken up front and shared by every category, so all condition rows are
        // judged against the same moment.
        WorldContext ctx = WorldContext.of(player);
        List<SpawnCategory> categories = new ArrayList<>();

        SpawnerCoordinator coordinator = PixelmonSpawning.coordinator;
        if (coordinator == null)
        {
            // No spawning pipeline yet: report the scan as empty.
            PixelNav.LOGGER.warn("Pixelmon spawner coordinator is not ready, reporting an empty scan");
        }
        else
        {
            for (AbstractSpawner spawner : coordinator.spawners)
            {
                String category = categoryIdFor(spawner, player);
                if (category == null)
                {
                    continue;
                }
                SpawnCategory collected = collectCategory(spawner, category, player, ctx);
                if (collected != null)
                {
                    categories.add(collected);
                }
            }
        }

        // Every id categoryIdFor produces is in CATEGORY_ORDER, so indexOf never yields -1 here;
        // List.sort is stable, so categories with the same id keep coordinator order.
        categories.sort(Comparator.comparingInt(category -> CATEGORY_ORDER.indexOf(category.id())));

        // A biome holder without a registry key falls back to the mod's own "unknown" id instead
        // of failing.
        ResourceLocation biomeId = ctx.biome.unwrapKey().map(ResourceKey::location)
                .orElse(PixelNav.id("unknown"));

        return new LocationSnapshot(
                biomeId,
                ctx.dimension,
                ctx.pos.getX(),
                ctx.pos.getY(),
                ctx.pos.getZ(),
                ctx.times.stream().map(Enum::name).collect(Collectors.joining("|")),
                ctx.weather.name(),
                ctx.light,
                ctx.seesSky,
                ctx.moonPhase,
                categories);
    }

    /**
     * Maps a spawner to its panel category id, or {@code null} for spawners
     * that are not reported.
     */
    private static String categoryIdFor(AbstractSpawner spawner, ServerPlayer player)
    {
        if (spawner instanceof PlayerTrackingSpawner tracker)
        {
            // Only this player's own tracking spawner describes their surroundings.
            return tracker.playerUUID.equals(player.getUUID()) ? STANDARD : null;
        }
        // The spawner's name is reused as the category id, so it must equal one of the two
        // constants exactly.
        if (spawner instanceof LegendarySpawner && (LEGENDARY.equals(spawner.name) || MEGABOSS.equals(spawner.name)))
        {
            return spawner.name;
        }
        return null;
    }

    private static SpawnCategory collectCategory(AbstractSpawner spawner, String categoryId,
            ServerPlayer player, WorldContext ctx)
    {
        // No suitable location means nothing to show, so the category is dropped rather than sent
        // empty.
        Map<SpawnLocation, List<SpawnInfo>> locations = suitableSpawnsAround(spawner, player);
        if (locations.isEmpty())
        {
            return null;
        }

        Map<String, Double> percentages;
        try
        {
            // The map is read below with the toString keys from groupByCommandLine, and a key
            // absent from it shows as 0. A failure here drops only this category, not the others.
            percentages = spawner.selectionAlgorithm.getPercentages(spawner, locations);
        }
        catch (RuntimeException exception)
        {
            PixelNav.LOGGER.debug("Could not compute percentages for spawner {}", categoryId, exception);
            return null;
        }

        List<SpawnEntry> entries = new ArrayList<>();
        for (Map.Entry<String, List<SpawnInfoPokemon>> group : groupByCommandLine(locations).entrySet())
        {
            SpawnEntry entry = toEntry(group.getValue(), ctx,
                    percentages.getOrDefault(group.getKey(), 0.0));
            if (entry != null)
            {
                entries.add(entry);
            }
        }
        if (entries.isEmpty())
        {
            return null;
        }
        // Highest percentage first, ties broken alphabetically by display name; e.g. Pidgey 30%,
        // Rattata 30%, then Zubat 12%.
        entries.sort(Comparator.comparingDouble((SpawnEntry candidate) -> -candidate.percentage())
                .thenComparing(SpawnEntry::displayName));
        PixelNav.LOGGER.debug("Spawner {} contributes {} entries over {} spawn locations",
                categoryId, entries.size(), locations.size());

        if (spawner instanceof LegendarySpawner legendary)
        {
            // Time until the legendary spawner's next attempt, clamped at zero so an overdue
            // attempt reads 0 ms rather than a negative value.
            long millisLeft = Math.max(0L, legendary.nextSpawnTime - System.currentTimeMillis());
            float chance = spawnChance(categoryId);
            return new SpawnCategory(categoryId, chance, millisLeft, entries);
        }
        // Spawners that are not legendary spawners have no timer or chance, so their category is
        // built as continuous.
        return SpawnCategory.continuous(categoryId, entries);
    }

    private static float spawnChance(String categoryId)
    {
        // Megaboss uses the boss config chance; every other category reaching here uses the
        // legendary chance.
        return MEGABOSS.equals(categoryId)
                ? PixelmonConfigProxy.getSpawningBoss().getBossSpawnChance()
                : PixelmonConfigProxy.getSpawningLegendary().getLegendarySpawnChance();
    }

    /**
     * Only {@link TickingSpawner}s with a spawn location calculator are
     * scanned; any other spawner yields no locations.
     */
    private static Map<SpawnLocation, List<SpawnInfo>> suitableSpawnsAround(AbstractSpawner spawner, ServerPlayer player)
    {
        Map<SpawnLocation, List<SpawnInfo>> suitable = new HashMap<>();
        if (spawner instanceof TickingSpawner ticking && ticking.spawnLocationCalculator != null)
        {
            try
            {
                // The future is joined, so the calling thread blocks until the spawner hands back
                // the block collection built with that spawner's own slice radii.
                BlockCollection blocks = spawner.getTrackedBlockCollection(player, 0.0f, 0.0f,
                        horizontalSliceRadius(spawner), verticalSliceRadius(spawner), 0, 0).join();
                if (blocks == null)
                {
                    return suitable;
                }
                for (SpawnLocation location : ticking.spawnLocationCalculator.calculateSpawnableLocations(blocks))
                {
                    List<SpawnInfo> options = spawner.getSuitableSpawns(location);
                    // Locations without suitable spawns are left out, so locations.size() in the
                    // log counts only spawnable spots.
                    if (options != null && !options.isEmpty())
                    {
                        suitable.put(location, options);
                    }
                }
            }
            catch (RuntimeException exception)
            {
                // A failure part way through still returns whatever locations were gathered before
                // it.
                PixelNav.LOGGER.debug("Could not scan spawn locations for spawner {}", spawner.name, exception);
            }
        }
        return suitable;
    }

    private static int horizontalSliceRadius(AbstractSpawner spawner)
    {
        if (spawner instanceof PlayerTrackingSpawner tracking)
        {
            return tracking.horizontalSliceRadius;
        }
        // Only tracking and legendary spawners carry slice radii; any other spawner scans with 0.
        return spawner instanceof LegendarySpawner legendary ? legendary.horizontalSliceRadius : 0;
    }

    private static int verticalSliceRadius(AbstractSpawner spawner)
    {
        if (spawner instanceof PlayerTrackingSpawner tracking)
        {
            return tracking.verticalSliceRadius;
        }
        return spawner instanceof LegendarySpawner legendary ? legendary.verticalSliceRadius : 0;
    }

    /**
     * Collects the distinct spawn infos over all locations and groups the
     * Pokémon ones by their {@link SpawnInfo#toString} form, keeping first-seen
     * order.
     */
    private static Map<String, List<SpawnInfoPokemon>> groupByCommandLine(Map<SpawnLocation, List<SpawnInfo>> locations)
    {
        // contains relies on equals, so an info found at many locations is kept once; the check is
        // linear per info, which makes this loop quadratic in distinct infos.
        List<SpawnInfo> distinct = new ArrayList<>();
        for (List<SpawnInfo> list : locations.values())
        {
            for (SpawnInfo info : list)
            {
                if (!distinct.contains(info))
                {
                    distinct.add(info);
                }
            }
        }

        Map<String, List<SpawnInfoPokemon>> grouped = new LinkedHashMap<>();
        for (SpawnInfo info : distinct)
        {
            if (!(info instanceof SpawnInfoPokemon pokemon))
            {
                // Only Pokémon spawns get a row.
                continue;
            }
            // Infos with equal toString share one group, and that string is also the key the
            // percentage map is read with.
            grouped.computeIfAbsent(info.toString(), key -> new ArrayList<>()).add(pokemon);
        }
        return grouped;
    }

    private static SpawnEntry toEntry(List<SpawnInfoPokemon> group, WorldContext ctx, double percentage)
    {
        // The first info supplies species, form and conditions; a group is never empty since
        // computeIfAbsent always adds right after creating the list.
        SpawnInfoPokemon first = group.get(0);
        Species species = first.getSpecies();
        if (species == null)
        {
            return null;
        }
        Stats form = first.getForm();
        // Starts as the first info's non-default form name and is cleared in the loop if any
        // grouped info has a null or different form; e.g. an Alolan info grouped with a default
        // one gives a blank form.
        String formName = (form != null && !species.isDefaultForm(form)) ? form.getName() : "";

        // Levels span the whole group: min starts at MAX_VALUE and max at 0 so the first info sets
        // both; e.g. infos 5-10 and 8-15 give 5-15.
        int minLevel = Integer.MAX_VALUE;
        int maxLevel = 0;
        float rarity = 0f;
        for (SpawnInfoPokemon info : group)
        {
            minLevel = Math.min(minLevel, info.minLevel);
            maxLevel = Math.max(maxLevel, info.maxLevel);
            // Rarities of the grouped infos add up; negative ones count as zero.
            rarity += Math.max(info.rarity, 0f);
            Stats groupForm = info.getForm();
            if (groupForm == null || !groupForm.equals(form))
            {
                formName = "";
            }
        }

        List<ConditionEntry> conditions = ConditionInspector.describe(first, ctx);
        return new SpawnEntry(
                species.getDex(),
                formName,
                species.getName(),
                minLevel == Integer.MAX_VALUE ? 0 : minLevel,
                maxLevel,
                rarity,
                percentage,
                species.isLegendary() || species.isMythical() || species.isUltraBeast(),
                true,
                conditions);
    }

    private SpawnDataCollector() {}
}
