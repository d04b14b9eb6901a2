package com.elletia.pixelnav.spawn;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * One spawn condition shown in the detail view. {@code met} is true when the
 * requirement is currently satisfied. The {@code type} string is a key suffix
 * ({@code gui.pixelnav.condition.<type>}) for the label.
 */
public record ConditionEntry(String type, String value, boolean met) {

    public static final StreamCodec<RegistryFriendlyByteBuf, ConditionEntry> STREAM_CODEC =
            StreamCodec.of(ConditionEntry::encode, ConditionEntry::decode);

    /**
     * Write order is the wire format and must match decode field for field; no tags are sent, so
     * reordering one side misreads every later field.
     */
    private static void encode(RegistryFriendlyByteBuf buf, ConditionEntry entry) {
        ByteBufCodecs.STRING_UTF8.encode(buf, entry.type);
        ByteBufCodecs.STRING_UTF8.encode(buf, entry.value);
        buf.writeBoolean(entry.met);
    }

    private static ConditionEntry decode(RegistryFriendlyByteBuf buf) {
        return new ConditionEntry(
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                buf.readBoolean());
    }

    /** The lang key for this condition's label, e.g. {@code ...condition.moon_phase}. */
    public String labelKey() {
        // type is appended unchanged, e.g. "moon_phase" gives "gui.pixelnav.condition.moon_phase".
        return "gui.pixelnav.condition." + type;
    }
}
