package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's ClientLevel: a flat floor of blocks whose top is at y = 0.
 */
public class ClientLevel {
    public static final int FLOOR_TOP = 0;

    /**
     * Walks the segment and hits the first floor block on it, else misses.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        if (Math.min(from.y, to.y) >= FLOOR_TOP) {
            return new BlockHitResult(true, BlockPos.containing(to.x, to.y, to.z));
        }
        double part = from.y <= FLOOR_TOP ? 0 : (from.y - FLOOR_TOP) / (from.y - to.y);
        Vec3 hit = from.add((to.x - from.x) * part, (to.y - from.y) * part, (to.z - from.z) * part);
        return new BlockHitResult(false, BlockPos.containing(hit.x, Math.min(hit.y, FLOOR_TOP - 1), hit.z));
    }
}
