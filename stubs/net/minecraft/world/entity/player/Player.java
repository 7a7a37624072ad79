package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's Player: what it holds and where its eyes are.
 */
public class Player extends Entity {
    private final ItemStack mainHand;

    public Player(double y, float xRot, ItemStack mainHand) {
        super(y, xRot);
        this.mainHand = mainHand;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    /**
     * Fixed at 1.62 here; in the game it follows the pose.
     */
    public float getEyeHeight() {
        return 1.62f;
    }
}
