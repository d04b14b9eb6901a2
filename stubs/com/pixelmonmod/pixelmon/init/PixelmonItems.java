// Stand-in for Pixelmon's item registration: the two items the mod draws as markers.
package com.pixelmonmod.pixelmon.init;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class PixelmonItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("pixelmon");

    static {
        ITEMS.register("poke_ball", () -> new Item(new Item.Properties()));
        ITEMS.register("quest_editor", () -> new Item(new Item.Properties().stacksTo(1)));
    }

    private PixelmonItems() {}
}
