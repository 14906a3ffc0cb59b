// Stand-in for GeckoLib's AnimatedGeoModel.
package software.bernie.geckolib3.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.file.AnimationFile;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.resource.GeckoLibCache;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    private final AnimationProcessor animationProcessor = new AnimationProcessor();

    public abstract ResourceLocation getModelLocation(T object);
    public abstract ResourceLocation getTextureLocation(T object);
    public abstract ResourceLocation getAnimationFileLocation(T animatable);
    public AnimationProcessor getAnimationProcessor() { return animationProcessor; }

    public GeoModel getModel(ResourceLocation location) {
        // A missing model yields null here, where GeckoLib throws.
        GeoModel model = GeckoLibCache.getInstance().getGeoModels().get(location);
        animationProcessor.clearModelRendererList();
        if(model != null) for(GeoBone bone : model.topLevelBones) animationProcessor.registerModelRenderer(bone);
        return model;
    }

    public void setLivingAnimations(T entity, Integer uniqueID, AnimationEvent customPredicate) {
        for(AnimationController controller : entity.getFactory().getOrCreateAnimatableData(uniqueID).getAnimationControllers()) {
            customPredicate.setController(controller);
            // Only each predicate runs; GeckoLib also ticks the processor and moves bones.
            controller.process(customPredicate);
        }
    }

    public Animation getAnimation(String name, IAnimatable animatable) {
        AnimationFile file = GeckoLibCache.getInstance().getAnimations().get(getAnimationFileLocation((T) animatable));
        // A missing file gives null here; GeckoLib throws.
        return file == null ? null : file.getAnimation(name);
    }
}
