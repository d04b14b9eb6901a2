// Stand-in for Pixelmon's spawn info: where and when something spawns, and how rarely.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.util.List;

public class SpawnInfo {
    public List<LocationType> locationTypes;
    public List<String> stringLocationTypes;
    public SpawnCondition condition;
    public SpawnCondition anticondition;
    public float rarity;

    /** Built from the fields, so equal fields give equal strings. */
    @Override
    public String toString() {
        return "locations=" + locationTypes + "/" + stringLocationTypes + " rarity=" + rarity
                + " condition=" + condition + " anticondition=" + anticondition;
    }
}
