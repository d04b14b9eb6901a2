// Stand-in for Minecraft's GUI drawing: appends what a frame draws to a log, in window coordinates.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    private static final Map<ResourceLocation, Boolean> PRESENT = new HashMap<>();

    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(this);
    /** Window rectangles {x1, y1, x2, y2}, each already cut to the one below it. */
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<String> log = new ArrayList<>();
    private int tint = 0xFFFFFFFF;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    public List<String> log() {
        return log;
    }

    /** Nothing is batched, so there is nothing to flush. */
    public void flush() {
    }

    /**
     * Keeps the color as a tint that later blits write to the log; Minecraft's version sets the
     * render system's shader color instead.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        tint = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    /** Fills are not logged. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    /**
     * Draws nothing; it logs the texture, any nonzero uv offset, a tint other than opaque white,
     * and "missing" when a pixelnav texture is not on the class path.
     */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        StringBuilder details = new StringBuilder(texture.toString());
        if (u != 0 || v != 0) details.append(String.format(Locale.ROOT, " uv %.0f,%.0f", u, v));
        if (tint != 0xFFFFFFFF) details.append(String.format(" tint #%08X", tint));
        if (texture.getNamespace().equals("pixelnav") && !PRESENT.computeIfAbsent(texture, GuiGraphics::onClassPath)) {
            details.append(" missing");
        }
        record("texture", x, y, width, height, details.toString());
    }

    private static boolean onClassPath(ResourceLocation texture) {
        return GuiGraphics.class.getClassLoader()
                .getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, (FormattedCharSequence) text::getString, x, y, color, shadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        float scale = pose.last().m00();
        String scaled = Math.abs(scale - 1) > 0.001 ? String.format(Locale.ROOT, " scale %.2f", scale) : "";
        record("text", x, y, font.width(string), font.lineHeight, String.format("#%08X%s \"%s\"", color, scaled, string));
        return x + font.width(string);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        record("tooltip", x, y, font.width(text), font.lineHeight, "\"" + text.getString() + "\"");
    }

    /**
     * Logs a 16x16 box with the stack's text instead of drawing the item model.
     */
    public void renderItem(ItemStack stack, int x, int y) {
        record("item", x, y, 16, 16, stack.toString());
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] outer = scissors.isEmpty() ? new int[] {0, 0, width, height} : scissors.peek();
        scissors.push(new int[] {Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])});
    }

    public void disableScissor() {
        // An unbalanced call throws NoSuchElementException from the deque, where Minecraft throws
        // an IllegalStateException for scissor stack underflow.
        scissors.pop();
    }

    /** Logs a drawing of the local box at its window position, unless it lies wholly outside the scissor. */
    public void record(String kind, float x, float y, float width, float height, String details) {
        Matrix4f matrix = pose.last();
        Vector3f from = matrix.transformPosition(new Vector3f(x, y, 0));
        Vector3f to = matrix.transformPosition(new Vector3f(x + width, y + height, 0));
        int left = Math.round(Math.min(from.x, to.x));
        int top = Math.round(Math.min(from.y, to.y));
        int right = Math.round(Math.max(from.x, to.x));
        int bottom = Math.round(Math.max(from.y, to.y));
        int[] clip = scissors.peek();
        if (clip != null && (right <= clip[0] || left >= clip[2] || bottom <= clip[1] || top >= clip[3])) return;
        String size = kind.equals("text") || kind.equals("tooltip") || width == 0 ? "" : " " + (right - left) + "x" + (bottom - top);
        log.add(kind + " " + left + "," + top + size + " " + details);
    }
}
