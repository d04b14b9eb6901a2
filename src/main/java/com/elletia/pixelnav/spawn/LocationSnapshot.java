/*
 * Packages the player's biome, dimension, block position, time, weather, light, sky access, moon
 * phase and scanned categories into one record that travels over the network through STREAM_CODEC.
 * encode and decode walk the fields in the same fixed order, since the buffer carries no field
 * names. The category list delegates to SpawnCategory's codec, which in turn nests entries and
 * conditions, so any field added or reordered must change both methods together.
 */
package com.elletia.pixelnav.spawn;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * The player's location and the spawn-relevant world state at one moment: biome,
 * dimension, coordinates, weather, time, light, and the categories scanned there.
 */
public record LocationSnapshot(
        ResourceLocation biome,
        ResourceLocation dimension,
        int x,
        int y,
        int z,
        String time,
        String weather,
        int light,
        boolean seesSky,
        int moonPhase,
        List<SpawnCategory> categories) {

    public static final StreamCodec<RegistryFriendlyByteBuf, LocationSnapshot> STREAM_CODEC =
            StreamCodec.of(LocationSnapshot::encode, LocationSnapshot::decode);

    /**
     * Caps the category list at 64 elements; the list codec rejects a longer list rather than
     * truncating it.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, List<SpawnCategory>> CATEGORIES =
            SpawnCategory.STREAM_CODEC.apply(ByteBufCodecs.list(64));

    private static void encode(RegistryFriendlyByteBuf buf, LocationSnapshot snapshot) {
        buf.writeResourceLocation(snapshot.biome);
        buf.writeResourceLocation(snapshot.dimension);
        // Coordinates may be negative, and a VarInt still carries them, though each negative value
        // takes the full five bytes.
        buf.writeVarInt(snapshot.x);
        buf.writeVarInt(snapshot.y);
        buf.writeVarInt(snapshot.z);
        ByteBufCodecs.STRING_UTF8.encode(buf, snapshot.time);
        ByteBufCodecs.STRING_UTF8.encode(buf, snapshot.weather);
        buf.writeVarInt(snapshot.light);
        buf.writeBoolean(snapshot.seesSky);
        buf.writeVarInt(snapshot.moonPhase);
        CATEGORIES.encode(buf, snapshot.categories);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads happen in record-component
     * order, matching what encode wrote.
     */
    private static LocationSnapshot decode(RegistryFriendlyByteBuf buf) {
        return new LocationSnapshot(
                buf.readResourceLocation(),
                buf.readResourceLocation(),
                buf.readVarInt(),
                buf.readVarInt(),
                buf.readVarInt(),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                buf.readVarInt(),
                buf.readBoolean(),
                buf.readVarInt(),
                CATEGORIES.decode(buf));
    }

    /**
     * The biome's vanilla translation key, built from the biome's namespace and
     * path.
     */
    public String biomeTranslationKey() {
        // For minecraft:plains this yields biome.minecraft.plains.
        return "biome." + biome.getNamespace() + "." + biome.getPath();
    }
}
