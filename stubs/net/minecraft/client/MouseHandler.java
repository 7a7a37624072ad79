package net.minecraft.client;

/**
 * Stand-in for Minecraft's MouseHandler; MouseMixin is applied to it.
 */
public class MouseHandler {
    private final Minecraft minecraft;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
