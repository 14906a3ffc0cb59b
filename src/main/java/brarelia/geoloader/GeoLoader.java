/*
 * Forge mod entry point for the mod id geoloader. During pre-initialization it calls the
 * capability registration, then the event handler registration, then the network setup, in that
 * order. info writes through one shared log4j logger named geoloader.
 */
package brarelia.geoloader;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import brarelia.geoloader.capability.CapabilityGeoReplaceData;
import brarelia.geoloader.network.NetworkRegistry;

@Mod(modid = "geoloader")
public class GeoLoader {
    private static final Logger LOGGER = LogManager.getLogger("geoloader");

    public static void info(String message) {
        LOGGER.info(message);
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        CapabilityGeoReplaceData.register();
        EventHandler.register();
        NetworkRegistry.init();
    }
}
