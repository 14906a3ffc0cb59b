// Stand-in for GeckoLib's AnimationFactory.
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;
    private AnimationData animationData;

    public AnimationFactory(IAnimatable animatable) { this.animatable = animatable; }

    /**
     * ID ignored; GeckoLib keeps separate data per ID.
     */
    public AnimationData getOrCreateAnimatableData(Integer uniqueID) {
        if(animationData == null) {
            animationData = new AnimationData();
            animatable.registerControllers(animationData);
        }
        return animationData;
    }
}
