/*
 * Forwards left and right press, release and click requests to the client's mouse handler, which
 * gains these methods through the IMouseAccess mixin. Each method checks the handler's type first,
 * so if the mixin is not applied every call quietly does nothing.
 */
package velnetra.input;

import net.minecraft.client.Minecraft;

/**
 * Provides methods to simulate mouse clicks and presses using Mixin accessors.
 */
public class MouseSimulator {
    /**
     * Only the client is stored, and mouseHandler is read from it again on each call rather than
     * captured once when this object is built.
     */
    private final Minecraft client;

    public MouseSimulator(Minecraft client) {
        this.client = client;
    }

    public void pressLeft() {
        if (client.mouseHandler instanceof IMouseAccess accessor) {
            accessor.simulateLeftPress();
        }
    }

    public void releaseLeft() {
        if (client.mouseHandler instanceof IMouseAccess accessor) {
            accessor.simulateLeftRelease();
        }
    }

    /**
     * MLGWaterFeature pairs this with releaseRight in the same tick, both to place a bucket and to
     * pick the water back up.
     */
    public void pressRight() {
        if (client.mouseHandler instanceof IMouseAccess accessor) {
            accessor.simulateRightPress();
        }
    }

    public void releaseRight() {
        if (client.mouseHandler instanceof IMouseAccess accessor) {
            accessor.simulateRightRelease();
        }
    }

    public void clickLeft() {
        if (client.mouseHandler instanceof IMouseAccess accessor) {
            accessor.simulateLeftClick();
        }
    }

    public void clickRight() {
        if (client.mouseHandler instanceof IMouseAccess accessor) {
            accessor.simulateRightClick();
        }
    }
}
