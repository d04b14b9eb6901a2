package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.Draw;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Base of the PokéNav's widgets: a rectangle in device space that draws itself and may take
 * mouse input. The input methods ignore everything unless a widget overrides them.
 */
public abstract class NavWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    protected NavWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean isHovered(double mouseX, double mouseY) {
        return Draw.inside(mouseX, mouseY, x, y, width, height);
    }

    public abstract void render(GuiGraphics graphics, double mouseX, double mouseY, float partialTick);

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollY) {
        return false;
    }

    public void tick() {
    }
}
