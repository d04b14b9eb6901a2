/*
 * Encodes a LocationSnapshot with LocationSnapshot.STREAM_CODEC into a growable Netty buffer and
 * decodes it from the same buffer, checking that the result equals what was sent and that lists
 * one past their bound are refused. The bounds tested are 64 categories per snapshot, 8192 entries
 * per category and 64 conditions per entry.
 */
package com.elletia.pixelnav.spawn;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class CodecTest {

    static LocationSnapshot snapshot(List<SpawnCategory> categories) {
        return new LocationSnapshot(ResourceLocation.parse("minecraft:plains"), ResourceLocation.parse("minecraft:overworld"),
                -120, 64, 3000, "DAY|MORNING", "CLEAR", 15, true, 4, categories);
    }

    static SpawnEntry entry(List<ConditionEntry> conditions) {
        // The percentage carries full double digits, so the equality check catches any narrowing
        // to float on the wire.
        return new SpawnEntry(19, "alolan", "Rattata", 3, 6, 20.5F, 29.95006562189711, false, true, conditions);
    }

    static LocationSnapshot roundTrip(LocationSnapshot snapshot) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Writing advances only the writer index, so decode reads from the start of the same
        // buffer with no reset.
        LocationSnapshot.STREAM_CODEC.encode(buf, snapshot);
        return LocationSnapshot.STREAM_CODEC.decode(buf);
    }

    @Test
    void snapshotSurvivesTheWire() {
        LocationSnapshot sent = snapshot(List.of(
                SpawnCategory.continuous("standard", List.of(entry(List.of(
                        new ConditionEntry("time", "DAY|DUSK", true),
                        new ConditionEntry("excluded", "weather|RAIN", false))),
                        entry(List.of()))),
                new SpawnCategory("legendary", 0.25F, 125_000L, List.of(entry(List.of(new ConditionEntry("y_range", "≥ 10", true)))))));
        assertEquals(sent, roundTrip(sent));
    }

    @Test
    void listsPastTheirLimitsAreRefused() {
        SpawnCategory category = SpawnCategory.continuous("standard", List.of());
        assertDoesNotThrow(() -> roundTrip(snapshot(Collections.nCopies(64, category))));
        // Each limit is checked at exactly its bound and one past; roundTrip covers both encode
        // and decode, so the test does not pin down which side throws.
        assertThrows(RuntimeException.class, () -> roundTrip(snapshot(Collections.nCopies(65, category))));

        List<SpawnEntry> entries = Collections.nCopies(8192, entry(List.of()));
        assertDoesNotThrow(() -> roundTrip(snapshot(List.of(SpawnCategory.continuous("standard", entries)))));
        List<SpawnEntry> tooMany = Collections.nCopies(8193, entry(List.of()));
        assertThrows(RuntimeException.class, () -> roundTrip(snapshot(List.of(SpawnCategory.continuous("standard", tooMany)))));

        ConditionEntry condition = new ConditionEntry("light", "≤ 7", false);
        assertDoesNotThrow(() -> roundTrip(snapshot(List.of(SpawnCategory.continuous("standard",
                List.of(entry(Collections.nCopies(64, condition))))))));
        assertThrows(RuntimeException.class, () -> roundTrip(snapshot(List.of(SpawnCategory.continuous("standard",
                List.of(entry(Collections.nCopies(65, condition))))))));
    }
}
