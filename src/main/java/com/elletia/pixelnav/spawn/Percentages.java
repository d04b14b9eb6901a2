package com.elletia.pixelnav.spawn;

import java.math.BigDecimal;

/**
 * Formats a spawn percentage for display without binary rounding artifacts.
 *
 * <p>{@link #format(double)} renders the value from its shortest decimal
 * representation rather than a double's full binary expansion, with trailing
 * zeros stripped and at least one decimal place kept.
 */
public final class Percentages {

    /** Formats a percentage value, for example 29.95006562189711 -> "29.95006562189711%". */
    public static String format(double percentage) {
        // valueOf goes through Double.toString, the shortest decimal form; 30.0 strips to 3E+1,
        // scale -1.
        BigDecimal value = BigDecimal.valueOf(percentage).stripTrailingZeros();
        // A whole number ends with scale <= 0; setScale(1) makes it print "30.0".
        if (value.scale() <= 0) {
            value = value.setScale(1);
        }
        return value.toPlainString() + "%";
    }

    /** Formats a percentage rounded to two decimals. */
    public static String formatRounded(double percentage) {
        // For example, 29.95006562189711 rounds to 29.95, giving "29.95%".
        return format(Math.round(percentage * 100.0d) / 100.0d);
    }

    private Percentages() {
    }
}
