// Stand-in for GeckoLib, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    public final List<String> clips = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String clip) { clips.add(clip); return this; }

    /**
     * The loop type is dropped; GeckoLib records it.
     */
    public RawAnimation thenLoop(String clip) { clips.add(clip); return this; }

    @Override
    public String toString() { return String.join(", ", clips); }
}
