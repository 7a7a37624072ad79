package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Stand-in for Minecraft's BlockHitResult: the block a ray hit, or where a miss ended.
 */
public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final BlockPos blockPos;

    public BlockHitResult(boolean miss, BlockPos blockPos) {
        this.miss = miss;
        this.blockPos = blockPos;
    }

    @Override
    public Type getType() {
        return miss ? Type.MISS : Type.BLOCK;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}
