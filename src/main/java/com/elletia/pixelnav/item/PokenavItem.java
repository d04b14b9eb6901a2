package com.elletia.pixelnav.item;

import com.elletia.pixelnav.client.ClientHooks;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A PokéNav device; using it opens the home app. */
public class PokenavItem extends Item {

    public final PokenavVariant variant;

    public PokenavItem(PokenavVariant variant, Properties properties) {
        super(properties);
        this.variant = variant;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // ClientHooks is only reached on the client side, so a dedicated server never loads it.
        if (level.isClientSide()) {
            ClientHooks.openPokenav();
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
