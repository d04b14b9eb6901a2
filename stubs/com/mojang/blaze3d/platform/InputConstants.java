// Stand-in for Mojang's input constants, with GLFW key codes.
package com.mojang.blaze3d.platform;

import java.util.Locale;

public final class InputConstants {
    public static final int KEY_N = 78;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_F1 = 290;
    public static final Key UNKNOWN = new Key(Type.KEYSYM, -1);

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {

        public int getValue() {
            return value;
        }

        /** The key's name as the Controls screen shows it. */
        public String getName() {
            if (value == -1) return "unbound";
            if (value == KEY_ESCAPE) return "ESCAPE";
            if (value >= KEY_F1 && value < KEY_F1 + 25) return "F" + (value - KEY_F1 + 1);
            return String.valueOf((char) value);
        }
    }

    /** A key by the name getName gives: a letter, a digit, F1 to F25 or ESCAPE. */
    public static Key getKey(String name) {
        String upper = name.toUpperCase(Locale.ROOT);
        if (upper.equals("ESCAPE") || upper.equals("ESC")) return Type.KEYSYM.getOrCreate(KEY_ESCAPE);
        if (upper.matches("F([1-9]|1[0-9]|2[0-5])")) return Type.KEYSYM.getOrCreate(KEY_F1 + Integer.parseInt(upper.substring(1)) - 1);
        if (upper.matches("[A-Z0-9]")) return Type.KEYSYM.getOrCreate(upper.charAt(0));
        throw new IllegalArgumentException("Unknown key " + name);
    }

    private InputConstants() {}
}
