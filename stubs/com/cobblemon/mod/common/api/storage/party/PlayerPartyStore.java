/* Stand-in for Cobblemon's party store: six slots, each empty or holding a Pokémon. */
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.UUID;

public class PlayerPartyStore {
    private final Pokemon[] slots = new Pokemon[6];

    // Null for an empty slot and for one outside the party.
    public Pokemon get(final int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    public Pokemon get(final UUID uuid) {
        for (final Pokemon pokemon : slots) {
            if (pokemon != null && pokemon.getUuid().equals(uuid)) {
                return pokemon;
            }
        }
        return null;
    }

    public void set(final int slot, final Pokemon pokemon) {
        slots[slot] = pokemon;
    }
}
