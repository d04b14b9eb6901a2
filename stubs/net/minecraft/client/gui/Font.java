// Stand-in for Minecraft's font: every character is 6 px wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    /**
     * Every character counts 6 px here, while Minecraft's font adds up each glyph's own advance,
     * so widths and wrap points differ from the game.
     */
    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** Wraps at spaces so each line fits maxWidth; a word longer than a line is cut. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            while (word.length() > perLine) {
                if (line.length() > 0) lines.add(freeze(line));
                lines.add(freeze(new StringBuilder(word.substring(0, perLine))));
                word = word.substring(perLine);
            }
            if (line.length() > 0 && line.length() + 1 + word.length() > perLine) lines.add(freeze(line));
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(freeze(line));
        return lines;
    }

    private static FormattedCharSequence freeze(StringBuilder line) {
        String text = line.toString();
        line.setLength(0);
        return () -> text;
    }
}
