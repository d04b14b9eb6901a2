package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * The app switcher's radial menu: a row of bubbles that fans out from a small handle while the
 * handle is hovered. A bubble lights up while hovered or when it is the active app.
 */
public class RadialMenuWidget extends NavWidget {
    /** One fan bubble: which app it is, its icon, and what it does on activation. */
    public record Entry(String id, ResourceLocation icon, int iconWidth, int iconHeight,
        Component tooltip, Runnable action) {
    }

    private static final int BUBBLE = 20;
    private static final int SPACING = 4;

    /** Brightness units per second (the 8-step rune cycle) and fan openness per second. */
    private static final float LIGHT_SPEED = 32f;
    /**
     * At 5 per second the fan opens or closes fully in 0.2 s. Brightness covers its 0..8 range in
     * 0.25 s.
     */
    private static final float FAN_SPEED = 5f;

    private final List<Entry> entries;
    /** Per-bubble brightness (0..8 into the rune cycle). */
    private final float[] light;
    private final String activeId;
    private final Consumer<Component> tooltipSink;

    /** Centre x of the whole fan (and the handle); expandedY is the open fan's top edge. */
    private final int centerX;
    private final int collapsedY;
    private final int expandedY;
    private final int rowWidth;

    /** 0 = closed (handle only) … 1 = fully open. */
    private float fan;
    private long lastFrame = System.currentTimeMillis();

    public RadialMenuWidget(int centerX, int collapsedY, int expandedY, List<Entry> entries,
        String activeId, Consumer<Component> tooltipSink) {
        // Bounds cover the open row down to the handle.
        super(0, 0, 0, 0);
        this.entries = entries;
        // One brightness slot per entry, indexed like the entries.
        this.light = new float[entries.size()];
        this.activeId = activeId;
        this.tooltipSink = tooltipSink;
        this.centerX = centerX;
        this.collapsedY = collapsedY;
        this.expandedY = expandedY;
        this.rowWidth = entries.size() * BUBBLE + (entries.size() - 1) * SPACING;

        this.x = centerX - rowWidth / 2;
        this.y = expandedY;
        this.width = rowWidth;
        // Spans from the open row's top down to the bottom of the handle, which assumes expandedY
        // is above collapsedY.
        this.height = collapsedY + BUBBLE - expandedY;
    }

    @Override
    public void render(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        long now = System.currentTimeMillis();
        // dt is capped at 0.1 s so that after a long gap between frames the fan and lights ease
        // instead of jumping.
        float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;

        // Hovering the handle, or the row once the fan is partly open, keeps it opening.
        boolean expanding = hoveringHandle(mouseX, mouseY) || (fan > 0.3f && hoveringRow(mouseX, mouseY));
        fan = Mth.clamp(fan + (expanding ? 1 : -1) * FAN_SPEED * dt, 0f, 1f);

        if (fan <= 0f) {
            renderHandle(g, mouseX, mouseY);
            return;
        }

        // Bubbles rise from collapsedY at fan 0 to expandedY at fan 1.
        int by = Math.round(Mth.lerp(fan, collapsedY, expandedY));
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            int bx = bubbleX(i, fan);
            // The 0.6 threshold matches mouseClicked, so a bubble highlights only when it can also
            // be clicked.
            boolean hovered = fan > 0.6f && Draw.inside(mouseX, mouseY, bx, by, BUBBLE, BUBBLE);
            boolean lit = hovered || entry.id().equals(activeId);
            light[i] = Mth.clamp(light[i] + (lit ? 1 : -1) * LIGHT_SPEED * dt, 0f, 8f);

            drawBubble(g, bx, by, Math.round(light[i]));
            Draw.texture(g, entry.icon(),
                bx + (BUBBLE - entry.iconWidth()) / 2, by + (BUBBLE - entry.iconHeight()) / 2,
                entry.iconWidth(), entry.iconHeight(), entry.iconWidth(), entry.iconHeight());
            if (hovered) {
                tooltipSink.accept(entry.tooltip());
            }
        }
    }

    private void renderHandle(GuiGraphics g, double mouseX, double mouseY) {
        drawBubble(g, centerX - BUBBLE / 2, collapsedY, 0);
        if (hoveringHandle(mouseX, mouseY)) {
            tooltipSink.accept(Component.translatable("gui.pixelnav.app_switcher"));
        }
    }

    private void drawBubble(GuiGraphics g, int bx, int by, int frame) {
        // The sheet is nine 20 px frames side by side (180×20). Frame 0..8 picks the u offset.
        Draw.region(g, NavTextures.RADIAL_MENU, bx, by, BUBBLE, BUBBLE,
            frame * BUBBLE, 0, BUBBLE, BUBBLE, BUBBLE * NavTextures.RADIAL_FRAMES, BUBBLE);
    }

    /**
     * Bubble {@code index}'s x interpolated from the handle position to its fanned-out slot. The
     * fan spreads symmetrically around the handle centre, so closing collapses the whole group
     * onto the handle.
     */
    private int bubbleX(int index, float openness) {
        int spreadStart = centerX - BUBBLE / 2;
        // Offset of this bubble's left edge from the handle's. With 3 entries rowWidth is 68,
        // giving offsets −24, 0 and 24.
        int spreadCentered = index * (BUBBLE + SPACING) - (rowWidth - BUBBLE) / 2;
        return spreadStart + Math.round(spreadCentered * openness);
    }

    private boolean hoveringHandle(double mouseX, double mouseY) {
        // The hit area is twice a bubble's width and reaches 4 px above it.
        return Draw.inside(mouseX, mouseY, centerX - BUBBLE, collapsedY - 4, BUBBLE * 2, BUBBLE + 4);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // fan is the value from the last render. Below 0.6 nothing is clickable.
        if (button != 0 || fan < 0.6f) {
            return false;
        }
        int by = Math.round(Mth.lerp(fan, collapsedY, expandedY));
        for (int i = 0; i < entries.size(); i++) {
            if (Draw.inside(mouseX, mouseY, bubbleX(i, fan), by, BUBBLE, BUBBLE)) {
                entries.get(i).action().run();
                return true;
            }
        }
        return false;
    }

    private boolean hoveringRow(double mouseX, double mouseY) {
        // The row's hover area extends 6 px past the widget bounds on every side.
        return Draw.inside(mouseX, mouseY, x - 6, expandedY - 6, width + 12, BUBBLE + 12);
    }
}
