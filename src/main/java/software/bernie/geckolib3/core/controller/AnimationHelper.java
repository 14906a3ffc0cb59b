/*
 * Returns the AnimationController's current AnimationBuilder, reading that field directly from
 * inside the controller's own package.
 */
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.builder.AnimationBuilder;

// 在同包内读取AnimationController的currentAnimationBuilder
public class AnimationHelper {
    public static AnimationBuilder getCurrentBuilder(AnimationController controller) {
        return controller.currentAnimationBuilder;
    }
}
