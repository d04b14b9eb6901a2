// Stand-in for Minecraft's mutable text component: its own text followed by appended ones.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Keeps no style, unlike Minecraft's MutableComponent; there is only plain text and siblings.
 */
public class MutableComponent implements Component {
    private final Supplier<String> contents;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(Supplier<String> contents) {
        this.contents = contents;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contents.get());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
}
