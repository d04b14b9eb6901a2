package com.elletia.pixelnav.spawn;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A spawner category as the GUI displays it, with its entries.
 *
 * <p>{@code spawnChance} and {@code nextAttemptMillis} are negative when the
 * category has no spawn attempt.
 */
public record SpawnCategory(String id, float spawnChance, long nextAttemptMillis, List<SpawnEntry> entries) {

    public static final StreamCodec<RegistryFriendlyByteBuf, SpawnCategory> STREAM_CODEC =
            StreamCodec.of(SpawnCategory::encode, SpawnCategory::decode);

    /**
     * Up to 8192 entries per category; longer lists fail to encode or decode.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, List<SpawnEntry>> ENTRIES =
            SpawnEntry.STREAM_CODEC.apply(ByteBufCodecs.list(8192));

    /** A category with no spawn attempt. */
    public static SpawnCategory continuous(String id, List<SpawnEntry> entries) {
        // The -1 sentinels make hasSpawnAttempt false and remainingMillis return 0.
        return new SpawnCategory(id, -1.0f, -1L, entries);
    }

    private static void encode(RegistryFriendlyByteBuf buf, SpawnCategory category) {
        ByteBufCodecs.STRING_UTF8.encode(buf, category.id);
        buf.writeFloat(category.spawnChance);
        // VarLong without zigzag, so the -1 sentinel takes the full ten bytes.
        buf.writeVarLong(category.nextAttemptMillis);
        ENTRIES.encode(buf, category.entries);
    }

    /**
     * Arguments are read in the order encode writes them: id, chance, millis, entries.
     */
    private static SpawnCategory decode(RegistryFriendlyByteBuf buf) {
        return new SpawnCategory(
                ByteBufCodecs.STRING_UTF8.decode(buf),
                buf.readFloat(),
                buf.readVarLong(),
                ENTRIES.decode(buf));
    }

    /** Whether this category carries a real spawn attempt to display. */
    public boolean hasSpawnAttempt() {
        // Only the sign matters: a chance of 0 still counts as an attempt, and NaN reads as none.
        return spawnChance >= 0.0f;
    }

    /**
     * Milliseconds until the spawner's next attempt, given the time elapsed
     * since the scan was taken; never negative.
     */
    public long remainingMillis(long millisSinceScan) {
        // For example, 5000 ms next attempt with 1200 ms elapsed gives 3800; after 6000 ms it
        // clamps to 0.
        return Math.max(0L, nextAttemptMillis - millisSinceScan);
    }

    /** The lang key holding the category label ({@code gui.pixelnav.category.<id>}). */
    public String labelKey() {
        return "gui.pixelnav.category." + id;
    }

    /**
     * The category name, by key when the active locale has one and from the
     * capitalized category id otherwise.
     */
    public Component displayName() {
        // Needs a non-empty id, since substring(0, 1) throws on an empty one; "water_surface"
        // becomes "Water surface".
        String capitalized = id.substring(0, 1).toUpperCase(Locale.ROOT)
                + id.substring(1).replace('_', ' ');
        return Component.translatableWithFallback(labelKey(), capitalized);
    }
}
