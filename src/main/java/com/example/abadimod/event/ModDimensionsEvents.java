/*
 * Forge handler that runs setup whenever a ServerPlayer joins the ART_MINERS_S6_LEVEL dimension.
 * Each such arrival calls WorldDataExtractor, strikes lightning near the player and hands out a
 * lore book once per player. It adds an AnomalyEntity when none is close, places the room
 * structure behind a marker block, sends two chat lines and ties respawn to the arrival spot. Room
 * placement also adds a SpeedDecoyEntity inside the structure.
 */
package com.example.abadimod.event;

import com.example.abadimod.AbadiMod;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.util.WorldDataExtractor;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = AbadiMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModDimensionsEvents {

    @SubscribeEvent
    public static void onPlayerJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        // EntityJoinLevelEvent fires for every entity and again on each arrival in a level, so the
        // steps below repeat on every join unless a flag or check guards them.
        if (event.getEntity() instanceof ServerPlayer player) {
            Level level = event.getLevel();
            
            // Check if player is in the Art Miners S6 dimension
            if (level.m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)) {
                // Extract world data
                ServerLevel serverLevel = (ServerLevel) level;
                // Runs on every join into this dimension, before any of the spawns below.
                WorldDataExtractor.extractWorldData(serverLevel);

                // Spawn a lightning strike nearby (visual effect)
                LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
                if (lightning != null) {
                    // Lands 10 blocks out on both X and Z at the player's height.
                    lightning.m_6027_(player.m_20185_() + 10, player.m_20186_(), player.m_20189_() + 10);
                    lightning.m_20874_(true);
                    level.m_7967_(lightning);
                }

                // Give S6 Lore Book if they haven't received it yet
                if (!player.getPersistentData().m_128471_("hasReceivedS6Book")) {
                    ItemHandlerHelper.giveItemToPlayer(player, S6BookEvent.createS6LoreBook());
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11714_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    // The flag is written after the item and sound, so it lives in the player's
                    // persistent data and limits the book to one per player.
                    player.getPersistentData().m_128379_("hasReceivedS6Book", true);
                }

                // Check if an Anomaly exists nearby
                boolean anomalyExists = !serverLevel.m_45976_(AnomalyEntity.class, player.m_20191_().m_82400_(100)).isEmpty();
                
                // At most one Anomaly is added per join, and only when the search above came back
                // empty. It is placed 20 blocks out on X and Z and one block up.
                if (!anomalyExists) {
                    // Spawn an Anomaly near the player
                    AnomalyEntity anom = ModEntities.ANOMALY.get().m_20615_(serverLevel);
                    if (anom != null) {
                        anom.m_6034_(player.m_20185_() + 20, player.m_20186_() + 1, player.m_20189_() + 20);
                        serverLevel.m_7967_(anom);
                    }
                }

                // Spawn 3BaaDi's Room if it's not there (check a marker position)
                BlockPos markerPos = new BlockPos(-191, 1, 133);
                // The marker sits at the room's X and Z, but at height 1, well below the room at
                // height 71.
                if (!serverLevel.m_8055_(markerPos).m_60713_(Blocks.f_50752_)) {
                    spawn3BaaDiRoom(serverLevel);
                    // The marker is written even when spawn3BaaDiRoom finds no template, so the
                    // room is not attempted again on later joins; flag 3 also notifies neighbours
                    // and sends the change to clients.
                    serverLevel.m_7731_(markerPos, Blocks.f_50752_.m_49966_(), 3);
                }

                // Send warning messages
                player.m_213846_(Component.m_237113_("§4You shouldn't have come back."));
                // These coordinates match the marker and the room's spawnPos.
                player.m_213846_(Component.m_237113_("§4The memory fragment is located at X: -191, Z: 133."));

                // Set the player's respawn point to the current position in this dimension
                player.m_9158_(serverLevel.m_46472_(), player.m_20183_(), player.m_146908_(), true, false);
            }
        }
    }

    /**
     * Looks up the template in the mod's namespace and does nothing, decoy included, when it is
     * absent.
     */
    private static void spawn3BaaDiRoom(ServerLevel level) {
        StructureTemplateManager manager = level.m_215082_();
        Optional<StructureTemplate> templateOpt = manager.m_230407_(new ResourceLocation(AbadiMod.MODID, "3abadisroome"));
        
        if (templateOpt.isPresent()) {
            BlockPos spawnPos = new BlockPos(-191, 71, 133);
            
            StructurePlaceSettings settings = new StructurePlaceSettings()
                    .m_74377_(Mirror.NONE)
                    .m_74379_(Rotation.NONE)
                    .m_74392_(false);
            
            // spawnPos serves as both the placement origin and the pivot, with no mirror or
            // rotation, and flag 3 sends the block changes to clients.
            templateOpt.get().m_230328_(level, spawnPos, spawnPos, settings, level.f_46441_, 3);
            
            // Spawn a speed decoy inside the room
            SpeedDecoyEntity decoy = ModEntities.SPEED_DECOY.get().m_20615_(level);
            if (decoy != null) {
                // The decoy stands 5 blocks along X and Z from the template's origin corner and
                // one block up, e.g. (-186, 72, 138).
                decoy.m_6034_(spawnPos.m_123341_() + 5, spawnPos.m_123342_() + 1, spawnPos.m_123343_() + 5);
                level.m_7967_(decoy);
            }
        }
    }
}
