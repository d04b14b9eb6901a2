package com.elletia.pixelnav.client.gui.util;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Small drawing utilities: scaled text, fitted text, texture regions, and the
 * recurring "panel" fill used across the PokéNav window.
 */
public final class Draw {

    // Shared PokéNav palette (ARGB).
    public static final int BORDER = 0xFF2F5E4B;       // outer frame
    public static final int BAND = 0xFF3F7E65;         // heading band
    public static final int BAND_EDGE = 0xFF54A886;    // heading outline
    public static final int PANEL = 0xFF6EDCB0;        // panel fill
    public static final int ACCENT = 0xFFA7EACF;       // highlight
    // Pokémon slab: top/left edges, shared fill, bottom/right edges.
    public static final int PLATE_TOP = 0xFF2C6E64;
    public static final int PLATE_HIGHLIGHT = 0xFF61C39C;
    public static final int PLATE_FILL = 0xFF46A881;
    public static final int PLATE_FILL_HOVER = 0xFF5FC79A;
    public static final int PLATE_BOTTOM = 0xFF268956;
    public static final int PLATE_SHADOW = 0xFF23685F;
    /**
     * An alpha of 0x66 is about 40% opacity, so the screen stays visible under the popup.
     */
    public static final int MESSAGE_SCRIM = 0x66000000;   // screen wash behind a popup
    public static final int MESSAGE_FILL = 0xF074BBCE;    // popup box
    public static final int MESSAGE_BORDER = 0xFF2A5D70;  // popup outline
    public static final int MESSAGE_BAR = 0xFF2A7997;     // popup button bar
    public static final int TEXT_LIGHT = 0xFFFCFCFC;
    public static final int TEXT_DARK = 0xFF10362A;
    public static final int TEXT_DIM = 0xFF2E6B54;        // secondary labels
    public static final int OK = 0xFF1E6B34;
    public static final int BAD = 0xFF8F2F2A;

    private Draw() {
    }

    /**
     * Draw a whole texture stretched to {@code width} x {@code height}. The true
     * texture dimensions are passed so non-square assets aren't squashed.
     */
    public static void texture(GuiGraphics g, ResourceLocation tex, int x, int y, int width,
            int height, int texW, int texH) {
        // The source region starts at 0,0 and spans the full texW x texH of a texW x texH sheet.
        // The whole file is scaled once into width x height.
        g.blit(tex, x, y, width, height, 0f, 0f, texW, texH, texW, texH);
    }

    /**
     * {@link #texture} under a flat ARGB tint. The colour is reset to white
     * afterwards so it can't leak into whatever draws next.
     */
    public static void textureTinted(GuiGraphics g, ResourceLocation tex, int x, int y, int width,
            int height, int texW, int texH, int argb) {
        // Channels are unpacked to 0..1. Alpha uses >>> because a set top bit makes the int
        // negative: 0xF074BBCE >>> 24 = 240, or 0.94.
        g.setColor(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f,
                (argb >>> 24) / 255f);
        texture(g, tex, x, y, width, height, texW, texH);
        g.setColor(1f, 1f, 1f, 1f);
    }

    /**
     * Draw a sub-region of a sheet. Both the region size and the full sheet size
     * are given, because we blit the crop rather than the whole image.
     */
    public static void region(GuiGraphics g, ResourceLocation tex, int x, int y, int width,
            int height, float u, float v, int regionW, int regionH, int texW, int texH) {
        // u and v are in sheet pixels. texW and texH must be the whole sheet's size so the crop
        // maps to the right UVs.
        g.blit(tex, x, y, width, height, u, v, regionW, regionH, texW, texH);
    }

    public static Font font() {
        return Minecraft.getInstance().font;
    }

    /** Render width of {@code text} at the given scale, in screen pixels. */
    public static float width(Component text, float scale) {
        return font().width(text) * scale;
    }

    /** Draw {@code text} at ({@code x},{@code y}) scaled uniformly about the origin. */
    public static void text(GuiGraphics g, Component text, float x, float y, float scale, int color) {
        text(g, text, x, y, scale, color, false);
    }

    public static void text(GuiGraphics g, Component text, float x, float y, float scale, int color,
            boolean shadow) {
        // Translating before scaling keeps x and y in unscaled screen pixels, so only the glyphs
        // shrink. Push and pop keep both transforms local to this string.
        g.pose().pushPose();
        g.pose().translate(x, y, 0);
        g.pose().scale(scale, scale, 1f);
        g.drawString(font(), text, 0, 0, color, shadow);
        g.pose().popPose();
    }

    /** Wrap {@code text} to {@code maxWidth} pixels at font scale 1. */
    public static List<FormattedCharSequence> wrap(Component text, int maxWidth) {
        return font().split(text, maxWidth);
    }

    /** Render one pre-wrapped line. Split out so a page can centre each line itself. */
    public static void line(GuiGraphics g, FormattedCharSequence line, int x, int y, int color,
            boolean shadow) {
        g.drawString(font(), line, x, y, color, shadow);
    }

    /** Draw right-aligned text ending at {@code right}. */
    public static void textRight(GuiGraphics g, Component text, float right, float y, float scale,
            int color) {
        text(g, text, right - width(text, scale), y, scale, color);
    }

    /** Draw centred text with its midpoint at {@code centerX}. */
    public static void textCentered(GuiGraphics g, Component text, float centerX, float y,
            float scale, int color) {
        text(g, text, centerX - width(text, scale) / 2f, y, scale, color);
    }

    /**
     * Centre {@code text} at {@code centerX}, shrinking it just enough to stay inside
     * {@code maxWidth}. The scale never drops below half, so text that still doesn't
     * fit overflows rather than becoming illegible.
     */
    public static void textFitted(GuiGraphics g, Component text, float centerX, float y,
            float maxWidth, int color, boolean shadow) {
        float natural = font().width(text);
        // Width 120 into 90 gives scale 0.75. Width 300 into 90 would be 0.3, but it is clamped to
        // 0.5 and draws 150 wide.
        float scale = natural <= maxWidth ? 1f : Math.max(0.5f, maxWidth / natural);
        // Centring uses the scaled width, so the midpoint stays at centerX even when clamped.
        text(g, text, centerX - (natural * scale) / 2f, y, scale, color, shadow);
    }

    /** A flat rounded panel: fill with 1px shoulders. */
    public static void panel(GuiGraphics g, int x, int y, int width, int height, int color) {
        // The middle strip skips the outer columns, and the side strips skip the top and bottom
        // rows. The four corner pixels stay unpainted, which needs width and height of at least 2.
        g.fill(x + 1, y, x + width - 1, y + height, color);
        g.fill(x, y + 1, x + 1, y + height - 1, color);
        g.fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** True if ({@code mx},{@code my}) lies inside the given rectangle. */
    public static boolean inside(double mx, double my, int x, int y, int width, int height) {
        // Half-open bounds: the right and bottom edges are excluded, so adjacent rectangles never
        // both claim a pixel.
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }
}
