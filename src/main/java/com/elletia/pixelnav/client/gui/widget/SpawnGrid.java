/*
 * Lays out spawn entries as cards in a six-column grid inside the screen's panel, scrolled
 * vertically. Each card is a biome platform, the species sprite, a percentage plate, a caught
 * marker and a nearby marker. setEntries builds the card list. render clamps the scroll, draws the
 * visible cards clipped to the panel, then draws the scrollbar and a tooltip. tick refreshes the
 * nearby map that both drawing and hit-testing read. A left click is matched against a marker
 * first and then a card, and sends the nearby ids to onTrack or the entry to onSelect.
 */
package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.NearbyPokemon;
import com.elletia.pixelnav.client.gui.screen.PokenavScreen;
import com.elletia.pixelnav.client.gui.util.BiomePlatforms;
import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.PokedexHelper;
import com.elletia.pixelnav.client.gui.util.SpriteResolver;
import com.elletia.pixelnav.spawn.SpawnEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The 6-column grid of biome-platform spawn cards with a scrollbar and click detection.
 */
public class SpawnGrid extends NavWidget {

    public static final int COLUMNS = 6;

    /**
     * Cards are 3 px narrower than the 48 px column pitch, which leaves a gap between columns.
     */
    private static final int CARD_WIDTH = 45;
    private static final int PITCH_X = 48;
    /**
     * Row step, also used by maxScroll and the scrollbar to compute the full content height.
     */
    private static final int PITCH_Y = 49;
    /**
     * The plate starts 37 px below the card top and is 12 px tall, so it ends at 49, exactly one
     * row pitch.
     */
    private static final int PLATE_OFFSET = 37;
    private static final int PLATE_HEIGHT = 12;
    private static final int SPRITE = 32;

    private static final int MARKER_SIZE = 10;

    /* The "nearby" pin drawn at a card's top-right corner — Pixelmon's own quest-editor item. */
    private static final int NEARBY_MARK_SIZE = 12;

    private static final int SCROLLBAR_WIDTH = 2;
    /**
     * One wheel notch moves 24.5 px, half a row.
     */
    private static final float SCROLL_STEP = PITCH_Y / 2F;

    /**
     * Platform and caught state are computed once in setEntries and stay fixed until the next
     * setEntries call.
     */
    private record Card(SpawnEntry entry, ResourceLocation platform, boolean caught) {}

    private final PokenavScreen screen;
    private final Consumer<SpawnEntry> onSelect;
    private final Consumer<List<Integer>> onTrack;
    private final List<Card> cards = new ArrayList<>();
    /** Ids of the Pokémon wandering nearby, keyed by species and form. */
    private Map<String, List<Integer>> nearby = Map.of();
    /**
     * Starts at 0, so the first tick takes it to -1 and rescans at once; after that a rescan
     * happens every tenth tick.
     */
    private int ticksUntilRescan;
    /**
     * Pixel offset of the grid's top, kept within 0 to maxScroll() by render and mouseScrolled,
     * and rounded when positioning cards.
     */
    private float scroll;
    /**
     * Static caches shared by every grid, filled on first use; a missing item is cached as
     * ItemStack.EMPTY, which is non-null, so the registry lookup happens once.
     */
    private static @Nullable ItemStack pokeBall;
    private static @Nullable ItemStack questEditor;

    public SpawnGrid(PokenavScreen screen, int x, int y, int width, int height,
                     Consumer<SpawnEntry> onSelect, Consumer<List<Integer>> onTrack) {
        super(x, y, width, height);
        this.screen = screen;
        this.onSelect = onSelect;
        this.onTrack = onTrack;
        // Scanning here lets nearby markers appear on the very first frame, before any tick.
        this.nearby = NearbyPokemon.scan();
    }

    @Override
    public void tick() {
        if (--this.ticksUntilRescan > 0) {
            return;
        }

        this.ticksUntilRescan = 10;
        this.nearby = NearbyPokemon.scan();
    }

    private List<Integer> nearbyIds(SpawnEntry entry) {

        return this.nearby.getOrDefault(NearbyPokemon.key(entry.dex(), entry.form()), List.of());
    }

