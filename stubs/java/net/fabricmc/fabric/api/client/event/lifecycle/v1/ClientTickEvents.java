package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

/** Stand-in for Fabric API's client tick events: the stand-in client calls the listeners at the end of each tick. */
public final class ClientTickEvents {

    public static final Event END_CLIENT_TICK = new Event();

    private ClientTickEvents() {}

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static final class Event {
        private final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) {
            listeners.add(listener);
        }

        public void invoke(class_310 client) {
            for (EndTick listener : listeners) {
                listener.onEndTick(client);
            }
        }
    }
}
