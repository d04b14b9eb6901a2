package com.elletia.pixelnav.client.gui.util;

import com.elletia.pixelnav.PixelNav;

import net.minecraft.resources.ResourceLocation;

/**
 * Every bundled PNG drawn by the menu, and the pixel size of the real file.
 *
 * <p>The sizes are the <em>files'</em> sizes, not the size we display at:
 * {@link Draw#texture} blits the true region, but only if the dimension it's
 * handed is correct.
 */
public final class NavTextures {

    // -- Main screen --
    public static final ResourceLocation SCREEN = gui("pokenav_screen");
    /**
     * If an asset is re-exported at another size, these numbers must change with it, or blits
     * sample the wrong region.
     */
    public static final int SCREEN_TEX_W = 700;
    public static final int SCREEN_TEX_H = 500;

    // The device outline.
    public static final ResourceLocation BORDERS = gui("pokenav_borders");

    public static final ResourceLocation GLOW = gui("pokenav_screen_glow");

    public static final ResourceLocation DETAILS = gui("pokenav_details");
    public static final int DEVICE_TEX_W = 350;
    public static final int DEVICE_TEX_H = 250;

    public static final ResourceLocation STATUS_BAR = gui("status_bar");
    public static final int STATUS_BAR_W = 36;
    public static final int STATUS_BAR_H = 16;

    // The radial menu sheet: frames of RADIAL_FRAME pixels each.
    public static final ResourceLocation RADIAL_MENU = gui("radialmenu/radial_menu");
    /**
     * Frame i starts at i * 20 on the sheet, so nine frames span 180 pixels.
     */
    public static final int RADIAL_FRAME = 20;
    public static final int RADIAL_FRAMES = 9;
    public static final ResourceLocation ICON_LOCATION = gui("radialmenu/location");
    public static final ResourceLocation ICON_CONTACTS = gui("radialmenu/contacts");
    public static final ResourceLocation ICON_SWITCH_OFF = gui("radialmenu/switch_off");

    // -- Spawn locations (location/) --
    public static final ResourceLocation LOADING = gui("location/loading_animation");
    /**
     * 144 pixels over 8 frames gives 18 pixels per frame.
     */
    public static final int LOADING_W = 144;
    public static final int LOADING_H = 22;
    public static final int LOADING_FRAMES = 8;

    public static final ResourceLocation DAY_SYMBOL = gui("location/day_symbol");
    public static final ResourceLocation NIGHT_SYMBOL = gui("location/night_symbol");
    /**
     * The day and night symbols share one size.
     */
    public static final int SYMBOL_W = 13;
    public static final int SYMBOL_H = 14;

    public static final ResourceLocation POKEBALL_BACKGROUND = gui("location/pokeball_background");
    public static final ResourceLocation BROKEN_MODEL = gui("location/broken_model");

    // -- Buttons (button/) --
    public static final ResourceLocation BUTTON_PREV = gui("button/prev_button");
    public static final ResourceLocation BUTTON_NEXT = gui("button/next_button");
    public static final int CHEVRON_W = 12;
    public static final int CHEVRON_H = 10;

    public static final ResourceLocation BUTTON_REFRESH = gui("button/refresh_button");
    public static final ResourceLocation BUTTON_SORT_ASC = gui("button/sort_button_ascending");
    public static final ResourceLocation BUTTON_SORT_DESC = gui("button/sort_button_descending");
    public static final ResourceLocation BUTTON_SUPPORT = gui("button/support_button");
    public static final ResourceLocation BUTTON_CANCEL = gui("button/cancel_button");
    /**
     * All five round buttons above share this 15x16 size.
     */
    public static final int ROUND_W = 15;
    public static final int ROUND_H = 16;

    public static final ResourceLocation CHECKBOX = gui("button/default_checkbox");
    /**
     * The box and the check mark are different sizes, so each is blitted with its own dimension.
     */
    public static final int CHECKBOX_SIZE = 8;
    public static final ResourceLocation CHECKED = gui("button/checked");
    public static final int CHECKED_SIZE = 10;

    // -- Detail popup (spawndata/) --
    public static final ResourceLocation DETAIL_PANEL = gui("spawndata/menu");
    public static final int DETAIL_PANEL_W = 146;
    public static final int DETAIL_PANEL_H = 218;
    public static final ResourceLocation DETAIL_CLOSE = gui("spawndata/close");
    public static final int DETAIL_CLOSE_W = 6;
    public static final int DETAIL_CLOSE_H = 18;

    // Every platform is the same 45x45 size.
    public static final int PLATFORM_SIZE = 45;

    /**
     * gui("status_bar") resolves to textures/gui/status_bar.png in the mod's namespace.
     */
    private static final String GUI = "textures/gui/";

    /** A biome platform texture by name, e.g. {@code "sand"}. */
    public static ResourceLocation platform(String biome) {
        // The name is not checked. Every name BiomePlatforms asks for, e.g. "sand" ->
        // biome_platforms/sand.png, must exist as a file.
        return gui("biome_platforms/" + biome);
    }

    private static ResourceLocation gui(String name) {
        return PixelNav.id(GUI + name + ".png");
    }

    private NavTextures() {
    }
}
