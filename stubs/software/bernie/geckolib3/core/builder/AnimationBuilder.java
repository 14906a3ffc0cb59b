// Stand-in for GeckoLib's AnimationBuilder.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    /**
     * This stub holds bare names; GeckoLib's list holds RawAnimation entries.
     */
    private final List<String> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName) {
        animationList.add(animationName);
        return this;
    }

    public List<String> getRawAnimationList() { return animationList; }
}
