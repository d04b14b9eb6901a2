// Stand-in for Minecraft's structure lookup; the host's world is one spot, so every structure holds it.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureManager {
    private final Map<Structure, Set<BlockPos>> structures = new LinkedHashMap<>();

    public void add(Structure structure) {
        structures.put(structure, Set.of());
    }

    public Map<Structure, Set<BlockPos>> getAllStructuresAt(BlockPos pos) {
        return structures;
    }
}
