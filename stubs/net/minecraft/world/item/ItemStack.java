package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's ItemStack: held items of one kind.
 */
public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
