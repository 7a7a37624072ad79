package velnetra.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.Test;

/**
 * Games started through the launcher, with the mod's entrypoints and mixin in place.
 */
class MLGWaterFeatureTest {
    /**
     * The water goes down while still falling, with y from 0.00 to 2.99 as the launcher prints it.
     */
    private static final String AIR_CLICK = "tick \\d+: key\\.use y=[0-2]\\.\\d+ fallDistance=.* onGround=false";
    /**
     * The pickup comes only after landing, on the floor at y = 0.
     */
    private static final String GROUND_CLICK = "tick \\d+: key\\.use y=0\\.00 fallDistance=.* onGround=true";

    @Test
    void placesWaterJustAboveTheFloorAndPicksItUpAfterLanding() throws Exception {
        // Twenty blocks above the floor, looking straight down, holding a water bucket.
        List<String> clicks = KnotClient.start("20", "90", "WATER_BUCKET");

        assertEquals(2, clicks.size(), clicks.toString());
        assertTrue(clicks.get(0).matches(AIR_CLICK), clicks.get(0));
        assertTrue(clicks.get(1).matches(GROUND_CLICK), clicks.get(1));
    }

    @Test
    void clicksOnlyWithABucketWhileLookingDownOnAFallThatHurts() throws Exception {
        // Powder snow clicks too; pitch 84, an empty hand or a 3-block fall give no click.
        assertEquals(2, KnotClient.start("20", "90", "POWDER_SNOW_BUCKET").size());
        assertEquals(List.of(), KnotClient.start("20", "84", "WATER_BUCKET"));
        assertEquals(List.of(), KnotClient.start("20", "90"));
        assertEquals(List.of(), KnotClient.start("3", "90", "WATER_BUCKET"));
    }
}
