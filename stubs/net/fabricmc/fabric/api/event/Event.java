package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Fabric API's Event: handlers kept in order of registration, all called through
 * the invoker.
 */
public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T handler) {
        handlers.add(handler);
    }

    public T invoker() {
        return invokerFactory.apply(handlers);
    }
}