    /**
     * Rebuilds the cards for a fresh set of entries in the given biome.
     */
    public void setEntries(List<SpawnEntry> entries, ResourceLocation biome) {
        this.cards.clear();

        for (SpawnEntry entry : entries) {
            // Each card resolves its platform texture for this biome and its caught state.
            this.cards.add(new Card(entry, BiomePlatforms.forEntry(entry, biome), PokedexHelper.isCaught(entry.dex(), entry.form())));
        }

        // A new list always starts at the top.
        this.scroll = 0;
    }

    public boolean isEmpty() {
        return this.cards.isEmpty();
    }

    private int rows() {
        // Ceiling division: 7 cards give (7 + 5) / 6 = 2 rows, and 0 cards give 0.
        return (this.cards.size() + COLUMNS - 1) / COLUMNS;
    }

    private float maxScroll() {
        // Content height minus viewport height, floored at 0; with a height of 176, four rows (196
        // px) allow 20 px of scroll.
        return Math.max(0, rows() * PITCH_Y - this.height);
    }

    @Override
    public void render(GuiGraphics graphics, double mouseX, double mouseY, float partialTick) {
        // Re-clamped each frame because the entry list may have shrunk since the last scroll.
        this.scroll = Mth.clamp(this.scroll, 0, maxScroll());

        /* Cards that scroll out of the panel are clipped to the grid viewport. */
        this.screen.scissorOn(graphics, PokenavScreen.PANEL_X, PokenavScreen.PANEL_Y,
                PokenavScreen.PANEL_WIDTH, PokenavScreen.PANEL_HEIGHT);

        int hovered = cardAt(mouseX, mouseY);

        for (int i = 0; i < this.cards.size(); i++) {
            int cx = this.x + (i % COLUMNS) * PITCH_X;
            // cardAt and markAt use the same position formula, so hit-testing always matches what
            // is drawn.
            int cy = this.y + (i / COLUMNS) * PITCH_Y - Math.round(this.scroll);

            // Rows entirely above or below the panel are skipped, and the scissor clips rows that
            // are partly visible.
            if (cy + PITCH_Y < PokenavScreen.PANEL_Y || cy > PokenavScreen.PANEL_Y + PokenavScreen.PANEL_HEIGHT) {
                continue;
            }

            renderCard(graphics, this.cards.get(i), cx, cy, i == hovered);
        }

        // The scissor is turned off first so the scrollbar is not clipped to the panel.
        this.screen.scissorOff(graphics);
        renderScrollbar(graphics);

        int hoveredMark = markAt(mouseX, mouseY);

        // The marker tooltip takes priority over the card tooltip, in the same order mouseClicked
        // uses.
        if (hoveredMark >= 0) {
            this.screen.setTooltip(Component.translatable("gui.pixelnav.nearby"));
        } else if (hovered >= 0) {
            this.screen.setTooltip(tooltipFor(this.cards.get(hovered).entry()));
        }
    }

    private void renderCard(GuiGraphics graphics, Card card, int cx, int cy, boolean hovered) {

        /* On hover the sprite steps straight up by 2 px while the platform stays anchored. */
        int lift = hovered ? 2 : 0;

        Draw.texture(graphics, card.platform(), cx, cy, CARD_WIDTH, CARD_WIDTH, CARD_WIDTH, CARD_WIDTH);
        // The 32 px sprite sits 6 px in from the card's left and 4 px above its top, roughly
        // centred on the 45 px platform.
        graphics.blit(SpriteResolver.sprite(card.entry().dex(), card.entry().form()),
                cx + 6,
                cy - 4 - lift,
                SPRITE, SPRITE, 0, 0, SPRITE, SPRITE, SPRITE, SPRITE);

        if (card.caught()) {
            // The caught ball is 10 px, at the card's left edge, 20 px down.
            renderIcon(graphics, pokeBall(), cx + 1, cy + 20, MARKER_SIZE);
        }

        if (!nearbyIds(card.entry()).isEmpty()) {
            renderIcon(graphics, questEditor(), markX(cx), markY(cy), NEARBY_MARK_SIZE);
        }

        renderPlate(graphics, card.entry(), cx, cy + PLATE_OFFSET, hovered);
    }

