// Stand-in for Minecraft's server level: the world file's one spot, the same wherever the player stands.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public Holder<Biome> biome;
    /** WorldTime and WeatherType names, as Pixelmon reads them off the level. */
    public List<String> times = List.of();
    public String weather = "CLEAR";
    public boolean sky;
    public int light;
    public int moonPhase;
    /** Blocks below this height are the ground block, the rest the block at the feet. */
    public int groundTop;
    public BlockState ground;
    public BlockState feet;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public BlockState getBlockState(BlockPos pos) {
        return pos.getY() < groundTop ? ground : feet;
    }

    public boolean canSeeSky(BlockPos pos) {
        return sky;
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        return light;
    }

    public int getMoonPhase() {
        return moonPhase;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public StructureManager structureManager() {
        return structureManager;
    }
}
