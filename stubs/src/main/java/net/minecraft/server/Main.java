// Stand-in for Minecraft, not the real one.
package net.minecraft.server;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import software.bernie.geckolib.animatable.GeoEntity;

/** The dedicated server's start: Main [dayTime] [ticks]. One player joins the overworld at the world spawn. */
public class Main {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        // Positional day time and tick count here; Minecraft's server Main takes named options and
        // runs until stopped.
        long dayTime = args.length > 0 ? Long.parseLong(args[0]) : 0L;
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 200;
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        overworld.setDayTime(dayTime);
        ServerPlayer player = new ServerPlayer(server, overworld, "Player");
        BlockPos spawn = overworld.m_220360_();
        player.m_6034_(spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5);
        overworld.m_7967_(player);
        System.out.println("Player joined the overworld at " + spawn + "; running " + ticks + " ticks from day time " + dayTime);
        // Ticks run back to back here, whereas Minecraft paces them at 20 per second.
        for (int i = 0; i < ticks; i++) server.tick();

        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        for (ServerLevel level : server.levels.values()) {
            System.out.println("== " + level.m_46472_().m_135782_() + " at day time " + level.m_46468_());
            for (Entity entity : level.entities) {
                System.out.printf("%s #%d at %.1f %.1f %.1f%n", entity.m_7755_().getString(), entity.m_19879_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                EntityRendererProvider<Entity> provider = (EntityRendererProvider<Entity>) EntityRenderersEvent.RegisterRenderers.RENDERERS.get(entity.m_6095_());
                if (provider != null && entity instanceof GeoEntity animatable) {
                    provider.m_174009_(context).render(entity);
                    animatable.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).getAnimationControllers().forEach((name, controller) ->
                            System.out.println("    " + name + ": " + (controller.getCurrentRawAnimation() == null ? "stopped" : controller.getCurrentRawAnimation())));
                }
            }
        }
    }
}
