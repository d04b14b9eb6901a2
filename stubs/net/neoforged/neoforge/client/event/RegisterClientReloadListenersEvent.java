// Stand-in for NeoForge's client reload listener registration event.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /**
     * NeoForge's event has no listeners() getter; this stub adds one so the registered listeners
     * can be read back.
     */
    public List<PreparableReloadListener> listeners() {
        return listeners;
    }
}
