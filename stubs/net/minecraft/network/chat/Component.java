// Stand-in for Minecraft's text component; its text reads in English through Language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(() -> Language.getInstance().format(key, key, args));
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return new MutableComponent(() -> Language.getInstance().format(key, fallback));
    }
}
