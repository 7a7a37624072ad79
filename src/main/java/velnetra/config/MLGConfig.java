package velnetra.config;

/**
 * Configuration for MLG mechanics
 */
public class MLGConfig {
    /**
     * Values are fall distances in blocks, grouped per feature.
     */
    public static class MLGWater {
        // Minimum fall distance required to trigger MLG water
        public static final double MIN_FALL_DISTANCE = 3.0;

        public static final double LOOKDOWN_TOLERANCE = 5.0;
    }
}
