package com.elletia.pixelnav.item;

/** The PokéNav models; each registers its own item. */
public enum PokenavVariant {
    BASE("pokenav");

    private final String itemId;

    PokenavVariant(String itemId) {
        this.itemId = itemId;
    }

    /** Item id path in the pixelnav namespace; distinct per variant. */
    public String itemId() {
        return itemId;
    }
}
