package com.elletia.pixelnav.server;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * A snapshot of where the player is standing right now, in the terms
 * Pixelmon's {@code SpawnCondition}s use: biome, weather, time, light, sky
 * visibility, dimension, structures and the {@link LocationType}s derived via
 * {@link LocationType#getPotentialTypes} from the surrounding block states.
 */
public final class WorldContext
{
    /**
     * Every field is read once in the constructor. The context does not follow the player after it
     * is built.
     */
    public final ServerLevel level;
    public final BlockPos pos;
    public final Holder<Biome> biome;
    public final ResourceLocation dimension;
    public final List<WorldTime> times;
    public final WeatherType weather;
    public final boolean seesSky;
    public final int light;
    public final int moonPhase;
    public final float temperature;
    public final Set<LocationType> locationTypes;
    public final Set<ResourceLocation> structures;

    private WorldContext(ServerPlayer player)
    {
        this.level = player.serverLevel();
        this.pos = player.blockPosition();
        this.biome = this.level.getBiome(this.pos);
        this.dimension = this.level.dimension().location();
        this.times = WorldTime.getCurrent(this.level);
        this.weather = WeatherType.get(this.level);
        this.seesSky = this.level.canSeeSky(this.pos);
        this.light = this.level.getMaxLocalRawBrightness(this.pos);
        this.moonPhase = this.level.getMoonPhase();
        // The biome's base temperature, not adjusted for height or position.
        this.temperature = this.biome.value().getBaseTemperature();
        this.locationTypes = collectLocationTypes();
        this.structures = collectStructures();
    }

    public static WorldContext of(ServerPlayer player)
    {
        return new WorldContext(player);
    }

    /**
     * The union of the location types for the block beneath the player and the
     * block they are standing in, minus types whose sky requirement does not
     * match whether the player can see the sky.
     */
    private Set<LocationType> collectLocationTypes()
    {
        Set<LocationType> types = new HashSet<>();
        // Location types from the block below and the block at the feet are merged. For example,
        // water at the feet adds its types to those of the ground below.
        BlockState below = this.level.getBlockState(this.pos.below());
        types.addAll(LocationType.getPotentialTypes(below));
        BlockState feet = this.level.getBlockState(this.pos);
        types.addAll(LocationType.getPotentialTypes(feet));
        // Types with no sky requirement (null) are always kept.
        types.removeIf(type -> type.seesSky != null && type.seesSky != this.seesSky);
        return types;
    }

    /**
     * Registry ids of all structures the player is currently inside; empty if
     * they cannot be looked up.
     */
    private Set<ResourceLocation> collectStructures()
    {
        Set<ResourceLocation> found = new HashSet<>();
        try
        {
            // Any lookup failure leaves the set empty, so every structure condition then reads
            // unmet.
            Registry<Structure> registry = this.level.registryAccess().registryOrThrow(Registries.STRUCTURE);
            for (Structure structure : this.level.structureManager().getAllStructuresAt(this.pos).keySet())
            {
                ResourceLocation id = registry.getKey(structure);
                // Structures without a registry id cannot be matched by name and are skipped.
                if (id != null)
                {
                    found.add(id);
                }
            }
        }
        catch (RuntimeException ignored)
        {
        }
        return found;
    }

    /** Matches a structure name/id to everything the player is standing inside. */
    public boolean matchesStructure(String token)
    {
        String needle = token.toLowerCase(Locale.ROOT);
        for (ResourceLocation id : this.structures)
        {
            // Matches either the full id or only its path, ignoring case.
            if (id.toString().equalsIgnoreCase(needle) || id.getPath().equalsIgnoreCase(needle))
            {
                return true;
            }
        }
        return false;
    }
}
