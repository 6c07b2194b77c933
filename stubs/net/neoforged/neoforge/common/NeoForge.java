// Stand-in for NeoForge's NeoForge: the game event bus.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class NeoForge {
    public static final EventBus EVENT_BUS = new EventBus();

    @SuppressWarnings("unchecked")
    public static class EventBus {
        private final List<Consumer<Object>> listeners = new ArrayList<>();

        public <T> void addListener(Consumer<T> listener) {
            listeners.add((Consumer<Object>) listener);
        }

        public void post(Object event) {
            // Every listener gets every event; NeoForge delivers only events of each listener's
            // type.
            listeners.forEach(listener -> listener.accept(event));
        }
    }
}
