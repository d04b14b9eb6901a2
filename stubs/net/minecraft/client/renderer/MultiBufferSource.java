// Stand-in for Minecraft's vertex buffers; the host's buffers write to the frame's draw log.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphics;

public interface MultiBufferSource {

    class BufferSource implements MultiBufferSource {
        private final GuiGraphics graphics;

        public BufferSource(GuiGraphics graphics) {
            this.graphics = graphics;
        }

        public GuiGraphics graphics() {
            return graphics;
        }
    }
}
