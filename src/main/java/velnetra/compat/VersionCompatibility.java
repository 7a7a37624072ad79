package velnetra.compat;

import java.lang.reflect.Field;

import velnetra.AutoMLG;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Compatibility layer for different Minecraft versions.
 * Provides version detection and field access compatibility.
 */
public class VersionCompatibility {
    /**
     * Set once in the static block on first use of this class; if no "minecraft" mod container
     * exists, class initialization fails.
     */
    private static final String minecraftVersion;
    private static final int minorVersion;
    /**
     * Stays null when no field is found; the getter then always returns 0 and the setter does
     * nothing.
     */
    private static Field fallDistanceField;

    static {
        // Get Minecraft version
        minecraftVersion = FabricLoader.getInstance()
            .getModContainer("minecraft")
            .orElseThrow(() -> new RuntimeException("Minecraft not found"))
            .getMetadata()
            .getVersion()
            .getFriendlyString();

        minorVersion = parseMinorVersion(minecraftVersion);

        AutoMLG.LOGGER.info("Detected Minecraft version: {} (minor: {})", minecraftVersion, minorVersion);

        // Initialize compatibility layers
        initializeFallDistanceField();
    }

    /**
     * Initialize fall distance field access.
     * Tries a list of known field names first, then falls back to a name/type heuristic.
     */
    private static void initializeFallDistanceField() {
        // Names are tried in this order and the first one found is used.
        String[] possibleNames = {
            "fallDistance",
            "field_6017",
            "field_6267",
            "f_19812_"
        };

        // Try each possible field name
        for (String fieldName : possibleNames) {
            try {
                fallDistanceField = Entity.class.getDeclaredField(fieldName);
                fallDistanceField.setAccessible(true);
                AutoMLG.LOGGER.info("Successfully found fallDistance field: {}", fieldName);
                return;
            } catch (NoSuchFieldException ignored) {
                // Try next name
            }
        }

        // If all else fails, try to find by type and heuristics
        AutoMLG.LOGGER.warn("Could not find fallDistance by name, searching by type...");

        // Heuristic pass: the first float or double field whose lowercased name contains "fall" or
        // "dist" wins. getDeclaredFields has no defined order, so the pick is not fixed when
        // several fields match.
        for (Field field : Entity.class.getDeclaredFields()) {
            // Look for a float/double field that likely controls falling
            if (field.getType() == float.class || field.getType() == double.class) {
                String name = field.getName().toLowerCase();
                if (name.contains("fall") || name.contains("dist")) {
                    // setAccessible can throw at runtime; the exception is swallowed so the search
                    // moves on to the next candidate.
                    try {
                        field.setAccessible(true);
                        fallDistanceField = field;
                        AutoMLG.LOGGER.info("Found fallDistance field by heuristic: {} (type: {})",
                            field.getName(), field.getType().getSimpleName());
                        return;
                    } catch (Exception ignored) {
                        // Continue searching
                    }
                }
            }
        }

        AutoMLG.LOGGER.error("CRITICAL: Could not find fallDistance field! Mod may not work correctly.");
        AutoMLG.LOGGER.error("Please report this issue with your Minecraft version: {}", minecraftVersion);
    }

    /**
     * Get fall distance from an entity (works across all versions).
     */
    public static float getFallDistance(Player player) {
        // With no field found every caller sees 0, so fall-based checks never pass.
        if (fallDistanceField == null) {
            return 0.0f;
        }

        try {
            // Supports a float or a double field; a double is narrowed to float. Any other type
            // falls through and returns 0.
            if (fallDistanceField.getType() == float.class) {
                return fallDistanceField.getFloat(player);
            } else if (fallDistanceField.getType() == double.class) {
                return (float) fallDistanceField.getDouble(player);
            }
        } catch (IllegalAccessException e) {
            AutoMLG.LOGGER.error("Failed to access fallDistance field", e);
        }

        return 0.0f;
    }

    /**
     * Set fall distance on an entity (works across all versions).
     */
    public static void setFallDistance(Player player, float distance) {
        if (fallDistanceField == null) {
            return;
        }

        try {
            // The float argument is widened when the field is a double.
            if (fallDistanceField.getType() == float.class) {
                fallDistanceField.setFloat(player, distance);
            } else if (fallDistanceField.getType() == double.class) {
                fallDistanceField.setDouble(player, distance);
            }
        } catch (IllegalAccessException e) {
            AutoMLG.LOGGER.error("Failed to set fallDistance field", e);
        }
    }

    /**
     * Parse a version number from the Minecraft version string:
     * the third component if present, otherwise the second, otherwise 0.
     * Examples: "1.21.1" -> 1, "1.21" -> 21
     */
    private static int parseMinorVersion(String version) {
        // Any parse failure returns 0. For example, a component with no digits strips to "" and
        // parseInt throws.
        try {
            String[] parts = version.split("\\.");
            if (parts.length >= 3) {
                // 1.21.1 -> parts[2] = "1"
                return Integer.parseInt(parts[2].replaceAll("[^0-9]", ""));
            } else if (parts.length >= 2) {
                // Fallback: try to get from second part
                return Integer.parseInt(parts[1].replaceAll("[^0-9]", ""));
            }
        } catch (Exception e) {
            AutoMLG.LOGGER.warn("Failed to parse minor version from: {}", version);
        }
        return 0;
    }

    /**
     * Get the full Minecraft version string.
     */
    public static String getMinecraftVersion() {
        return minecraftVersion;
    }

    /**
     * Get the parsed version number (see parseMinorVersion).
     */
    public static int getMinorVersion() {
        return minorVersion;
    }

    /**
     * Check if current version is at least the specified minor version.
     */
    public static boolean isAtLeast(int minorVer) {
        // Compares the parsed number as it is, so "1.21" yields 21 while "1.21.1" yields 1.
        return minorVersion >= minorVer;
    }

    /**
     * Check if current version is below the specified minor version.
     */
    public static boolean isBelow(int minorVer) {
        return minorVersion < minorVer;
    }

    /**
     * Check if current version is between min and max (inclusive).
     */
    public static boolean isBetween(int minMinor, int maxMinor) {
        // Both bounds are inclusive.
        return minorVersion >= minMinor && minorVersion <= maxMinor;
    }

    /**
     * Whether version-specific workarounds are needed. Always false.
     */
    public static boolean needsWorkarounds() {
        // Hard-coded; logVersionInfo reports this value.
        return false;
    }

    /**
     * Log detailed version information for debugging.
     */
    public static void logVersionInfo() {
        AutoMLG.LOGGER.info("=== Version Compatibility Info ===");
        AutoMLG.LOGGER.info("Minecraft Version: {}", minecraftVersion);
        AutoMLG.LOGGER.info("Minor Version: {}", minorVersion);
        AutoMLG.LOGGER.info("Needs Workarounds: {}", needsWorkarounds());
        AutoMLG.LOGGER.info("FallDistance Field: {}",
            fallDistanceField != null ? fallDistanceField.getName() : "NOT FOUND");
        AutoMLG.LOGGER.info("==================================");
    }
}
