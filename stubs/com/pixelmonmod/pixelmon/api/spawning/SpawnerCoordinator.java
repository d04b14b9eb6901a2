// Stand-in for Pixelmon's spawner coordinator.
package com.pixelmonmod.pixelmon.api.spawning;

import java.util.ArrayList;
import java.util.List;

public class SpawnerCoordinator {
    public final List<AbstractSpawner> spawners = new ArrayList<>();
}