    private static int markX(int cardX) {
        // 45 - 12 - 1 puts the 12 px marker 32 px right of the card origin, 1 px inside its right
        // edge; markAt tests the same square.
        return cardX + CARD_WIDTH - NEARBY_MARK_SIZE - 1;
    }

    private static int markY(int cardY) {
        return cardY - 1;
    }

    /**
     * The plate below the sprite showing the spawn percentage, fitted to the card width and
     * dimmed when the spawn isn't possible.
     */
    private void renderPlate(GuiGraphics graphics, SpawnEntry entry, int px, int top, boolean hovered) {
        int fill = hovered ? Draw.PLATE_FILL_HOVER : Draw.PLATE_FILL;

        // Five stacked bands make up the 12 px plate: 1 px top, 1 px highlight, 8 px fill, 1 px
        // bottom, 1 px shadow.
        graphics.fill(px, top, px + CARD_WIDTH, top + 1, Draw.PLATE_TOP);
        graphics.fill(px, top + 1, px + CARD_WIDTH, top + 2, Draw.PLATE_HIGHLIGHT);
        graphics.fill(px, top + 2, px + CARD_WIDTH, top + PLATE_HEIGHT - 2, fill);
        graphics.fill(px, top + PLATE_HEIGHT - 2, px + CARD_WIDTH, top + PLATE_HEIGHT - 1, Draw.PLATE_BOTTOM);
        graphics.fill(px, top + PLATE_HEIGHT - 1, px + CARD_WIDTH, top + PLATE_HEIGHT, Draw.PLATE_SHADOW);

        // The text is centred at the card's midpoint with a 2 px margin each side (41 px max) and
        // uses the dim colour when the spawn isn't possible.
        Draw.textFitted(graphics, percentage(entry), px + CARD_WIDTH / 2F, top + 2, CARD_WIDTH - 4,
                entry.possible() ? Draw.TEXT_LIGHT : 0xFFD9C0BE, true);
    }

    /** Draws an item stack at a fixed on-screen size by scaling its 16px model. */
    private void renderIcon(GuiGraphics graphics, ItemStack stack, int ix, int iy, int size) {
        // An empty stack, from an item missing in the registry, draws nothing.
        if (stack.isEmpty()) {
            return;
        }

        // Scales the 16 px model: size 10 gives 0.625 and size 12 gives 0.75.
        float scale = size / 16F;

        // Push and pop keep the translate and scale from leaking into later drawing.
        graphics.pose().pushPose();
        graphics.pose().translate(ix, iy, 0);
        graphics.pose().scale(scale, scale, 1);
        graphics.renderItem(stack, 0, 0);
        graphics.pose().popPose();
    }

    /** Pixelmon's Poké Ball — the caught marker — rendered from the live item registry. */
    private static ItemStack pokeBall() {
        if (pokeBall == null) {
            pokeBall = pixelmonItem("poke_ball");
        }

        return pokeBall;
    }

    /** Pixelmon's quest-editor item — the nearby marker. */
    private static ItemStack questEditor() {
        if (questEditor == null) {
            questEditor = pixelmonItem("quest_editor");
        }

        return questEditor;
    }

    private static ItemStack pixelmonItem(String path) {
        // The item registry falls back to air for an unknown id, which the next line turns into an
        // empty stack.
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("pixelmon", path));

