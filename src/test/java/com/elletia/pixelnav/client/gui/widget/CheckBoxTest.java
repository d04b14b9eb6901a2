/*
 * Checks CheckBox's drawing and click handling against a GuiGraphics that logs each draw call. The
 * box reads its state from the on field and flips it through its action, so the test can watch
 * both.
 */
package com.elletia.pixelnav.client.gui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class CheckBoxTest {
    private boolean on;
    /**
     * The supplier reads on and the action flips it; the box sits at 10,20.
     */
    private final CheckBox box = new CheckBox(10, 20, Component.literal("Shiny"), () -> on, () -> on = !on);

    private List<String> render(double mouseX, double mouseY) {
        // A fresh 480x270 graphics for each call keeps the log to this one render.
        GuiGraphics graphics = new GuiGraphics(480, 270);
        box.render(graphics, mouseX, mouseY, 0);
        return graphics.log();
    }

    @Test
    void drawsBoxTickWhenOnAndScaledLabel() {
        // The label starts at x 21, that is 10 + 8 for the box plus 3 for the gap, and is drawn at
        // 0.85 scale.
        assertEquals(List.of("texture 10,20 8x8 pixelnav:textures/gui/button/default_checkbox.png",
                "text 21,20 #FFFCFCFC scale 0.85 \"Shiny\""), render(0, 0));
        on = true;
        // When on and hovered, the box uses uv 0,8, and the 10x10 tick is drawn one pixel left of
        // it and two above.
        assertEquals(List.of("texture 10,20 8x8 pixelnav:textures/gui/button/default_checkbox.png uv 0,8",
                "texture 9,18 10x10 pixelnav:textures/gui/button/checked.png",
                "text 21,20 #FFFCFCFC scale 0.85 \"Shiny\""), render(12, 22));
    }

    @Test
    void leftClickOnBoxOrLabelClicksAndToggles() {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Click sounds are printed to standard output, so it is captured here and restored in
        // finally.
        System.setOut(new PrintStream(printed, true));
        try {
            assertTrue(box.mouseClicked(12, 22, 0));
            assertTrue(on);
            // The label ends at 10 + 8 + 3 + 26 (5 characters at 0.85 scale).
            assertTrue(box.mouseClicked(46, 22, 0));
            assertFalse(on);
            // A right click neither clicks nor toggles.
            assertFalse(box.mouseClicked(12, 22, 1));
            // x 47 is the label's end, and the end is excluded, so this click misses.
            assertFalse(box.mouseClicked(47, 22, 0));
            assertFalse(on);
        } finally {
            System.setOut(console);
        }
        // Only the two successful clicks played a sound.
        assertEquals("sound minecraft:ui.button.click\nsound minecraft:ui.button.click\n", printed.toString());
    }
}
