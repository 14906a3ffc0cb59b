// Stand-in for GeckoLib's AnimationProcessor.
package software.bernie.geckolib3.core.processor;

import java.util.ArrayList;
import java.util.List;

public class AnimationProcessor {
    private final List<IBone> modelRendererList = new ArrayList<>();

    /**
     * Unlike GeckoLib, this stub saves no initial snapshot of the bone.
     */
    public void registerModelRenderer(IBone modelRenderer) { modelRendererList.add(modelRenderer); }
    public void clearModelRendererList() { modelRendererList.clear(); }

    public IBone getBone(String boneName) {
        for(IBone bone : modelRendererList) if(bone.getName().equals(boneName)) return bone;
        return null;
    }
}
