package velnetra.input;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Supplier;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/**
 * Clicks through MouseMixin as applied in a game class loader.
 */
class MouseSimulatorTest {
    @Test
    @SuppressWarnings("unchecked")
    void leftClickClicksAttackOnly() throws Exception {
        // Built through the game class loader so that MouseMixin applies; Supplier comes from the
        // parent loader, so the cast holds.
        Supplier<String> leftClick = (Supplier<String>) KnotClient.gameClass(LeftClick.class.getName())
            .getDeclaredConstructor().newInstance();

        assertEquals("attack 1, use 0", leftClick.get());
    }

    /**
     * Loaded by the game class loader: clicks left and counts the clicks on each binding.
     */
    public static class LeftClick implements Supplier<String> {
        @Override
        public String get() {
            // An empty start hook, so no mod entrypoints run.
            Minecraft client = new Minecraft(() -> { });
            new MouseSimulator(client).clickLeft();
            return "attack " + count(client.options.keyAttack) + ", use " + count(client.options.keyUse);
        }

        private static int count(KeyMapping key) {
            int clicks = 0;
            // Drains every counted click, so each is counted once.
            while (key.consumeClick()) {
                clicks++;
            }
            return clicks;
        }
    }
}