        return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item);
    }

    private static Component percentage(SpawnEntry entry) {

        return Component.literal(entry.formattedPercentage());
    }

    private Component tooltipFor(SpawnEntry entry) {
        Component name = SpriteResolver.name(entry.dex(), entry.form(), entry.displayName());

        // The translation receives the name, minimum level and maximum level as its three
        // arguments.
        return Component.translatable("gui.pixelnav.card_tooltip", name, entry.minLevel(), entry.maxLevel());
    }

    /**
     * Draws a slim scrollbar down the right edge of the viewport. Hidden when nothing overflows.
     */
    private void renderScrollbar(GuiGraphics graphics) {
        float max = maxScroll();

        if (max <= 0) {
            return;
        }

        // Fixed screen coordinates that are not derived from the widget's position.
        int barX = 321;
        int barY = 39;
        int barHeight = 176;

        // The thumb is proportional to the visible fraction, with a minimum of 14 px: for height
        // 176 and 5 rows (245 px), 176 × 176 / 245 ≈ 126.
        int thumbHeight = Math.max(14, Math.round(barHeight * ((float) this.height / (rows() * PITCH_Y))));
        // The thumb travels over barHeight - thumbHeight. In the same example that is 50 px, so at
        // the maximum scroll of 69 the thumb ends at 215, the bar's bottom.
        int thumbY = barY + Math.round((barHeight - thumbHeight) * (this.scroll / max));

        graphics.fill(barX, thumbY, barX + SCROLLBAR_WIDTH, thumbY + thumbHeight, Draw.ACCENT);
    }

    private int cardAt(double mouseX, double mouseY) {
        // Clicks outside the panel never hit, so cards clipped out of view can't be hovered or
        // clicked.
        if (!Draw.inside(mouseX, mouseY, PokenavScreen.PANEL_X, PokenavScreen.PANEL_Y,
                PokenavScreen.PANEL_WIDTH, PokenavScreen.PANEL_HEIGHT)) {
            return -1;
        }

        for (int i = 0; i < this.cards.size(); i++) {
            int cx = this.x + (i % COLUMNS) * PITCH_X;
            int cy = this.y + (i / COLUMNS) * PITCH_Y - Math.round(this.scroll);

            /* The hitbox skips the card's top 14 px and runs down to the plate's bottom. */
            if (Draw.inside(mouseX, mouseY, cx, cy + 14, CARD_WIDTH, PLATE_OFFSET - 2)) {
                // The first match is returned. Hitboxes can't overlap because each is 45 × 35 on a
                // 48 × 49 pitch.
                return i;
            }
        }

        return -1;
    }

    /**
     * @return the index whose nearby marker sits under the pointer, or -1.
     */
    private int markAt(double mouseX, double mouseY) {
        if (!Draw.inside(mouseX, mouseY, PokenavScreen.PANEL_X, PokenavScreen.PANEL_Y,
                PokenavScreen.PANEL_WIDTH, PokenavScreen.PANEL_HEIGHT)) {
            return -1;
        }

        for (int i = 0; i < this.cards.size(); i++) {

            // Only cards that show a marker can be hit.
            if (nearbyIds(this.cards.get(i).entry()).isEmpty()) {
                continue;
            }

            int cx = this.x + (i % COLUMNS) * PITCH_X;
            int cy = this.y + (i / COLUMNS) * PITCH_Y - Math.round(this.scroll);

            if (Draw.inside(mouseX, mouseY, markX(cx), markY(cy), NEARBY_MARK_SIZE, NEARBY_MARK_SIZE)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled; other buttons pass through unconsumed.
        if (button != 0) {
            return false;
        }

        /* The marker is drawn on top of its card, so it wins a click on the overlap. */
        int mark = markAt(mouseX, mouseY);

        if (mark >= 0) {
            // Sends every nearby id for that card's species and form.
            this.onTrack.accept(nearbyIds(this.cards.get(mark).entry()));
            return true;
        }

        int index = cardAt(mouseX, mouseY);

        if (index < 0) {
            return false;
        }

        this.onSelect.accept(this.cards.get(index).entry());
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollY) {
        // Scrolling is left unconsumed when the pointer is outside the panel or nothing overflows.
        if (!Draw.inside(mouseX, mouseY, PokenavScreen.PANEL_X, PokenavScreen.PANEL_Y,
                PokenavScreen.PANEL_WIDTH, PokenavScreen.PANEL_HEIGHT) || maxScroll() <= 0) {
            return false;
        }

        // A positive scrollY scrolls up: from offset 30, one notch down (scrollY -1) gives 54.5
        // before clamping.
        this.scroll = Mth.clamp(this.scroll - (float) scrollY * SCROLL_STEP, 0, maxScroll());
        return true;
    }
}
