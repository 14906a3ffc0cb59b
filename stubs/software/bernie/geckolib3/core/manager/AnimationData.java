// Stand-in for GeckoLib's AnimationData.
package software.bernie.geckolib3.core.manager;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationData {
    private final List<AnimationController> animationControllers = new ArrayList<>();

    /**
     * Keeps duplicates; GeckoLib keys controllers by name, replacing them.
     */
    public void addAnimationController(AnimationController controller) { animationControllers.add(controller); }
    public List<AnimationController> getAnimationControllers() { return animationControllers; }
}
