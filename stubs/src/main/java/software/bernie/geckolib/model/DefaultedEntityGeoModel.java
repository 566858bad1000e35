// Stand-in for GeckoLib, not the real one.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoEntity;

public class DefaultedEntityGeoModel<T extends GeoEntity> {
    private final ResourceLocation assetSubpath;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) { this.assetSubpath = assetSubpath; }

    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation(assetSubpath.namespace(), "animations/entity/" + assetSubpath.path() + ".animation.json");
    }
}
