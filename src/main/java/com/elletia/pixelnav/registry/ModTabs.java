/*
 * Registers one creative tab, placed after the tools and utilities tab. Its icon is the base
 * PokéNav, and its contents are the PokéNav of each variant in PokenavVariant declaration order.
 * The tab reads its items through ModItems.of, so the item register has to be attached to the mod
 * bus along with this one.
 */
package com.elletia.pixelnav.registry;

import com.elletia.pixelnav.item.PokenavVariant;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModTabs
{
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pixelnav");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> PIXELNAV = TABS.register("pixelnav",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.pixelnav"))
                    .withTabsBefore(CreativeModeTabs.TOOLS_AND_UTILITIES)
                    .icon(() -> ModItems.of(PokenavVariant.BASE).get().getDefaultInstance())
                    .displayItems((parameters, output) ->
                    {
                        for (PokenavVariant variant : PokenavVariant.values())
                        {
                            output.accept(ModItems.of(variant).get());
                        }
                    })
                    .build());

    public static void register(IEventBus modBus)
    {
        TABS.register(modBus);
    }

    private ModTabs() {}
}
