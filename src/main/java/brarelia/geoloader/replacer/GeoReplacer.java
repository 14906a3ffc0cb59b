/*
 * Switches an entity's custom model replacement on or off by writing model, texture and animation
 * locations into the entity's capability. When its world's field_72995_K is false, the change is
 * broadcast through SPacketGeoReplace. When it is true, a FakeEntity is attached to or removed
 * from the entity through IEntityTransformed. It also hands out one shared BridgeRenderer.
 */
package brarelia.geoloader.replacer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

import brarelia.geoloader.capability.CapabilityGeoReplaceData;
import brarelia.geoloader.capability.IGeoReplaceData;
import brarelia.geoloader.network.NetworkRegistry;
import brarelia.geoloader.replacer.renderer.BridgeRenderer;

public class GeoReplacer {

    private static BridgeRenderer renderer;

    /**
     * True only when the capability exists and reports itself enabled; entities without it are
     * never replaced.
     */
    public static boolean shouldReplace(Entity entity) {
        IGeoReplaceData data = entity.getCapability(CapabilityGeoReplaceData.CAPABILITY, EnumFacing.DOWN);
        return data!=null && data.isEnabled();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static BridgeRenderer getRenderer() {
        if(renderer == null)
            renderer = new BridgeRenderer(Minecraft.func_71410_x().func_175598_ae());
        return renderer;
    }

    public static void enableReplace(Entity entity, String model, String texture, String animations) {
        IGeoReplaceData data = entity.getCapability(CapabilityGeoReplaceData.CAPABILITY, EnumFacing.DOWN);
        // Entities without the capability are left unchanged and nothing is sent.
        if(data != null) {
            data.setModel(new ResourceLocation(model));
            data.setTexture(new ResourceLocation(texture));
            data.setAnimations(new ResourceLocation(animations));
            if(entity.field_70170_p!=null) {
                // The packet carries the raw strings, not the parsed locations; on the other
                // branch the entity must implement IEntityTransformed, and the new FakeEntity
                // reads the capability values just written.
                if(!entity.field_70170_p.field_72995_K) {
                    NetworkRegistry.SPacketGeoReplace.enable(entity.func_110124_au(), model, texture, animations);
                }else {
                    ((IEntityTransformed) entity).setFakeEntity_GeoLoader(new FakeEntity(entity));
                }
            }
        }
    }

    public static void disableReplace(Entity entity) {
        IGeoReplaceData data = entity.getCapability(CapabilityGeoReplaceData.CAPABILITY, EnumFacing.DOWN);
        if(data != null) {
            data.setModel(null);
            data.setTexture(null);
            data.setAnimations(null);
            if(entity.field_70170_p!=null) {
                if(!entity.field_70170_p.field_72995_K) {
                    NetworkRegistry.SPacketGeoReplace.disable(entity.func_110124_au());
                }else {
                    ((IEntityTransformed) entity).setFakeEntity_GeoLoader(null);
                }
            }
        }
    }

}
