package net.fabricmc.loader.api;

import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Fabric Loader's FabricLoader: the loaded mods by id, here the stand-in game,
 * which is Minecraft 1.21.4.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = Map.of("minecraft", () -> () -> () -> "1.21.4");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Only minecraft is known here; any other id, the mod's own too, gives empty, unlike Fabric.
     */
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }
}
