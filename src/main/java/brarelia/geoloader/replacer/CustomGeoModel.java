/*
 * Gives GeckoLib the model, texture and animation file locations held on each FakeEntity. After
 * the normal animation step, it turns the model's "head" bone to follow the entity's head angles.
 */
package brarelia.geoloader.replacer;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public class CustomGeoModel extends AnimatedGeoModel<FakeEntity> {

    /**
     * All three locations come straight from the FakeEntity fields filled by syncModel; they stay
     * null if the capability was absent.
     */
    @Override
    public ResourceLocation getModelLocation(FakeEntity object) {
        return object.modelLoc;
    }

    
    @Override
    public ResourceLocation getTextureLocation(FakeEntity object) {
        return object.textureLoc;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FakeEntity animatable) {
        return animatable.animationsLoc;
    }

    @Override
    public void setLivingAnimations(FakeEntity entity, Integer uniqueID, AnimationEvent customPredicate) {
        super.setLivingAnimations(entity, uniqueID, customPredicate);
        // Models without a bone named head skip the rotation entirely.
        IBone head = getAnimationProcessor().getBone("head");
        if(head != null) {
            // Takes the first EntityModelData entry from the event's extra data.
            EntityModelData data = (EntityModelData) customPredicate.getExtraDataOfType(EntityModelData.class).get(0);
            // 0.017453292 is pi/180 and converts degrees to radians: a yaw of 90 becomes about
            // 1.5708.
            float yaw = data.netHeadYaw * 0.017453292F;
            float pitch = data.headPitch * 0.017453292F;
            head.setRotationX(pitch);
            head.setRotationY(yaw);
        }
    }

}
