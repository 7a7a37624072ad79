package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Stand-in for Minecraft's Entity: at x = z = 0.5, it falls under Minecraft's gravity and drag
 * onto the level's floor.
 */
public class Entity {
    public float fallDistance;
    private final double x = 0.5;
    private final double z = 0.5;
    private double y;
    private double deltaY;
    private final float xRot;
    private boolean onGround;

    public Entity(double y, float xRot) {
        this.y = y;
        this.xRot = xRot;
    }

    /**
     * One tick of falling; landing on the floor ends the fall.
     */
    public void tick() {
        if (onGround) {
            return;
        }
        deltaY = (deltaY - 0.08) * 0.98;
        double newY = Math.max(y + deltaY, ClientLevel.FLOOR_TOP);
        fallDistance += (float) (y - newY);
        y = newY;
        if (y == ClientLevel.FLOOR_TOP) {
            onGround = true;
            fallDistance = 0;
            deltaY = 0;
        }
    }

    public boolean onGround() {
        return onGround;
    }

    /**
     * The stand-in level holds no fluid.
     */
    public boolean isInWater() {
        return false;
    }

    public float getXRot() {
        return xRot;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
