/*
 * Attaches a serializable replace-data capability to every entity Forge constructs. register()
 * must run once to put the shared INSTANCE on the Forge event bus, or the handler below never
 * receives events.
 */
package brarelia.geoloader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import brarelia.geoloader.capability.CapabilityGeoReplaceData;

public class EventHandler {
    public static void register() {
        MinecraftForge.EVENT_BUS.register(INSTANCE);
    }

    public static final EventHandler INSTANCE = new EventHandler();

    /*
     *  Capability register
     */
    public static final ResourceLocation REPLACE_DATA_CAPABILITY_ID = new ResourceLocation("geoloader", "geo_replacer");

    /**
     * LOW priority lets higher-priority handlers see the event first. Each entity gets its own
     * provider, whose field initializer reads CapabilityGeoReplaceData.CAPABILITY, so that
     * capability must already be registered and injected.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void onAttachCapabilitiesEntity(AttachCapabilitiesEvent<Entity> event) {
        event.addCapability(REPLACE_DATA_CAPABILITY_ID, new CapabilityGeoReplaceData.CapabilityProvider());
    }
}
