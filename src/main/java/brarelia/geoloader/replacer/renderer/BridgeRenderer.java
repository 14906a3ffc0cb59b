/*
 * Draws any entity through a GeckoLib geo renderer by pairing it with a FakeEntity stored on the
 * entity itself. The fake is created on first draw, synced on every draw, then handed with
 * position, yaw and partial ticks to FakeGeoRenderer.
 */
package brarelia.geoloader.replacer.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import brarelia.geoloader.replacer.FakeEntity;
import brarelia.geoloader.replacer.IEntityTransformed;

public class BridgeRenderer extends Render<Entity> {
    private final FakeGeoRenderer geoRenderer;

    public BridgeRenderer(RenderManager renderManager) {
        super(renderManager);
        geoRenderer = new FakeGeoRenderer(renderManager);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Every entity passed here must implement IEntityTransformed, or this cast throws
        // ClassCastException.
        IEntityTransformed transformedEntity = (IEntityTransformed) entity;
        FakeEntity fakeEntity = transformedEntity.getFakeEntity_GeoLoader();
        // Null only before this entity's first draw; afterwards the stored fake is reused.
        if (fakeEntity == null) {
            fakeEntity = new FakeEntity(entity);
            transformedEntity.setFakeEntity_GeoLoader(fakeEntity);
        }
        fakeEntity.syncFace(entity);
        this.geoRenderer.doRender(fakeEntity, x, y, z, entityYaw, partialTicks);
    }

    @Nullable
    protected ResourceLocation func_110775_a(Entity entity) {
        return null;
    }
}
