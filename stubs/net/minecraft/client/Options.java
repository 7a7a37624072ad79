package net.minecraft.client;

/**
 * Stand-in for Minecraft's Options: the attack and use bindings, on their default keys.
 */
public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", "key.mouse.left");
    public final KeyMapping keyUse = new KeyMapping("key.use", "key.mouse.right");
}
