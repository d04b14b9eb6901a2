// Stand-in for Minecraft's item renderer: logs the item and where its model's up axis points.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {

    /** Up is given in window axes: x right, y down, z out of the screen. */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
            MultiBufferSource buffers, Level level, int seed) {
        Vector3f up = pose.last().transformDirection(new Vector3f(0, 1, 0)).normalize();
        ((MultiBufferSource.BufferSource) buffers).graphics().record("item", 0, 0, 0, 0,
                String.format(Locale.ROOT, "%s up %.2f,%.2f,%.2f", stack, up.x + 0.0F, up.y + 0.0F, up.z + 0.0F));
    }
}
