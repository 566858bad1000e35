// Stand-in for GeckoLib, not the real one.
package software.bernie.geckolib.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final ResourceLocation animationFile;
    private final String animations;

    public GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        // Read once from the classpath here, not through the resource manager.
        animationFile = model.getAnimationResource(null);
        try (InputStream in = GeoEntityRenderer.class.getResourceAsStream("/assets/" + animationFile.namespace() + "/" + animationFile.path())) {
            animations = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Missing animation file " + animationFile, e);
        }
    }

    /**
     * Draws nothing; it only runs each controller and checks that its clip names appear quoted in
     * the animation file.
     */
    @Override
    public void render(T entity) {
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).getAnimationControllers().values()) {
            controller.process();
            RawAnimation animation = controller.getCurrentRawAnimation();
            for (String clip : animation == null ? List.<String>of() : animation.clips) {
                if (!animations.contains("\"" + clip + "\"")) throw new IllegalStateException("Could not find animation " + clip + " in " + animationFile);
            }
        }
    }
}
