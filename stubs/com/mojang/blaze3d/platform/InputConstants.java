package com.mojang.blaze3d.platform;

/**
 * Stand-in for Minecraft's InputConstants: keys by name, such as "key.mouse.right".
 */
public class InputConstants {
    public static Key getKey(String name) {
        return new Key(name);
    }

    /**
     * A key; equal names are the same key.
     */
    public record Key(String name) {
        public String getName() {
            return name;
        }
    }
}
