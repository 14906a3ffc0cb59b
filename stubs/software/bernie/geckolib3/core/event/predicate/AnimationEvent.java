// Stand-in for GeckoLib's AnimationEvent.
package software.bernie.geckolib3.core.event.predicate;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationEvent<T extends IAnimatable> {
    private final List<Object> extraData;
    protected AnimationController<T> controller;

    /**
     * GeckoLib's constructor also takes the animatable and movement values.
     */
    public AnimationEvent(List<Object> extraData) { this.extraData = extraData; }
    public AnimationController<T> getController() { return controller; }
    public void setController(AnimationController<T> controller) { this.controller = controller; }

    public <D> List<D> getExtraDataOfType(Class<D> type) {
        List<D> matches = new ArrayList<>();
        for(Object data : extraData) if(type.isInstance(data)) matches.add(type.cast(data));
        return matches;
    }
}
