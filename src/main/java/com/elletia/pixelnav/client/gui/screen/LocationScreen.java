/*
 * Browses the spawn data scanned for the player's position. On init it asks LocationDataStore for
 * a new scan when none is held or the player has moved more than 8 blocks from the scanned spot.
 * renderPanel watches the store's version number; when a new result arrives it returns to the
 * first category, hides the detail panel and rebuilds the grid. categoryIndex picks a category
 * modulo the current count. refreshGrid copies and sorts that category's entries by percentage in
 * the direction set by the sort button. Choosing to track from the grid hands the candidates to
 * PokemonTracker and closes the screen.
 */
package com.elletia.pixelnav.client.gui.screen;

import com.elletia.pixelnav.client.LocationDataStore;
import com.elletia.pixelnav.client.PokemonTracker;
import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;
import com.elletia.pixelnav.client.gui.widget.IconButton;
import com.elletia.pixelnav.client.gui.widget.MessagePanel;
import com.elletia.pixelnav.client.gui.widget.SpawnDetailPanel;
import com.elletia.pixelnav.client.gui.widget.SpawnGrid;
import com.elletia.pixelnav.spawn.LocationSnapshot;
import com.elletia.pixelnav.spawn.Percentages;
import com.elletia.pixelnav.spawn.SpawnCategory;
import com.elletia.pixelnav.spawn.SpawnEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** The spawn browser:  live conditions in the header,
calculated category percentages in the grid. */
public class LocationScreen extends PokenavScreen {
    /**
     * Compared against distSqr, which is a squared length, so the snapshot goes stale once the
     * player is more than 8 blocks from the scanned block.
     */
    private static final double STALE_DISTANCE_SQR = 64.0D;
    private static final int CHEVRON_LEFT_X = 26;
    private static final int CATEGORY_SLOT_WIDTH = 62;
    private static final int CHEVRON_RIGHT_X = 102;
    private static final int SORT_X = 120;
    private static final int REFRESH_X = 140;
    private static final int HEADER_ICON_Y = 19;
    private static final int HEADER_TEXT_Y = 22;
    private static final int ATTEMPT_X = 47;
    private static final int ATTEMPT_RIGHT = 137;
    /**
     * Upper bound for the footer spawn line's scale; the page counter in the header also draws at
     * this size.
     */
    private static final float ATTEMPT_SCALE = 0.75F;
    private static final int GRID_X = PANEL_X + 5;
    private static final int GRID_Y = PANEL_Y + 4;

    private int categoryIndex;
    private boolean descending = true;
    /**
     * Store version last applied to this screen; starts at -1 and is compared each frame in
     * renderPanel to spot a new scan.
     */
    private int seenVersion = -1;

    private SpawnGrid grid;
    private SpawnDetailPanel detail;
    private MessagePanel help;
    private IconButton previous;
    private IconButton next;

    public LocationScreen() {
        super(Component.translatable("gui.pixelnav.app.location"));
    }

    @Override
    protected String appId() {
        return "location";
    }

    @Override
    protected void init() {
        super.init();
        // True when there is no snapshot yet or the player has walked away from where it was
        // taken.
        if (isStale()) {
            LocationDataStore.request();
        }
    }

    @Override
    protected void buildWidgets() {
        // The first callback opens the clicked entry in the detail panel and the second starts
        // tracking. The lambda reads the detail field only on click, after it has been assigned
        // below.
        grid = new SpawnGrid(this, GRID_X, GRID_Y, PANEL_WIDTH - 11, PANEL_HEIGHT - 4,
                entry -> detail.show(entry), this::track);
        detail = new SpawnDetailPanel(182, 16);
        // Help replaces the body.
        help = new MessagePanel(PANEL_X, PANEL_Y, PANEL_WIDTH, 156);
        previous = new IconButton(CHEVRON_LEFT_X, HEADER_TEXT_Y, NavTextures.CHEVRON_W, NavTextures.CHEVRON_H,
                NavTextures.BUTTON_PREV, () -> changeCategory(-1),
                Component.translatable("gui.pixelnav.previous_category"), this::setTooltip);
        next = new IconButton(CHEVRON_RIGHT_X, HEADER_TEXT_Y, NavTextures.CHEVRON_W, NavTextures.CHEVRON_H,
                NavTextures.BUTTON_NEXT, () -> changeCategory(1),
                Component.translatable("gui.pixelnav.next_category"), this::setTooltip);
        IconButton sort = new IconButton(SORT_X, HEADER_ICON_Y, NavTextures.ROUND_W, NavTextures.ROUND_H,
                () -> descending ? NavTextures.BUTTON_SORT_DESC : NavTextures.BUTTON_SORT_ASC,
                this::toggleSort, Component.translatable("gui.pixelnav.sort"), this::setTooltip);
        IconButton refresh = new IconButton(REFRESH_X, HEADER_ICON_Y, NavTextures.ROUND_W, NavTextures.ROUND_H,
                NavTextures.BUTTON_REFRESH, LocationDataStore::request,
                Component.translatable("gui.pixelnav.refresh"), this::setTooltip);
        IconButton support = new IconButton(CONTENT_LEFT, FOOTER_Y, NavTextures.ROUND_W, NavTextures.ROUND_H,
                NavTextures.BUTTON_SUPPORT, this::showHelp,
                Component.translatable("gui.pixelnav.help"), this::setTooltip);
        // Order matters: rendering walks this list forwards and clicks walk it backwards. So help
        // and detail, added last, draw over the grid and get clicks first.
        widgets.add(grid);
        widgets.add(previous);
        widgets.add(next);
        widgets.add(sort);
        widgets.add(refresh);
        widgets.add(support);
        widgets.add(detail);
        widgets.add(help);
        // Runs last because it sets entries on grid and enables or disables previous and next, so
        // all three must already exist.
        refreshGrid();
    }

