// Stand-in for GeckoLib, not the real one.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
