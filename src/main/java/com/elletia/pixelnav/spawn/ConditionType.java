/*
 * Holds the string constants used as ConditionEntry type values. ConditionEntry.labelKey appends
 * the value to gui.pixelnav.condition., so changing a constant changes which lang key is looked up
 * for every entry that carries it.
 */
package com.elletia.pixelnav.spawn;

/**
 * The condition families carried by {@link ConditionEntry#type()}. These are
 * language-neutral identifiers used as translation key suffixes.
 */
public final class ConditionType {

    public static final String TIME = "time";
    public static final String WEATHER = "weather";
    public static final String LOCATION = "location";
    public static final String Y_RANGE = "y_range";
    public static final String X_RANGE = "x_range";
    public static final String Z_RANGE = "z_range";
    public static final String LIGHT = "light";
    public static final String SEES_SKY = "sees_sky";
    public static final String MOON_PHASE = "moon_phase";
    public static final String STRUCTURE = "structure";
    public static final String DIMENSION = "dimension";
    public static final String BASE_BLOCK = "base_block";
    public static final String NEARBY_BLOCK = "nearby_block";
    public static final String TEMPERATURE = "temperature";
    public static final String EXCLUDED = "excluded";
    public static final String SEPARATOR = "|";

    /**
     * The private constructor keeps the class constants-only, with no instances.
     */
    private ConditionType() {}
}
