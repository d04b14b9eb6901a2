// Stand-in for Pixelmon's client storage: the party and Pokédex the server sent.
package com.pixelmonmod.pixelmon.client.storage;

import com.pixelmonmod.pixelmon.api.pokedex.ClientStoredPokedex;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

public final class ClientStorageManager {
    private static PlayerPartyStorage party;
    private static ClientStoredPokedex pokedex;

    /**
     * Filled by the example's world loader instead of from server packets as in Pixelmon.
     */
    public static void set(PlayerPartyStorage party, ClientStoredPokedex pokedex) {
        ClientStorageManager.party = party;
        ClientStorageManager.pokedex = pokedex;
    }

    public static PlayerPartyStorage party() {
        return party;
    }

    public static ClientStoredPokedex pokedex() {
        return pokedex;
    }

    private ClientStorageManager() {}
}
