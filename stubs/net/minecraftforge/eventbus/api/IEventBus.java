// Stand-in for Forge 47, not the real loader: only what the mod calls, kept plain.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** The event type is read from the consumer's own parameter type. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls every listener whose event type the event is; true when the event ends up cancelled. */
    boolean post(Event event);
}
