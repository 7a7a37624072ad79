package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's LocalPlayer: the client's own player.
 */
public class LocalPlayer extends Player {
    public LocalPlayer(double y, float xRot, ItemStack mainHand) {
        super(y, xRot, mainHand);
    }
}
