/*
 * Sets up the client side of the mod. At startup it registers two key mappings, a HUD layer that
 * draws the tracking arrow, and a reload listener that empties the sprite cache. After that, the
 * tick handler turns key presses into screens. The logout handler empties the location data store
 * so the next connection starts without a snapshot.
 */
package com.elletia.pixelnav.client;

import com.elletia.pixelnav.PixelNav;
import com.elletia.pixelnav.client.gui.overlay.TrackOverlay;
import com.elletia.pixelnav.client.gui.screen.LocationScreen;
import com.elletia.pixelnav.client.gui.util.SpriteResolver;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.NeoForge;

/** Client-only setup: key mappings, HUD layer, reload listener and keybind handling. */
@Mod(value = PixelNav.MOD_ID, dist = Dist.CLIENT)
public class PixelNavClient {

    public static final String CATEGORY = "key.categories.pixelnav";

    /**
     * Defaults to the N key and is active only in game, not while a screen has focus.
     */
    public static final KeyMapping OPEN_POKENAV = new KeyMapping(
            "key.pixelnav.open_pokenav",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_N,
            CATEGORY
    );

    /** Opens the location screen. Unbound by default — bind it in Controls. */
    public static final KeyMapping OPEN_LOCATION = new KeyMapping(
            "key.pixelnav.open_location",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );

    /**
     * Loaded only on the physical client. Registration events go on the mod bus, the tick and
     * logout listeners on the game bus.
     */
    public PixelNavClient(IEventBus modEventBus) {
        modEventBus.addListener(PixelNavClient::onRegisterKeys);
        modEventBus.addListener(PixelNavClient::onRegisterReloadListeners);
        modEventBus.addListener(PixelNavClient::onRegisterGuiLayers);
        NeoForge.EVENT_BUS.addListener(PixelNavClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(PixelNavClient::onLoggingOut);
    }

    private static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above every vanilla layer so the arrow draws on top of the rest of the HUD.
        event.registerAboveAll(PixelNav.id("track_arrow"), new TrackOverlay());
    }

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_POKENAV);
        event.register(OPEN_LOCATION);
    }

    /** Drop model-sprite caches whenever resource packs reload (sprites may change). */
    private static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new SimplePreparableReloadListener<Void>() {
            @Override
            protected Void prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
                // No loading is needed, so prepare returns null and apply only clears the cache.
                return null;
            }

            @Override
            protected void apply(Void ignored, ResourceManager resourceManager, ProfilerFiller profiler) {
                SpriteResolver.clearCache();
            }
        });
    }

    /** A scan still in flight is lost with the connection, so the cached one goes too. */
    private static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        LocationDataStore.clear();
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing happens without a player or while any screen is open.
        if (mc.player == null || mc.screen != null) return;

        // consumeClick returns true once per queued press, so the loop drains every press since
        // the last tick. With two presses, the first opens the screen and openPokenav ignores the
        // second because a screen is now set.
        while (OPEN_POKENAV.consumeClick()) {
            ClientHooks.openPokenav();
        }
        while (OPEN_LOCATION.consumeClick()) {
            // This calls setScreen on every queued press, so two presses in one tick build two
            // LocationScreen instances and the second one stays open.
            mc.setScreen(new LocationScreen());
        }
    }
}
