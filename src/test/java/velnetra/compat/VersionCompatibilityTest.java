package velnetra.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class VersionCompatibilityTest {
    @Test
    void detectsVersionComparesItAndReachesFallDistance() throws Exception {
        assertEquals("1.21.4", VersionCompatibility.getMinecraftVersion());
        assertEquals(4, VersionCompatibility.getMinorVersion());

        // parseMinorVersion is not reachable from here by a plain call, so it is found by
        // reflection and made accessible.
        Method parse = VersionCompatibility.class.getDeclaredMethod("parseMinorVersion", String.class);
        parse.setAccessible(true);
        // A two-part version gives its second number; a last part that is not a number gives 0.
        assertEquals(21, parse.invoke(null, "1.21"));
        assertEquals(0, parse.invoke(null, "1.21.x"));

        assertTrue(VersionCompatibility.isAtLeast(4));
        assertFalse(VersionCompatibility.isAtLeast(5));
        assertTrue(VersionCompatibility.isBelow(5));
        assertFalse(VersionCompatibility.isBelow(4));
        // isBetween includes both bounds, since 4..4 holds at minor version 4.
        assertTrue(VersionCompatibility.isBetween(4, 4));
        assertFalse(VersionCompatibility.isBetween(5, 9));
        assertFalse(VersionCompatibility.isBetween(0, 3));

        // Ten blocks above the floor, looking straight down, with an empty hand.
        LocalPlayer player = new LocalPlayer(10, 90, new ItemStack(Items.AIR));
        VersionCompatibility.setFallDistance(player, 7.5f);
        assertEquals(7.5f, VersionCompatibility.getFallDistance(player));
    }
}
