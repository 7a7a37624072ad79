/*
 * Client entry point that builds one MouseSimulator over the Minecraft singleton and passes it to
 * MLGWaterFeature. That feature's register call hooks its handler into end-of-client-tick events.
 */
package velnetra;

import velnetra.feature.MLGWaterFeature;
import velnetra.input.MouseSimulator;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;

public class AutoMLGClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Client-only initialization
        AutoMLG.LOGGER.info("Initializing AutoMLG Client...");

        Minecraft client = Minecraft.getInstance();

        // Initialize mouse simulator
        MouseSimulator mouseSimulator = new MouseSimulator(client);

        // Register MLG Water feature
        MLGWaterFeature mlgWaterFeature = new MLGWaterFeature(mouseSimulator);
        // Without this call the feature object exists but its tick handler never runs, so nothing
        // is ever placed.
        mlgWaterFeature.register();

        AutoMLG.LOGGER.info("AutoMLG Client initialized successfully!");
    }
}
