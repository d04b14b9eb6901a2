// Stand-in for Minecraft's basic stream codecs.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    /**
     * Has no length cap, unlike Minecraft's STRING_UTF8, which limits strings to 32767 characters.
     */
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 =
            StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    /** A length-prefixed list that refuses more than {@code max} elements either way. */
    public static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return element -> StreamCodec.of((buf, list) -> {
            if (list.size() > max) throw new IllegalStateException("List too long: " + list.size() + " > " + max);
            buf.writeVarInt(list.size());
            for (V value : list) element.encode(buf, value);
        }, buf -> {
            int size = buf.readVarInt();
            if (size > max) throw new IllegalStateException("List too long: " + size + " > " + max);
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(element.decode(buf));
            return list;
        });
    }

    private ByteBufCodecs() {}
}
