/*
 * Draws a tinted icon that runs a Runnable on left click and can pass a tooltip to a
 * caller-supplied sink while hovered. The enabled flag gates both the hover look and clicks, and
 * the icon supplier is read again on every render.
 */
package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.Draw;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

/**
 * A bare icon with no backing, tinted brighter while hovered. Dims when disabled.
 */
public class IconButton extends NavWidget {
    private static final int IDLE_TINT = 0xFFA7EACF;
    private static final int HOVER_TINT = 0xFFFFFFFF;
    /**
     * Same colour as the idle tint but with alpha 0x66 instead of 0xFF, so a disabled icon shows
     * the idle hue faded.
     */
    private static final int DISABLED_TINT = 0x66A7EACF;

    private final Supplier<ResourceLocation> icon;
    private final Runnable action;
    @Nullable
    private final Component tooltip;
    @Nullable
    private final Consumer<Component> tooltipSink;

    /**
     * Starts true; setEnabled can change it at any time, and render and mouseClicked read it on
     * each call.
     */
    private boolean enabled = true;

    public IconButton(int x, int y, int width, int height, ResourceLocation icon, Runnable action,
        @Nullable Component tooltip, @Nullable Consumer<Component> tooltipSink) {
        // Wraps the fixed icon in a constant supplier so both constructors fill the single icon
        // field.
        this(x, y, width, height, () -> icon, action, tooltip, tooltipSink);
    }

    /** {@code icon} is re-evaluated each frame, so a stateful icon flips for free. */
    public IconButton(int x, int y, int width, int height, Supplier<ResourceLocation> icon,
        Runnable action, @Nullable Component tooltip, @Nullable Consumer<Component> tooltipSink) {
        super(x, y, width, height);
        this.icon = icon;
        this.action = action;
        this.tooltip = tooltip;
        this.tooltipSink = tooltipSink;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void render(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        // Hover is forced false while disabled, so a disabled icon never takes the hover tint or
        // sends its tooltip.
        boolean hovered = enabled && isHovered(mouseX, mouseY);
        int tint = !enabled ? DISABLED_TINT : (hovered ? HOVER_TINT : IDLE_TINT);
        Draw.textureTinted(g, icon.get(), x, y, width, height, width, height, tint);
        // The tooltip is sent again on every frame the pointer stays over the icon, and only when
        // both tooltip and sink are non-null.
        if (hovered && tooltip != null && tooltipSink != null) {
            tooltipSink.accept(tooltip);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Returning false for other buttons, a disabled icon or a miss leaves the click to other
        // handlers.
        if (button != 0 || !enabled || !isHovered(mouseX, mouseY)) {
            return false;
        }
        Minecraft.getInstance().getSoundManager()
            .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1f));
        action.run();
        return true;
    }
}