    private void showHelp() {
        help.show(List.of(
            Component.translatable("gui.pixelnav.support.location"),
            Component.translatable("gui.pixelnav.support.checkspawn"),
            Component.translatable("gui.pixelnav.support.nearby")));
    }

    /**
     * Tracking replaces browsing: the candidate ids go to the tracker and the screen closes.
     */
    private void track(List<Integer> candidates) {
        PokemonTracker.track(candidates);
        onClose();
    }

    private boolean isStale() {
        LocationSnapshot snapshot = snapshot();
        if (snapshot == null) return true;
        LocalPlayer player = minecraft == null ? null : minecraft.player;
        // With no player there is no position to compare, so the snapshot is kept rather than
        // re-requested.
        if (player == null) return false;
        return player.blockPosition().distSqr(
            new BlockPos(snapshot.x(), snapshot.y(), snapshot.z())) > STALE_DISTANCE_SQR;
    }

    private @Nullable LocationSnapshot snapshot() {
        return LocationDataStore.snapshot();
    }

    private @Nullable SpawnCategory category() {
        LocationSnapshot snapshot = snapshot();
        if (snapshot == null || snapshot.categories().isEmpty()) return null;
        // floorMod keeps the index in range even if a new snapshot has fewer categories; for
        // example, index 5 with 3 categories selects 2.
        return snapshot.categories().get(Math.floorMod(categoryIndex, snapshot.categories().size()));
    }

    private void changeCategory(int delta) {
        LocationSnapshot snapshot = snapshot();
        if (snapshot == null || snapshot.categories().isEmpty()) return;
        // Wraps in both directions: index 0 with delta -1 and 4 categories becomes 3.
        categoryIndex = Math.floorMod(categoryIndex + delta, snapshot.categories().size());
        // The open entry belonged to the old category, so the detail panel is cleared.
        detail.show(null);
        refreshGrid();
    }

    private void toggleSort() {
        descending = !descending;
        refreshGrid();
    }

    private void refreshGrid() {
        LocationSnapshot snapshot = snapshot();
        SpawnCategory category = category();
        List<SpawnEntry> entries = new ArrayList<>();
        if (category != null) {
            entries.addAll(category.entries());
            // Entries are copied into a new list first, so sorting never reorders the category's
            // own list.
            Comparator<SpawnEntry> byShare = Comparator.comparingDouble(SpawnEntry::percentage);
            entries.sort(descending ? byShare.reversed() : byShare);
        }
        grid.setEntries(entries, snapshot == null ? null : snapshot.biome());
        // With zero or one category the chevrons are disabled.
        boolean multiple = snapshot != null && snapshot.categories().size() > 1;
        previous.setEnabled(multiple);
        next.setEnabled(multiple);
    }

