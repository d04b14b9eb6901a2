package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * A small square toggle: an empty box, a tick when the setting is on, and a label. The label sits
 * to the right and is part of the click target so text alone is enough to reach it. Wraps the
 * checked/unchecked sprites rather than drawing vectors.
 */
public class CheckBox extends NavWidget {
    private static final int BOX = 8;

    private final Component label;
    private final BooleanSupplier state;
    private final Runnable toggle;

    public CheckBox(int x, int y, Component label, BooleanSupplier state, Runnable toggle) {
        // Width spans the box, a 3 px gap and the label at 0.85 scale, so clicking the text alone
        // toggles. A label 40 px wide gives 8 + 3 + 34 = 45.
        super(x, y, BOX + 3 + Math.round(Draw.width(label, 0.85F)), BOX);
        this.label = label;
        this.state = state;
        this.toggle = toggle;
    }

    @Override
    public void render(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        boolean hovered = isHovered(mouseX, mouseY);
        // The sheet is 8×16 with two stacked frames: v = 0 is idle and v = 8 is hovered.
        Draw.region(g, NavTextures.CHECKBOX, x, y, BOX, BOX, 0, hovered ? BOX : 0, BOX, BOX, BOX, BOX * 2);

        if (state.getAsBoolean()) {
            // The tick art is a touch larger than the box and overhangs it.
            Draw.texture(g, NavTextures.CHECKED, x - 1, y - 2, BOX + 2, BOX + 2, BOX + 2, BOX + 2);
        }
        Draw.text(g, label, x + BOX + 3, y, 0.85F, Draw.TEXT_LIGHT, true);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button reacts. This widget holds no state, so the toggle must change
        // whatever the state supplier reads.
        if (button != 0 || !isHovered(mouseX, mouseY)) {
            return false;
        }
        Minecraft.getInstance().getSoundManager()
            .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1f));
        toggle.run();
        return true;
    }
}
