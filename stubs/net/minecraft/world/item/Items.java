package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's Items: the kinds the mod and the launcher name; AIR is an empty hand.
 */
public class Items {
    public static final Item AIR = new Item();
    public static final Item WATER_BUCKET = new Item();
    public static final Item POWDER_SNOW_BUCKET = new Item();
}
