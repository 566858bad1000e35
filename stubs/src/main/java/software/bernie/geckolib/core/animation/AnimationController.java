// Stand-in for GeckoLib, not the real one.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;

    /**
     * Ignores the animatable and the transition length; GeckoLib blends between animations over
     * those ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public RawAnimation getCurrentRawAnimation() { return current; }

    public void setAnimation(RawAnimation animation) { current = animation; }

    /** One frame: asks the handler what to play; STOP plays nothing. */
    public void process() {
        if (handler.handle(new AnimationState<>(this)) == PlayState.STOP) current = null;
    }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
