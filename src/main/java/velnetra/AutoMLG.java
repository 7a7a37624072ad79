package velnetra;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoMLG implements ModInitializer {
    public static final String MOD_ID = "automlg";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Common entry point; this mod's work is done in the client initializer.
     */
    @Override
    public void onInitialize() {
        // Main mod initialization (runs on both client and server)
        LOGGER.info("Hello Fabric world!");
    }
}
