// Stand-in for Mojang's GUI lighting switch; the host draws no pixels, so there is no light to set.
package com.mojang.blaze3d.platform;

public final class Lighting {

    public static void setupFor3DItems() {
    }

    public static void setupForFlatItems() {
    }

    private Lighting() {}
}
