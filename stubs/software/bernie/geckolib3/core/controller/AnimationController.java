// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib3.core.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AnimationController<T extends IAnimatable> {
    private static final List<Function<IAnimatable, AnimatedGeoModel>> modelFetchers = new ArrayList<>();
    protected final T animatable;
    protected final IAnimationPredicate<T> animationPredicate;
    protected AnimationBuilder currentAnimationBuilder;
    protected Animation currentAnimation;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.animatable = animatable;
        this.animationPredicate = animationPredicate;
    }

    public static void addModelFetcher(Function<IAnimatable, AnimatedGeoModel> fetcher) { modelFetchers.add(fetcher); }
    /**
     * Only the predicate runs; GeckoLib's process also advances animations and bones.
     */
    public PlayState process(AnimationEvent<T> event) { return animationPredicate.test(event); }

    public void setAnimation(AnimationBuilder builder) {
        currentAnimationBuilder = builder;
        for(Function<IAnimatable, AnimatedGeoModel> fetcher : modelFetchers) {
            AnimatedGeoModel model = fetcher.apply(animatable);
            // Only the builder's first animation is used, and the last non-null model wins where
            // GeckoLib stops at the first.
            if(model != null) currentAnimation = model.getAnimation(builder.getRawAnimationList().get(0), animatable);
        }
    }

    public Animation getCurrentAnimation() { return currentAnimation; }

    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }
}