    @Override
    protected void renderHeaderContent(GuiGraphics graphics, double mouseX, double mouseY) {
        // The category name fills the title slot between the chevrons, fitted to its width.
        SpawnCategory category = category();
        Component label = category == null
            ? Component.translatable("gui.pixelnav.app.location")
            : category.displayName();
        Draw.textFitted(graphics, label, CHEVRON_LEFT_X + 45, HEADER_TEXT_Y,
            CATEGORY_SLOT_WIDTH, Draw.TEXT_LIGHT, true);

        LocationSnapshot snapshot = snapshot();
        if (snapshot == null) return;
        if (category != null) {
            // Arguments are the 1-based page, the category count and the entry count. Index 0 of 3
            // categories shows page 1 of 3.
            Component page = Component.translatable("gui.pixelnav.page_of",
                Math.floorMod(categoryIndex, snapshot.categories().size()) + 1,
                snapshot.categories().size(), category.entries().size());
            Draw.text(graphics, page, 162.0F, HEADER_TEXT_Y + 1,
                ATTEMPT_SCALE, Draw.TEXT_LIGHT);
        }

        // The scan's active times, e.g. "NIGHT|MIDNIGHT"; both night times show the night symbol.
        ResourceLocation symbol = snapshot.time().contains("NIGHT") ? NavTextures.NIGHT_SYMBOL : NavTextures.DAY_SYMBOL;
        // The day or night symbol sits flush with the right content edge, and the biome name is
        // right-aligned 5 pixels to its left.
        int symbolX = CONTENT_RIGHT - NavTextures.SYMBOL_W;
        Draw.texture(graphics, symbol, symbolX, HEADER_ICON_Y, NavTextures.SYMBOL_W, NavTextures.SYMBOL_H,
            NavTextures.SYMBOL_W, NavTextures.SYMBOL_H);
        Draw.textRight(graphics, Component.translatable(snapshot.biomeTranslationKey()),
            symbolX - 5, HEADER_TEXT_Y, 1.0F, Draw.TEXT_LIGHT);
    }

    /** The wild-spawn chance line in the footer, scaled to its slot. */
    private void renderSpawnAttempt(GuiGraphics graphics) {
        SpawnCategory category = category();
        if (category == null || !category.hasSpawnAttempt()) return;
        // Time left is derived from how long ago the scan was taken.
        long remaining = category.remainingMillis(LocationDataStore.sinceScan());
        Component line = Component.translatable("gui.pixelnav.spawn_attempt",
            Percentages.formatRounded(category.spawnChance() * 100.0), countdown(remaining));
        float natural = Draw.width(line, 1.0F);
        // Shrinks the line to fit the 90-pixel slot, capped at 0.75. A 150-pixel line scales to
        // 0.6 and a 100-pixel line stays at 0.75. Math.max(1) prevents dividing by zero on an
        // empty width.
        float scale = Math.min(ATTEMPT_SCALE, (ATTEMPT_RIGHT - ATTEMPT_X) / Math.max(1.0F, natural));
        Draw.text(graphics, line, ATTEMPT_X, FOOTER_Y + 5, scale, Draw.TEXT_LIGHT);
    }

    private static String countdown(long remainingMillis) {
        // Whole minutes and zero-padded seconds: 125000 ms gives 125 s, shown as "2:05".
        long seconds = remainingMillis / 1000L;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    @Override
    protected void renderPanel(GuiGraphics graphics, double mouseX, double mouseY, float partialTick) {
        // Drawn before the version check, so on the frame a new scan arrives it still reads the
        // previously selected category.
        renderSpawnAttempt(graphics);
        LocationSnapshot snapshot = snapshot();
        // A new scan result resets the page selection and the detail panel.
        if (snapshot != null && LocationDataStore.version() != seenVersion) {
            seenVersion = LocationDataStore.version();
            categoryIndex = 0;
            detail.show(null);
            refreshGrid();
        }
        // No snapshot shows the loading animation; a snapshot whose chosen category has no entries
        // shows a centered notice instead.
        if (snapshot == null) {
            renderLoading(graphics);
        } else if (grid.isEmpty()) {
            Draw.textCentered(graphics, Component.translatable("gui.pixelnav.nothing_right_now"),
                PANEL_X + PANEL_WIDTH / 2.0F, PANEL_Y + PANEL_HEIGHT / 2.0F - 4.0F,
                1.0F, Draw.TEXT_DARK);
        }
    }

    private void renderLoading(GuiGraphics graphics) {
        int frameWidth = 18;
        // Advances one frame every 90 ms. The frame index times the 18-pixel frame width gives the
        // u offset into the horizontal strip.
        int frame = (int) ((System.currentTimeMillis() / 90L) % NavTextures.LOADING_FRAMES);
        Draw.region(graphics, NavTextures.LOADING,
            Math.round(PANEL_X + PANEL_WIDTH / 2.0F - frameWidth / 2.0F), 107,
            frameWidth, NavTextures.LOADING_H, frame * frameWidth, 0.0F, frameWidth, NavTextures.LOADING_H,
            NavTextures.LOADING_FRAMES * frameWidth, NavTextures.LOADING_H);
        // The text distinguishes a scan still in progress from no data at all.
        Draw.textCentered(graphics, Component.translatable(
                LocationDataStore.loading() ? "gui.pixelnav.scanning" : "gui.pixelnav.no_data"),
            PANEL_X + PANEL_WIDTH / 2.0F, 135.0F, 1.0F, Draw.TEXT_DARK);
    }
}
