/* Stand-in for Cobblemon's client: the party slot selected in its HUD, which the host sets. */
package com.cobblemon.mod.common.client;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();
    private final ClientStorage storage = new ClientStorage();

    private CobblemonClient() {
    }

    public ClientStorage getStorage() {
        return storage;
    }

    public static final class ClientStorage {
        private int selectedSlot;

        public int getSelectedSlot() {
            return selectedSlot;
        }

        public void setSelectedSlot(final int selectedSlot) {
            this.selectedSlot = selectedSlot;
        }
    }
}
