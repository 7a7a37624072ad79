package velnetra.feature;

import velnetra.compat.VersionCompatibility;
import velnetra.config.MLGConfig;
import velnetra.input.MouseSimulator;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * MLG Water feature implementation.
 * Automatically places water when the player is falling and looking down.
 */
public class MLGWaterFeature {
    private final MouseSimulator mouseSimulator;
    /**
     * hasPlaced stays true from placement until pickup or timeout; while it is set, no new
     * placement is attempted.
     */
    private boolean hasPlaced = false;
    private int ticksUntilPickup = 0;
    private Vec3 lastPlayerPos = null;

    public MLGWaterFeature(MouseSimulator mouseSimulator) {
        this.mouseSimulator = mouseSimulator;
    }

    /**
     * Register this feature with Fabric's event system.
     */
    public void register() {
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    /**
     * Main tick handler - called every game tick.
     */
    private void onTick(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || client.level == null) return;

        // If we just placed water, wait then pick it up
        if (hasPlaced) {
            // Counts down from 3 and keeps going negative while waiting for ground or water. The
            // timeout at below -20 fires 24 ticks after placement.
            ticksUntilPickup--;
            // Pickup uses the same right-click as placement.
            if (ticksUntilPickup <= 0 && (player.onGround() || player.isInWater())) {
                mouseSimulator.pressRight();
                mouseSimulator.releaseRight();
                hasPlaced = false;
                lastPlayerPos = null;
            }
            // Give up if the pickup hasn't happened 20 ticks after it was due
            if (ticksUntilPickup < -20) {
                hasPlaced = false;
                lastPlayerPos = null;
            }
            return;
        }

        // Check if player is falling significantly
        float currentFallDistance = VersionCompatibility.getFallDistance(player);

        // Continues only once fall distance exceeds 1.0 (3.0 - 2.0); below that the Y tracking
        // resets.
        if (currentFallDistance <= MLGConfig.MLGWater.MIN_FALL_DISTANCE - 2.0) {
            lastPlayerPos = null;
            return;
        }

        // Player must be looking down (pitch >= 85 degrees)
        if (player.getXRot() < 85) return;

        // Must be holding a water or powder snow bucket
        if (player.getMainHandItem().getItem() != Items.WATER_BUCKET &&
            player.getMainHandItem().getItem() != Items.POWDER_SNOW_BUCKET) return;

        // Track if we're actually falling down
        Vec3 playerPos = new Vec3(player.getX(), player.getY(), player.getZ());
        // On the first qualifying tick the difference is 0 and the method returns, so placement
        // needs two consecutive ticks with falling Y.
        if (lastPlayerPos == null) lastPlayerPos = playerPos;
        if (playerPos.y - lastPlayerPos.y >= 0.0) {
            lastPlayerPos = playerPos;
            return;
        }

        // Raycast down to find ground
        BlockHitResult result = client.level.clip(new ClipContext(
                playerPos,
                playerPos.subtract(0, 5, 0),
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player
        ));

        // If no ground found, check next tick
        if (result == null || result.getType() != HitResult.Type.BLOCK) {
            lastPlayerPos = playerPos;
            return;
        }

        BlockPos groundPos = result.getBlockPos();

        // Make sure ground is within reach (use eye position)
        Vec3 eyesPos = new Vec3(player.getX(), player.getY() + player.getEyeHeight(), player.getZ());
        // Aims at the centre of the hit block's top face.
        Vec3 hitVec = Vec3.atCenterOf(groundPos).add(0, 0.5, 0);

        // Compares squared distances to avoid a square root: 4.25² = 18.0625.
        if (eyesPos.distanceToSqr(hitVec) > 4.25 * 4.25) {
            lastPlayerPos = playerPos;
            return;
        }

        // Calculate if we'll take fall damage
        double distanceToGround = Math.max(0, (float) playerPos.y - groundPos.getY());
        double totalFallDistance = distanceToGround - 1.3f + VersionCompatibility.getFallDistance(player);

        // Place water if we're taking more than minimum fall distance
        if (totalFallDistance > MLGConfig.MLGWater.MIN_FALL_DISTANCE) {
            mouseSimulator.pressRight();
            mouseSimulator.releaseRight();
            // Pickup is allowed no earlier than 3 ticks later.
            ticksUntilPickup = 3;
            hasPlaced = true;
        }

        lastPlayerPos = playerPos;
    }
}
