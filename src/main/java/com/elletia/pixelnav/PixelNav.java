/*
 * Registers the mod's items, creative tabs and network payload listener on the mod event bus when
 * the mod is constructed. It also provides a helper that builds resource ids in the mod's own
 * namespace.
 */
package com.elletia.pixelnav;

import com.elletia.pixelnav.network.PixelNavNetwork;
import com.elletia.pixelnav.registry.ModItems;
import com.elletia.pixelnav.registry.ModTabs;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

/** Mod entry point for PixelNav. */
@Mod(PixelNav.MOD_ID)
public class PixelNav {

    public static final String MOD_ID = "pixelnav";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PixelNav(IEventBus modEventBus, ModContainer modContainer) {
        // Content / network registration (run on both physical sides).
        ModItems.register(modEventBus);
        ModTabs.register(modEventBus);
        modEventBus.addListener(PixelNavNetwork::register);
    }

    public static ResourceLocation id(String path) {
        // For example, id("track_arrow") yields pixelnav:track_arrow.
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
