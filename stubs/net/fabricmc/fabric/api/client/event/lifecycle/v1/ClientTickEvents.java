package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

/**
 * Stand-in for Fabric API's ClientTickEvents; the stand-in Minecraft fires END_CLIENT_TICK.
 */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK =
        new Event<>(handlers -> client -> handlers.forEach(handler -> handler.onEndTick(client)));

    /**
     * Called at the end of each client tick.
     */
    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
