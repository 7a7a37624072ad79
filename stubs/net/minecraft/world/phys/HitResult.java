package net.minecraft.world.phys;

/**
 * Stand-in for Minecraft's HitResult: what a ray met.
 */
public abstract class HitResult {
    public abstract Type getType();

    /**
     * What kind of thing was hit.
     */
    public enum Type {
        MISS,
        BLOCK
    }
}
