/*
 * Describes one species candidate within a category and serialises it. SpawnCategory's codec nests
 * a list of these, and each entry in turn nests its ConditionEntry list. encode and decode must
 * list the fields in the same order, since the buffer carries no field names.
 */
package com.elletia.pixelnav.spawn;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * One candidate species inside a category, with its level range, rarity,
 * percentage and evaluated condition list.
 */
public record SpawnEntry(
        int dex,
        String form,
        String displayName,
        int minLevel,
        int maxLevel,
        float rarity,
        double percentage,
        boolean legendary,
        boolean possible,
        List<ConditionEntry> conditions) {

    public static final StreamCodec<RegistryFriendlyByteBuf, SpawnEntry> STREAM_CODEC =
            StreamCodec.of(SpawnEntry::encode, SpawnEntry::decode);

    /**
     * Percentage rendered from its shortest decimal representation rather than
     * a binary double's full expansion, so 29.95006562189711 reads back as itself.
     */
    public String formattedPercentage() {
        // For 12.0 this gives 12.0%, and for 0.5 it gives 0.5%.
        return Percentages.format(percentage);
    }

    /**
     * The list codec accepts at most 64 conditions per entry.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, List<ConditionEntry>> CONDITIONS =
            ConditionEntry.STREAM_CODEC.apply(ByteBufCodecs.list(64));

    private static void encode(RegistryFriendlyByteBuf buf, SpawnEntry entry) {
        buf.writeVarInt(entry.dex);
        ByteBufCodecs.STRING_UTF8.encode(buf, entry.form);
        ByteBufCodecs.STRING_UTF8.encode(buf, entry.displayName);
        buf.writeVarInt(entry.minLevel);
        buf.writeVarInt(entry.maxLevel);
        buf.writeFloat(entry.rarity);
        // The percentage goes out as a full double, unlike rarity's float, so the client formats
        // exactly the value the server computed.
        buf.writeDouble(entry.percentage);
        buf.writeBoolean(entry.legendary);
        buf.writeBoolean(entry.possible);
        CONDITIONS.encode(buf, entry.conditions);
    }

    /**
     * Arguments are read left to right, in the same order encode wrote them.
     */
    private static SpawnEntry decode(RegistryFriendlyByteBuf buf) {
        return new SpawnEntry(
                buf.readVarInt(),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                buf.readVarInt(),
                buf.readVarInt(),
                buf.readFloat(),
                buf.readDouble(),
                buf.readBoolean(),
                buf.readBoolean(),
                CONDITIONS.decode(buf));
    }
}
