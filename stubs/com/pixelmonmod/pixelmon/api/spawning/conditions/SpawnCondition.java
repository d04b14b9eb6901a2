// Stand-in for Pixelmon's spawn condition; unset (null) fields do not constrain.
package com.pixelmonmod.pixelmon.api.spawning.conditions;

import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.lang.reflect.Field;
import java.util.List;
import java.util.StringJoiner;

import net.minecraft.tags.TagEntry;

public class SpawnCondition {
    public List<WorldTime> times;
    public List<WeatherType> weathers;
    public Boolean seesSky;
    public Integer minX;
    public Integer maxX;
    public Integer minY;
    public Integer maxY;
    public Integer minZ;
    public Integer maxZ;
    public Integer minLightLevel;
    public Integer maxLightLevel;
    public Integer moonPhase;
    public Float temperature;
    public List<String> structures;
    public List<String> dimensions;
    public List<String> worlds;
    public List<TagEntry> baseBlocks;
    public List<TagEntry> neededNearbyBlocks;

    /** The set fields, name=value. */
    @Override
    public String toString() {
        StringJoiner out = new StringJoiner(",", "{", "}");
        try {
            for (Field field : SpawnCondition.class.getFields()) {
                if (field.get(this) != null) out.add(field.getName() + "=" + field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
