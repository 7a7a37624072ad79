package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/**
 * Stand-in for Minecraft 1.21.4's client (Mojang names): one player in a plain level.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final MouseHandler mouseHandler;
    public ClientLevel level;
    public LocalPlayer player;

    /**
     * Creates the client; startHook runs while it starts, where Fabric hooks its entrypoints.
     */
    public Minecraft(Runnable startHook) {
        instance = this;
        mouseHandler = new MouseHandler(this);
        startHook.run();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * One client tick: the player moves, then Fabric API's END_CLIENT_TICK handlers run.
     */
    public void tick() {
        if (player != null) {
            player.tick();
        }
        // Fired directly here; Fabric API fires it from a mixin.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
