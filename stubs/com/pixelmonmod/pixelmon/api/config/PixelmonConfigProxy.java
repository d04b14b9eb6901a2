// Stand-in for Pixelmon's config access: the spawn chances of legendaries and bosses.
package com.pixelmonmod.pixelmon.api.config;

public final class PixelmonConfigProxy {
    private static final Legendary LEGENDARY = new Legendary();
    private static final Boss BOSS = new Boss();

    public static Legendary getSpawningLegendary() {
        return LEGENDARY;
    }

    public static Boss getSpawningBoss() {
        return BOSS;
    }

    public static class Legendary {
        public float legendarySpawnChance;

        public float getLegendarySpawnChance() {
            return legendarySpawnChance;
        }
    }

    public static class Boss {
        public float bossSpawnChance;

        public float getBossSpawnChance() {
            return bossSpawnChance;
        }
    }

    private PixelmonConfigProxy() {}
}
