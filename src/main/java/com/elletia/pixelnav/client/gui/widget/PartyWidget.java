package com.elletia.pixelnav.client.gui.widget;

import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.util.NavTextures;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The player's party as a 2-column grid of compact cards — sprite, localized name, level, and a
 * compact health bar with an {@code HP / MaxHP} readout.
 * <p>
 * Reads the live team from Pixelmon's client-side storage.
 */
public class PartyWidget extends NavWidget {
    private static final int SLOTS = 6;
    private static final int COLUMNS = 2;

    /** Card footprint; a small gap separates neighbours in each axis. */
    private static final int CARD_WIDTH = 143;
    private static final int CARD_HEIGHT = 40;
    private static final int GAP = 6;

    private static final int SPRITE = 32;

    private static final int CARD_BG = 0x3312452F;
    private static final int TEXT = 0xFF10362A;
    private static final int TEXT_DIM = 0xFF2E6B54;

    public PartyWidget(int x, int y) {
        // Fixed at three rows (SLOTS / COLUMNS): 2 × 143 + 6 = 292 wide and 3 × 40 + 2 × 6 = 132
        // tall.
        super(x, y,
            COLUMNS * CARD_WIDTH + (COLUMNS - 1) * GAP,
            3 * CARD_HEIGHT + 2 * GAP);
    }

    @Override
    public void render(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        List<Pokemon> team = team();

        for (int slot = 0; slot < SLOTS; slot++) {
            int column = slot % COLUMNS;
            int row = slot / COLUMNS;
            int drawX = x + column * (CARD_WIDTH + GAP);
            int drawY = y + row * (CARD_HEIGHT + GAP);
            // Slots past the team size get a null Pokémon, which renderCard draws as an empty
            // card.
            Pokemon pokemon = slot < team.size() ? team.get(slot) : null;
            renderCard(g, drawX, drawY, pokemon);
        }
    }

    private void renderCard(GuiGraphics g, int cardX, int cardY, Pokemon pokemon) {
        Draw.panel(g, cardX, cardY, CARD_WIDTH, CARD_HEIGHT, CARD_BG);
        if (pokemon == null) {
            // Empty slot: a Poké Ball background plus an "Empty" label.
            Draw.texture(g, NavTextures.POKEBALL_BACKGROUND, cardX + 8, cardY + 8, 20, 20, 102, 102);
            Draw.text(g, Component.translatable("gui.pixelnav.party.empty"), cardX + 36, cardY + 16,
                0.75F, TEXT_DIM);
            return;
        }

        ResourceLocation sprite = pokemon.getSprite();
        if (sprite != null) {
            g.blit(sprite, cardX + 2, cardY + 2, SPRITE, SPRITE, 0, 0, SPRITE, SPRITE, SPRITE, SPRITE);
        }

        // textX is cardX + 36. The bar width of 143 − 36 − 6 = 101 stops 6 px short of the card's
        // right edge.
        int textX = cardX + 2 + SPRITE + 2; // text just past the sprite
        Draw.text(g, pokemon.getDisplayName(), textX, cardY + 6, 0.85F, TEXT);
        Draw.text(g, Component.translatable("gui.pixelnav.level", pokemon.getPokemonLevel()),
            textX, cardY + 18, 0.75F, TEXT_DIM);

        // Health bar with an HP readout right-aligned above it.
        renderHealthBar(g, textX, cardY + 30, CARD_WIDTH - 36 - 6, pokemon);
    }

    private void renderHealthBar(GuiGraphics g, int barX, int barY, int barWidth, Pokemon pokemon) {
        // The floor of 1 keeps the division defined. The clamp keeps the fill within the bar even
        // when health is above the max or below zero.
        int maxHealth = Math.max(1, pokemon.getMaxHealth());
        int health = pokemon.getHealth();
        float fraction = Math.max(0F, Math.min(1F, (float) health / maxHealth));

        g.fill(barX, barY, barX + barWidth, barY + 4, 0x66000000);
        // Above 50% is green, above 20% is amber, otherwise red.
        int hpColor = fraction > 0.5F ? 0xFF3FA85A : (fraction > 0.2F ? 0xFFD8A62C : 0xFFC04038);
        g.fill(barX, barY, barX + Math.round(barWidth * fraction), barY + 4, hpColor);

        Component hp = Component.literal(health + "/" + maxHealth);
        Draw.textRight(g, hp, barX + barWidth, barY - 9, 0.6F, TEXT_DIM);
    }

    private static List<Pokemon> team() {
        // If client storage is missing or throws, an empty list is returned and all six slots draw
        // as empty.
        try {
            PlayerPartyStorage party = ClientStorageManager.party();
            if (party == null) {
                return Collections.emptyList();
            }
            return party.getTeam();
        } catch (RuntimeException e) {
            // Storage not available — draw empty slots rather than crash.
            return Collections.emptyList();
        }
    }
}
