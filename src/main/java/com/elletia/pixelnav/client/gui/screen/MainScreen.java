/*
 * Home app showing the player's face, name and party size in the header. The body is drawn
 * entirely by the PartyWidget, so renderPanel is left empty.
 */
package com.elletia.pixelnav.client.gui.screen;

import com.elletia.pixelnav.client.gui.util.Draw;
import com.elletia.pixelnav.client.gui.widget.PartyWidget;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.network.chat.Component;

/**
 * The home app: player header and party overview.
 */
public class MainScreen extends PokenavScreen {
    private static final int PARTY_X = PANEL_X + 2;
    private static final int PARTY_Y = PANEL_Y + 8;

    public MainScreen() {
        super(Component.translatable("gui.pixelnav.app.main"));
    }

    @Override
    protected String appId() {
        return "main";
    }

    @Override
    protected void buildWidgets() {
        widgets.add(new PartyWidget(PARTY_X, PARTY_Y));
    }

    @Override
    protected void renderHeaderContent(GuiGraphics graphics, double mouseX, double mouseY) {
        var player = minecraft == null ? null : minecraft.player;
        if (player == null) return;

        // The face is drawn 14 pixels square at the left content edge; the name starts 19 pixels
        // right of that edge, leaving a 5-pixel gap.
        PlayerFaceRenderer.draw(graphics, player.getSkin(), CONTENT_LEFT, HEADER_Y + 3, 14);
        Draw.text(graphics, player.getName(), CONTENT_LEFT + 19, HEADER_Y + 6, 1.0F, Draw.TEXT_LIGHT, true);
        // Party count anchored to the right edge.
        Draw.textRight(graphics, partySummary(), CONTENT_RIGHT, HEADER_Y + 6, 0.85F, Draw.TEXT_LIGHT);
    }

    // The party widget draws the body; nothing else is needed here.
    @Override
    protected void renderPanel(GuiGraphics graphics, double mouseX, double mouseY, float partialTick) {
    }

    private Component partySummary() {
        // Any RuntimeException while reading the client party storage falls back to the same
        // "unavailable" text as a missing party, so the header still renders.
        try {
            PlayerPartyStorage party = ClientStorageManager.party();
            if (party == null) {
                return Component.translatable("gui.pixelnav.party.unavailable");
            }
            // The team size is paired with a fixed maximum of 6; a team of 4 passes the arguments
            // 4 and 6.
            return Component.translatable("gui.pixelnav.party.count",
                party.getTeam().size(), 6);
        } catch (RuntimeException ignored) {
            return Component.translatable("gui.pixelnav.party.unavailable");
        }
    }
}
