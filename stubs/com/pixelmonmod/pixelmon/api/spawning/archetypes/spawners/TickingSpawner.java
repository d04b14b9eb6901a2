// Stand-in for Pixelmon's ticking spawner.
package com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;

public class TickingSpawner extends AbstractSpawner {
    public SpawnLocationCalculator spawnLocationCalculator = new SpawnLocationCalculator();

    public TickingSpawner(String name) {
        super(name);
    }
}
