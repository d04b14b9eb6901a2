// Stand-in for Minecraft's use result.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean success, T object) {

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }

    /**
     * Ignores clientSide, unlike Minecraft's success and consume split.
     */
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) {
        return new InteractionResultHolder<>(true, object);
    }
}
