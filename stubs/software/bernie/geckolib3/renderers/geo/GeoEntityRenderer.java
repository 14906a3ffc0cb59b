// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib3.renderers.geo;

import java.util.Collections;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public class GeoEntityRenderer<T extends EntityLivingBase & IAnimatable> extends Render<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    protected GeoEntityRenderer(RenderManager renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Nothing is drawn; the fetched model is discarded and only animations are updated.
        modelProvider.getModel(modelProvider.getModelLocation(entity));
        EntityModelData data = new EntityModelData();
        data.netHeadYaw = lerp(entity.field_70758_at, entity.field_70759_as, partialTicks) - lerp(entity.field_70760_ar, entity.field_70761_aq, partialTicks);
        data.headPitch = lerp(entity.field_70127_C, entity.field_70125_A, partialTicks);
        // The event lacks GeckoLib's limb swing, partial ticks and movement flag.
        modelProvider.setLivingAnimations(entity, entity.func_110124_au().hashCode(), new AnimationEvent<T>(Collections.singletonList(data)));
    }

    private static float lerp(float previous, float current, float partialTicks) { return previous + (current - previous) * partialTicks; }
    protected ResourceLocation func_110775_a(T entity) { return modelProvider.getTextureLocation(entity); }
}
