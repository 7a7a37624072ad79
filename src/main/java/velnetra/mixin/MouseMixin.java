/*
 * Mixed into MouseHandler so the game's own handler implements IMouseAccess. Left acts on the key
 * bound to attack and right on the key bound to use, resolved from the binding's saved key string.
 * A press calls KeyMapping.click and a release sets that key to not held. The click methods run
 * press, a 10 ms sleep, then release.
 */
package velnetra.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import velnetra.input.IMouseAccess;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixin implementation to provide mouse simulation capabilities.
 */
@Mixin(MouseHandler.class)
public class MouseMixin implements IMouseAccess {

    /**
     * Binds to MouseHandler's own minecraft field, and every press or release checks it and its
     * options for null before use.
     */
    @Shadow
    private Minecraft minecraft;


    @Override
    public void simulateLeftClick() {
        simulateLeftPress();
        // The sleep blocks whichever thread calls this. An interrupt is re-flagged on the thread,
        // and only the rest of the wait is skipped.
        try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        simulateLeftRelease();
    }

    @Override
    public void simulateRightClick() {
        simulateRightPress();
        try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        simulateRightRelease();
    }

    @Override
    public void simulateLeftPress() {
        if (minecraft != null && minecraft.options != null) {
            // Looking the key up from saveString means a rebound attack key is followed rather
            // than a fixed mouse button.
            KeyMapping.click(InputConstants.getKey(minecraft.options.keyAttack.saveString()));
        }
    }

    @Override
    public void simulateLeftRelease() {
        if (minecraft != null && minecraft.options != null) {
            KeyMapping.set(InputConstants.getKey(minecraft.options.keyAttack.saveString()), false);
        }
    }

    @Override
    public void simulateRightPress() {
        if (minecraft != null && minecraft.options != null) {
            KeyMapping.click(InputConstants.getKey(minecraft.options.keyUse.saveString()));
        }
    }

    @Override
    public void simulateRightRelease() {
        if (minecraft != null && minecraft.options != null) {
            KeyMapping.set(InputConstants.getKey(minecraft.options.keyUse.saveString()), false);
        }
    }
}
