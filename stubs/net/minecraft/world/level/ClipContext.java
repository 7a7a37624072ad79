package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's ClipContext: a ray cast's segment; the stand-in level has only
 * solid blocks and no fluid, so the shape and fluid modes change nothing.
 */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    /**
     * Which block shape the ray meets.
     */
    public enum Block {
        OUTLINE
    }

    /**
     * Which fluids the ray meets.
     */
    public enum Fluid {
        NONE
    }
}
