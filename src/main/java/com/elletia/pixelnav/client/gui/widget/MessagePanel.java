package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;

/**
 * An in-app modal that shows a few short paragraphs. It paints a dimming overlay over the app
 * page and a centred card, dismissed by the close button or a click outside the card. Hidden until
 * {@link #show(List)} is called.
 * <p>
 * Drawn raised above everything else; claims every click while open so nothing behind it fires.
 */
public class MessagePanel extends NavWidget {
    private static final int PADDING = 8;
    private static final int LINE_HEIGHT = 10;
    private static final int PARAGRAPH_GAP = 5;

    private final List<FormattedCharSequence> lines = new ArrayList<>();
    /** Index of the first visual line of each paragraph (for the gap), in order. */
    private final List<Integer> paragraphStarts = new ArrayList<>();

    private boolean visible;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    public MessagePanel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public boolean isVisible() {
        return visible;
    }

    public void hide() {
        visible = false;
    }

    /**
     * Shows {@code paragraphs}, each wrapped to fit the card, separated by a small gap. The card is
     * centred over the panel area.
     */
    public void show(List<Component> paragraphs) {
        lines.clear();
        paragraphStarts.clear();
        // The card is at most 280 wide and keeps PADDING clear on each side of the panel. Text
        // wraps to the card minus its own padding: a 400-wide panel gives a 280 card and 264 for
        // text.
        boxWidth = Math.min(width - PADDING * 2, 280);
        int inner = boxWidth - PADDING * 2;

        for (Component paragraph : paragraphs) {
            // The start is recorded before the paragraph's lines are added, so it is the index of
            // that paragraph's first wrapped line.
            paragraphStarts.add(lines.size());
            lines.addAll(Draw.wrap(paragraph, inner));
        }

        // Gaps go only between paragraphs, so three paragraphs add 2 × 5 = 10.
        int paragraphGaps = Math.max(0, paragraphStarts.size() - 1) * PARAGRAPH_GAP;
        // Paragraphs of 3 and 2 lines give 16 + 50 + 5 = 71. The height is capped at the panel
        // height minus PADDING, and lines that no longer fit are dropped in render.
        boxHeight = Math.min(height - PADDING, PADDING * 2 + lines.size() * LINE_HEIGHT + paragraphGaps);
        boxX = x + (width - boxWidth) / 2;
        boxY = y + (height - boxHeight) / 2;
        visible = true;
    }

    @Override
    public void render(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        if (!visible) {
            return;
        }
        g.pose().pushPose();
        // Raised to z 300 so the overlay and card cover everything else, including the detail
        // panel at 200.
        g.pose().translate(0, 0, 300);

        g.fill(x, y, x + width, y + height, Draw.MESSAGE_SCRIM);
        // A one-pixel rim around the card.
        g.fill(boxX - 1, boxY - 1, boxX + boxWidth + 1, boxY + boxHeight + 1, Draw.MESSAGE_BORDER);
        g.fill(boxX, boxY, boxX + boxWidth, boxY + boxHeight, Draw.MESSAGE_FILL);
        g.fill(boxX, boxY, boxX + boxWidth, boxY + 2, Draw.MESSAGE_BAR);
        g.fill(boxX, boxY + boxHeight - 2, boxX + boxWidth, boxY + boxHeight, Draw.MESSAGE_BAR);

        int lineY = boxY + PADDING;
        // The last y at which a full line still fits above the bottom padding.
        int bottom = boxY + boxHeight - PADDING - LINE_HEIGHT;
        for (int i = 0; i < lines.size(); i++) {
            // Skip index 0 so no gap appears above the first paragraph.
            if (i > 0 && paragraphStarts.contains(i)) {
                lineY += PARAGRAPH_GAP;
            }
            if (lineY > bottom) {
                break;
            }
            Draw.line(g, lines.get(i), boxX + PADDING, lineY, Draw.TEXT_LIGHT, true);
            lineY += LINE_HEIGHT;
        }

        boolean hovered = Draw.inside(mouseX, mouseY, closeX(), closeY(), NavTextures.ROUND_W, NavTextures.ROUND_H);
        Draw.textureTinted(g, NavTextures.BUTTON_CANCEL, closeX(), closeY(), NavTextures.ROUND_W,
            NavTextures.ROUND_H, NavTextures.ROUND_W, NavTextures.ROUND_H, hovered ? 0xFFFFFFFF : 0xFFE0E0E0);
        g.pose().popPose();
    }

    private int closeX() {
        // The 15×16 close button overhangs the card's bottom-right corner by 8 px on each axis. A
        // click on that overhang is off the card yet still dismisses.
        return boxX + boxWidth - 7;
    }

    private int closeY() {
        return boxY + boxHeight - 8;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible) {
            return false;
        }
        boolean onClose = Draw.inside(mouseX, mouseY, closeX(), closeY(), NavTextures.ROUND_W, NavTextures.ROUND_H);
        boolean onCard = Draw.inside(mouseX, mouseY, boxX, boxY, boxWidth, boxHeight);
        // While open nothing underneath this should react: dismiss on the close button or a click
        // outside the card, and swallow clicks on the card body that aren't the close.
        if (button == 0 && (onClose || !onCard)) {
            Minecraft.getInstance().getSoundManager()
                .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1f));
            visible = false;
        }
        // Every click is claimed while open, including other buttons and clicks on the card body.
        return true;
    }
}
