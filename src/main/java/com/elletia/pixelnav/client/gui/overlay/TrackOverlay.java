package com.elletia.pixelnav.client.gui.overlay;

import com.elletia.pixelnav.client.PokemonTracker;
import com.elletia.pixelnav.registry.ModItems;
import com.mojang.blaze3d.platform.Lighting;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/**
 * Renders the 3D tracker arrow above the hotbar pointing at the Pokémon the
 * player is tracking. Drawn over the regular HUD (above all vanilla layers) so
 * it stays visible, and simply absent when {@code F1} hides the interface. The
 * arrow points toward the target relative to the player's view, with the
 * distance shown below it.
 */
public class TrackOverlay implements LayeredDraw.Layer {

    /** On-screen size of the arrow, in GUI pixels. */
    private static final float SIZE = 26f;

    /** Centre of the arrow above the bottom of the screen (just above the hotbar). */
    private static final int BOTTOM_OFFSET = 78;

    /** Depth translation so the item model renders in front of the GUI. */
    private static final float DEPTH = 300f;

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        Entity target = PokemonTracker.target();
        // target() runs first, so a stale id is cleared even when no world or player is present.
        if (player == null || mc.level == null || target == null) return;

        // Honour the F1 hide-interface toggle — the arrow is part of the HUD.
        if (mc.options.hideGui) return;

        // Direction to the target's torso in world space.
        Vec3 delta = player.getEyePosition()
                .vectorTo(target.position().add(0, target.getBbHeight() / 2.0, 0));
        // A target almost at eye level and position gives no usable direction, so nothing is
        // drawn.
        if (delta.lengthSqr() < 1e-4) return;

        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        Vec3 forward = player.getViewVector(partialTick);
        // Right lies flat in the XZ plane, perpendicular to forward. up = right × forward
        // completes the view basis.
        Vec3 right = new Vec3(-forward.z, 0, forward.x).normalize();
        Vec3 up = right.cross(forward);
        Vec3 dir = delta.normalize();

        // Horizontally centred, BOTTOM_OFFSET GUI pixels above the bottom edge.
        int x = graphics.guiWidth() / 2;
        int y = graphics.guiHeight() - BOTTOM_OFFSET;

        // The rotation below takes dir's components along (right, up, -forward) as view
        // coordinates with -Z into the screen. A target straight ahead maps to (0, 0, -1).
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, DEPTH);
        graphics.pose().scale(SIZE, -SIZE, SIZE); // flip Y: screen Y-down ↔ model Y-up
        // Rotate the model's up (+Y) onto the target direction, in view space.
        graphics.pose().mulPose(new Quaternionf().rotationTo(
                0, 1, 0,
                (float) dir.dot(right),
                (float) dir.dot(up),
                (float) -dir.dot(forward)));
        Lighting.setupFor3DItems();
        // 0xF000F0 packs full block and sky light, so the arrow is drawn fully bright whatever the
        // world lighting.
        mc.getItemRenderer().renderStatic(new ItemStack(ModItems.TRACK_ARROW.get()),
                ItemDisplayContext.NONE, 0xF000F0, OverlayTexture.NO_OVERLAY,
                graphics.pose(), graphics.bufferSource(), mc.level, 0);
        graphics.pose().popPose();

        // Flush before changing lighting so the 3D arrow isn't re-lit flat.
        graphics.flush();
        // Restores flat GUI lighting for the layers drawn after this one.
        Lighting.setupForFlatItems();

        // Distance is in whole blocks from the eyes to the target's mid-height, truncated, so 12.9
        // shows as 12. It sits SIZE pixels below the arrow centre.
        graphics.drawCenteredString(mc.font,
                Component.translatable("gui.pixelnav.track.distance", (int) delta.length()),
                x, y + (int) SIZE, 0xFFFFFFFF);
    }
}
