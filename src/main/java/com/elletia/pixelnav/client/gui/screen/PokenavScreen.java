package com.elletia.pixelnav.client.gui.screen;

import com.elletia.pixelnav.client.PokemonTracker;
import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;
import com.elletia.pixelnav.client.gui.widget.NavWidget;
import com.elletia.pixelnav.client.gui.widget.RadialMenuWidget;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The POKENAV device shell: 350x250px device, 310x220px screen at (20,15), and
 * 180px of panel.
 *
 * <p>All coordinates inside {@code widgets} and the abstract render methods are
 * in device space; the shell applies {@link #deviceScale} around
 * {@link #originX}/{@link #originY} so any window size keeps the whole device
 * visible.  Mouse events arrive in device space by subtracting the origin and
 * dividing by the scale.</p>
 *
 * <p>The shell draws the device art, the screen chrome, the footer clock and the
 * radial menu; screens add their header content and their body.</p>
 */
public abstract class PokenavScreen extends Screen {
    public static final int DEVICE_WIDTH = 350;
    public static final int DEVICE_HEIGHT = 250;

    public static final int SCREEN_X = 20;
    public static final int SCREEN_Y = 15;
    public static final int SCREEN_WIDTH = 310;
    public static final int SCREEN_HEIGHT = 220;

    public static final int HEADER_Y = 16;
    public static final int HEADER_HEIGHT = 20;
    /**
     * The panel is exactly the inner light fill in renderChrome: x 27..323 (CONTENT_LEFT + 1 ..
     * CONTENT_RIGHT - 1), giving width 296.
     */
    public static final int PANEL_X = 27;
    public static final int PANEL_Y = 37;
    public static final int PANEL_WIDTH = 296;
    public static final int PANEL_HEIGHT = 180;
    public static final int FOOTER_Y = 218;
    public static final int FOOTER_HEIGHT = 16;

    /** Side gap inside the screen plate.  Header and footer content is pinned to it. */
    public static final int SIDE_MARGIN = 6;
    /**
     * 26 and 324 with the current plate.
     */
    public static final int CONTENT_LEFT = SCREEN_X + SIDE_MARGIN;
    public static final int CONTENT_RIGHT = SCREEN_X + SCREEN_WIDTH - SIDE_MARGIN;

    /** The radial menu's two resting heights (toggle center, device space). */
    private static final int RADIAL_COLLAPSED_Y = 224;
    private static final int RADIAL_EXPANDED_Y = 198;

    /**
     * Locale.ENGLISH keeps the AM/PM marker the same whatever the system locale. hh is the 12-hour
     * clock.
     */
    private static final DateTimeFormatter CLOCK =
        DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    /**
     * Draw order. Later widgets draw on top and receive clicks first.
     */
    protected final List<NavWidget> widgets = new ArrayList<>();

    /** Uniform device scale, fit to the window and capped at 1. */
    protected float deviceScale = 1.0F;
    protected int originX;
    protected int originY;

    /** Tooltip raised by a hovered widget, drawn above everything this frame. */
    private @Nullable Component hoverTooltip;

    /** Id of this app, used to mark it in the radial menu. */
    protected abstract String appId();

    /** Hook for screen-specific element layout. */
    protected void buildWidgets() {
    }

    /** The screen's content inside the light area, device space. */
    protected abstract void renderPanel(GuiGraphics graphics, double mouseX, double mouseY, float partialTick);

    /** Screen-specific content in the top bar; empty by default. */
    protected void renderHeaderContent(GuiGraphics graphics, double mouseX, double mouseY) {}

    protected PokenavScreen(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        super.init();
        // Fit the device into the window with a small margin.
        deviceScale = Math.min(1.0F, Math.min(width / (DEVICE_WIDTH + 8.0F),
            height / (DEVICE_HEIGHT + 8.0F)));
        // Centres the scaled device in the window, in screen pixels.
        originX = Math.round((width - DEVICE_WIDTH * deviceScale) / 2.0F);
        originY = Math.round((height - DEVICE_HEIGHT * deviceScale) / 2.0F);
        PokemonTracker.stop();
        // Minecraft runs init again on every resize. Without clearing, each resize would add a
        // second set of widgets.
        widgets.clear();
        buildWidgets();
        // Added last, so the radial menu draws above every screen widget and gets clicks before
        // them.
        widgets.add(new RadialMenuWidget(DEVICE_WIDTH / 2, RADIAL_COLLAPSED_Y, RADIAL_EXPANDED_Y, menuEntries(), appId(),
            tooltip -> hoverTooltip = tooltip));
    }

    protected List<RadialMenuWidget.Entry> menuEntries() {
        return List.of(
            new RadialMenuWidget.Entry("main", NavTextures.ICON_CONTACTS, 16, 14,
                Component.translatable("gui.pixelnav.app.main"), () -> open("main", MainScreen::new)),
            new RadialMenuWidget.Entry("location", NavTextures.ICON_LOCATION, 15, 14,
                Component.translatable("gui.pixelnav.app.location"), () -> open("location", LocationScreen::new)),
            // "Off" closes the shell.
            new RadialMenuWidget.Entry("off", NavTextures.ICON_SWITCH_OFF, 15, 15,
                Component.translatable("gui.pixelnav.app.off"), this::onClose));
    }

    private void open(String id, Supplier<PokenavScreen> factory) {
        // Choosing the app already open does nothing instead of rebuilding it.
        if (!appId().equals(id) && minecraft != null) {
            minecraft.setScreen(factory.get());
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets set the tooltip again while rendering if hovered. Without this reset, a tooltip
        // would outlive the hover.
        hoverTooltip = null;
        // Vanilla rendering runs in raw screen space, before the device transform is pushed.
        super.render(graphics, mouseX, mouseY, partialTick);
        double localX = toLocalX(mouseX);
        double localY = toLocalY(mouseY);

        graphics.pose().pushPose();
        graphics.pose().translate(originX, originY, 0.0F);
        graphics.pose().scale(deviceScale, deviceScale, 1.0F);

        // 1. Device body.
        Draw.texture(graphics, NavTextures.SCREEN, 0, 0, DEVICE_WIDTH, DEVICE_HEIGHT, DEVICE_WIDTH * 2, DEVICE_HEIGHT * 2);

        // 2. Everything that belongs to the screen plate: chrome, header, panel, status.
        scissorOn(graphics, SCREEN_X, SCREEN_Y, SCREEN_WIDTH, SCREEN_HEIGHT);
        renderChrome(graphics);
        renderHeaderContent(graphics, localX, localY);
        renderPanel(graphics, localX, localY, partialTick);
        renderStatusBar(graphics);
        for (NavWidget widget : widgets) {
            widget.render(graphics, localX, localY, partialTick);
        }
        scissorOff(graphics);

        // 3. Border, glow and detail overlays on top.
        Draw.texture(graphics, NavTextures.BORDERS, 0, 0, DEVICE_WIDTH, DEVICE_HEIGHT, DEVICE_WIDTH, DEVICE_HEIGHT);
        Draw.texture(graphics, NavTextures.GLOW, 0, 0, DEVICE_WIDTH, DEVICE_HEIGHT, DEVICE_WIDTH, DEVICE_HEIGHT);
        Draw.texture(graphics, NavTextures.DETAILS, 0, 0, DEVICE_WIDTH, DEVICE_HEIGHT, DEVICE_WIDTH, DEVICE_HEIGHT);
        graphics.pose().popPose();

        // Tooltips render in raw screen space, above the device.
        if (hoverTooltip != null) {
            graphics.renderTooltip(font, hoverTooltip, mouseX, mouseY);
        }
    }

    private void renderChrome(GuiGraphics graphics) {
        // Screen rims.
        graphics.fill(SCREEN_X, SCREEN_Y, SCREEN_X + SCREEN_WIDTH, SCREEN_Y + SCREEN_HEIGHT, Draw.BORDER);
        graphics.fill(SCREEN_X + 1, SCREEN_Y + 1, SCREEN_X + SCREEN_WIDTH - 1, SCREEN_Y + SCREEN_HEIGHT - 1, Draw.BAND);
        // Flat light area with a one-pixel inset border.
        graphics.fill(CONTENT_LEFT, PANEL_Y - 1, CONTENT_RIGHT, PANEL_Y + PANEL_HEIGHT + 1, Draw.BAND_EDGE);
        graphics.fill(CONTENT_LEFT + 1, PANEL_Y, CONTENT_RIGHT - 1, PANEL_Y + PANEL_HEIGHT, Draw.PANEL);
    }

    private void renderStatusBar(GuiGraphics graphics) {
        Component clock = Component.literal(LocalTime.now().format(CLOCK));
        // Measured at the same 0.85 scale it is drawn at, so the right edge lands on
        // CONTENT_RIGHT.
        float clockWidth = Draw.width(clock, 0.85F);
        // Clock right-aligned to the content edge, status bar to its left.
        Draw.text(graphics, clock, CONTENT_RIGHT - clockWidth, FOOTER_Y + 5, 0.85F, Draw.TEXT_LIGHT);
        int barWidth = 27;
        int barHeight = 12;
        Draw.texture(graphics, NavTextures.STATUS_BAR,
            Math.round(CONTENT_RIGHT - clockWidth) - 4 - barWidth, FOOTER_Y + 3, barWidth, barHeight,
            NavTextures.STATUS_BAR_W, NavTextures.STATUS_BAR_H);
    }

    /** Scissor to a device-space rectangle, converted to screen space. */
    public void scissorOn(GuiGraphics graphics, int localX, int localY, int localWidth, int localHeight) {
        // Each edge is rounded separately. For example, x = 20 at scale 0.775 becomes originX +
        // 16.
        int left = originX + Math.round(localX * deviceScale);
        int top = originY + Math.round(localY * deviceScale);
        graphics.enableScissor(left, top, left + Math.round(localWidth * deviceScale),
            top + Math.round(localHeight * deviceScale));
    }

    public void scissorOff(GuiGraphics graphics) {
        graphics.disableScissor();
    }

    /** Screen-space point to device space for the current frame. */
    protected double toLocalX(double screenX) {
        // Inverse of the translate-then-scale in render.
        return (screenX - originX) / deviceScale;
    }

    protected double toLocalY(double screenY) {
        return (screenY - originY) / deviceScale;
    }

    public void setTooltip(@Nullable Component tooltip) {
        this.hoverTooltip = tooltip;
    }

    // Input translation: screen space in, device space to the widgets.

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        double localX = toLocalX(mouseX);
        double localY = toLocalY(mouseY);
        // Back to front: the topmost widget gets the click, and the first to return true consumes
        // it.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).mouseClicked(localX, localY, button)) return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        double localX = toLocalX(mouseX);
        double localY = toLocalY(mouseY);
        boolean handled = false;
        for (NavWidget widget : widgets) {
            // |= does not short-circuit, so every widget sees the release even after one has
            // handled it.
            handled |= widget.mouseReleased(localX, localY, button);
        }
        return handled || super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        double localX = toLocalX(mouseX);
        double localY = toLocalY(mouseY);
        for (NavWidget widget : widgets) {
            // Drag deltas are converted to device units as well. For example, at scale 0.5, a 10px
            // drag is 20 units.
            if (widget.mouseDragged(localX, localY, button, dragX / deviceScale, dragY / deviceScale)) {
                return true;
            }
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        double localX = toLocalX(mouseX);
        double localY = toLocalY(mouseY);
        for (NavWidget widget : widgets) {
            // Only vertical scroll is passed to widgets.
            if (widget.mouseScrolled(localX, localY, scrollY)) return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void tick() {
        super.tick();
        for (NavWidget widget : widgets) widget.tick();
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps a singleplayer world running while the device is open.
        return false;
    }
}
