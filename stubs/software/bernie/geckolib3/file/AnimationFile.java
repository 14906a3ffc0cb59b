// Stand-in for GeckoLib's AnimationFile.
package software.bernie.geckolib3.file;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib3.core.builder.Animation;

public class AnimationFile {
    private final Map<String, Animation> animations = new HashMap<>();

    public void putAnimation(String name, Animation animation) { animations.put(name, animation); }
    public Animation getAnimation(String name) { return animations.get(name); }
}
