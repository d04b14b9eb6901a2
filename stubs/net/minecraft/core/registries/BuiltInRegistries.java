// Stand-in for Minecraft's built-in registries, each holding air as its default.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private static final ResourceLocation AIR = ResourceLocation.fromNamespaceAndPath("minecraft", "air");

    public static final Registry<Item> ITEM = new Registry<>(AIR);
    public static final Registry<Block> BLOCK = new Registry<>(AIR);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);

    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = Map.of(
            Registries.ITEM, ITEM, Registries.BLOCK, BLOCK, Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB);

    static {
        // Only air is registered in these registries, while Minecraft's item and block registries
        // hold every vanilla item and block.
        ITEM.register(AIR, new Item(new Item.Properties()));
        BLOCK.register(AIR, new Block(AIR));
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }

    private BuiltInRegistries() {}
}
