// Stand-in for Minecraft's tag entry: a single id, or a tag of ids when written with '#'.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class TagEntry {
    private final ResourceLocation id;
    private final boolean tag;

    private TagEntry(ResourceLocation id, boolean tag) {
        this.id = id;
        this.tag = tag;
    }

    public static TagEntry parse(String text) {
        boolean tag = text.startsWith("#");
        return new TagEntry(ResourceLocation.parse(tag ? text.substring(1) : text), tag);
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isTag() {
        return tag;
    }

    @Override
    public String toString() {
        return (tag ? "#" : "") + id;
    }
}
