// Stand-in for Pixelmon's spawn selection: each distinct info's rarity as a share of all of them.
package com.pixelmonmod.pixelmon.api.spawning;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectionAlgorithm {

    /** Percent chance per distinct info, keyed by the info's toString(). */
    public Map<String, Double> getPercentages(AbstractSpawner spawner, Map<SpawnLocation, List<SpawnInfo>> possible) {
        Map<String, Float> rarities = new LinkedHashMap<>();
        for (List<SpawnInfo> infos : possible.values()) {
            for (SpawnInfo info : infos) rarities.putIfAbsent(info.toString(), Math.max(0, info.rarity));
        }
        double total = 0;
        for (float rarity : rarities.values()) total += rarity;
        Map<String, Double> percentages = new LinkedHashMap<>();
        for (Map.Entry<String, Float> entry : rarities.entrySet()) {
            percentages.put(entry.getKey(), total == 0 ? 0.0 : entry.getValue() * 100.0 / total);
        }
        return percentages;
    }
}
