/*
 * Registers the mod's items in one deferred register under the "pixelnav" namespace. These are a
 * plain track arrow and a PokenavItem that stacks to one for each PokenavVariant. The PokéNavs are
 * kept in an EnumMap so other code can look one up by variant. The register must be attached to
 * the mod event bus through register before any deferred item can resolve.
 */
package com.elletia.pixelnav.registry;

import com.elletia.pixelnav.item.PokenavItem;
import com.elletia.pixelnav.item.PokenavVariant;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item registry: the track arrow plus one PokéNav item per {@link PokenavVariant}.
 */
public final class ModItems
{
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("pixelnav");

    public static final Map<PokenavVariant, DeferredItem<PokenavItem>> POKENAVS = new EnumMap<>(PokenavVariant.class);

    public static final DeferredItem<Item> TRACK_ARROW =
            ITEMS.register("track_arrow", () -> new Item(new Item.Properties()));

    static
    {
        // Static initialisers run in textual order, so ITEMS and TRACK_ARROW exist before this
        // loop puts one entry per variant into POKENAVS.
        for (PokenavVariant variant : PokenavVariant.values())
        {
            POKENAVS.put(variant, ITEMS.register(variant.itemId(),
                    () -> new PokenavItem(variant, new Item.Properties().stacksTo(1))));
        }
    }

    public static DeferredItem<PokenavItem> of(PokenavVariant variant)
    {
        return POKENAVS.get(variant);
    }

    public static void register(IEventBus modBus)
    {
        ITEMS.register(modBus);
    }

    private ModItems() {}
}
