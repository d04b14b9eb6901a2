/*
 * Opens the main screen from client code, but only when no other screen is showing.
 */
package com.elletia.pixelnav.client;

import com.elletia.pixelnav.client.gui.screen.MainScreen;

import net.minecraft.client.Minecraft;

/** Client-only helpers. */
public final class ClientHooks {

    public static void openPokenav() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) mc.setScreen(new MainScreen());
    }

    private ClientHooks() {}
}
