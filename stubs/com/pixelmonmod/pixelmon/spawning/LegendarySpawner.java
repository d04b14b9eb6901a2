// Stand-in for Pixelmon's timed legendary spawner.
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TickingSpawner;

public class LegendarySpawner extends TickingSpawner {
    /** Wall-clock millis of the next spawn attempt. */
    public long nextSpawnTime;
    public int horizontalSliceRadius;
    public int verticalSliceRadius;

    public LegendarySpawner(String name) {
        super(name);
    }
}
