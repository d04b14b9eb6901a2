// Stand-in for Pixelmon's spawning entry point; null until spawners exist.
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;

public final class PixelmonSpawning {
    public static SpawnerCoordinator coordinator;

    private PixelmonSpawning() {}
}
