package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.ConditionFormatter;
import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;
import com.elletia.pixelnav.client.gui.util.SpriteResolver;
import com.elletia.pixelnav.spawn.ConditionEntry;
import com.elletia.pixelnav.spawn.SpawnEntry;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The detail panel for a spawn entry: sprite, localized name, dex number, level range, encounter
 * share, a tinted now/later status, then a requirement list. The close strip on its left edge
 * hides it again. Hidden until {@link #show(SpawnEntry)}.
 */
public class SpawnDetailPanel extends NavWidget {
    private static final int SPRITE = 32;
    private static final int LINE = 10;

    private static final int TEXT = 0xFF23282B;
    private static final int TEXT_DIM = 0xFF6B7778;

    @Nullable
    private SpawnEntry entry;

    public SpawnDetailPanel(int x, int y) {
        // The texture is drawn with its own size set to the panel's, so these are also the
        // texture's dimensions.
        super(x, y, NavTextures.DETAIL_PANEL_W, NavTextures.DETAIL_PANEL_H);
    }

    /** Shows the detail for {@code entry}, or hides the panel when {@code null}. */
    public void show(@Nullable SpawnEntry entry) {
        this.entry = entry;
    }

    public boolean isOpen() {
        return entry != null;
    }

    @Override
    public void render(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        if (entry == null) {
            return;
        }
        // Drawn raised so it floats over the content behind it.
        g.pose().pushPose();
        // z 200 floats it over the page but stays below a MessagePanel at 300.
        g.pose().translate(0, 0, 200);

        Draw.texture(g, NavTextures.DETAIL_PANEL, x, y, width, height, width, height);
        // A 6×18 strip just left of the panel, vertically centred: y + 109 − 9 = y + 100.
        Draw.texture(g, NavTextures.DETAIL_CLOSE, closeX(), closeY(), NavTextures.DETAIL_CLOSE_W,
            NavTextures.DETAIL_CLOSE_H, NavTextures.DETAIL_CLOSE_W, NavTextures.DETAIL_CLOSE_H);

        g.blit(SpriteResolver.sprite(entry.dex(), entry.form()),
            x + 8, y + 8, SPRITE, SPRITE, 0, 0, SPRITE, SPRITE, SPRITE, SPRITE);

        Component name = SpriteResolver.name(entry.dex(), entry.form(), entry.displayName());
        Draw.text(g, name, x + 45, y + 12, 1f, entry.legendary() ? 0xFF7A5A12 : TEXT);
        Draw.text(g, Component.translatable("gui.pixelnav.dex_number", entry.dex()),
            x + 45, y + 24, 0.75F, TEXT_DIM);

        int lineY = y + 46;
        lineY = keyValue(g, lineY, "gui.pixelnav.detail.levels",
            Component.literal(entry.minLevel() + " - " + entry.maxLevel()), TEXT);
        lineY = keyValue(g, lineY, "gui.pixelnav.detail.share",
            Component.literal(entry.formattedPercentage()), TEXT);
        lineY = keyValue(g, lineY, "gui.pixelnav.detail.status",
            Component.translatable(entry.possible() ? "gui.pixelnav.detail.now" : "gui.pixelnav.detail.later"),
            entry.possible() ? Draw.OK : Draw.BAD);

        lineY += 4;
        g.fill(x + 8, lineY, x + width - 8, lineY + 1, 0x22000000);
        lineY += 6;
        Draw.text(g, Component.translatable("gui.pixelnav.detail.requirements"), x + 8, lineY, 0.85F, TEXT_DIM);
        lineY += LINE + 2;

        if (entry.conditions().isEmpty()) {
            Draw.text(g, Component.translatable("gui.pixelnav.no_condition"), x + 8, lineY, 0.75F, TEXT_DIM);
        } else {
            for (ConditionEntry condition : entry.conditions()) {
                // Stop before the bottom edge rather than draw over the frame.
                if (lineY > y + height - LINE - 4) {
                    break;
                }
                Component label = Component.empty().append(ConditionFormatter.label(condition)).append(":");
                Draw.text(g, label, x + 8, lineY, 0.75F, TEXT_DIM);
                lineY += LINE - 2;
                Draw.text(g, ConditionFormatter.value(condition), x + 14, lineY, 0.75F,
                    condition.met() ? Draw.OK : Draw.BAD);
                lineY += LINE;
            }
        }

        g.pose().popPose();
    }

    /** Draws a dimmed label at {@code y} with the value right-aligned; returns the next line y. */
    private int keyValue(GuiGraphics g, int y, String labelKey, Component value, int valueColor) {
        Component label = Component.translatable(labelKey);
        Draw.text(g, label, x + 8, y, 0.75F, TEXT_DIM);
        Draw.textRight(g, value, x + width - 8, y, 0.75F, valueColor);
        return y + LINE + 1;
    }

    /** Sits just outside the panel's left border. */
    private int closeX() {
        return x - NavTextures.DETAIL_CLOSE_W;
    }

    private int closeY() {
        return y + height / 2 - 9;
    }

    private boolean hoveringClose(double mouseX, double mouseY) {
        // The hit area pads the strip by 2 px to 10×22. It lies mostly outside the panel bounds,
        // so it must be checked before isHovered.
        return Draw.inside(mouseX, mouseY, closeX() - 2, closeY() - 2, 10, 22);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A closed panel claims no clicks.
        if (entry == null || button != 0) {
            return false;
        }
        if (hoveringClose(mouseX, mouseY)) {
            entry = null;
            return true;
        }
        // Clicks inside an open panel are consumed so nothing behind it reacts. Clicks outside
        // pass through.
        return isHovered(mouseX, mouseY);
    }
}
