/*
 * Forge handlers for timed, server-side events around players. Static fields carry state between
 * calls: startAbduction arms a countdown that onServerTick runs down and ends by moving the player
 * into the S6 dimension, and hasTriggeredMidnight is one flag shared by all players. Each
 * END-phase player tick runs, in order, the midnight spawn, ChatManager, the return sequence
 * driven by a ReturnSequenceTimer in the player's persistent data, capped Anomaly spawning,
 * marking and freezing of animals, and random sounds. onAnimalHit removes marked animals instead
 * of letting them take damage.
 */
package com.example.abadimod.event;

import com.example.abadimod.AbadiMod;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AbadiMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    /**
     * Shared by every player and level, so the first player to reach the midnight window claims it
     * for all of them until the reset at the top of onPlayerTick clears it.
     */
    private static boolean hasTriggeredMidnight = false;
    /**
     * Only one abduction can be pending: a second startAbduction call replaces the player and
     * restarts the countdown.
     */
    private static ServerPlayer abductPlayer = null;
    private static int abductTimer = 0;

    /**
     * Only arms the countdown; onServerTick moves the player once abductTimer reaches zero.
     */
    public static void startAbduction(ServerPlayer player) {
        abductPlayer = player;
        abductTimer = 100; // 5 seconds
        player.m_213846_(Component.m_237113_("§6Signal detected... Digital Abduction in 5 seconds."));
        System.out.println("Abduction started for " + player.m_7755_().getString());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The work runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        Level level = player.m_9236_();

        // Reset midnight trigger at sunrise
        if (level.m_46461_()) {
            hasTriggeredMidnight = false;
        }

        // Midnight Invasion trigger (18,000 - 18,100 ticks)
        long dayTime = level.m_46468_() % 24000;
        // The modulo folds the time into one day, e.g. 42,050 % 24,000 = 18,050, which lies inside
        // the 100-tick window.
        if (dayTime >= 18000 && dayTime < 18100 && !hasTriggeredMidnight) {
            if (level instanceof ServerLevel sl) {
                // Set before the spawn attempt, so a null from entity creation still uses up this
                // night's trigger.
                hasTriggeredMidnight = true;
                player.m_213846_(Component.m_237113_("§cBroadcasting to 1,000,000 viewers..."));
                
                // Spawn one Anomaly 15 blocks away in a random direction
                double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
                double sx = player.m_20185_() + Math.cos(angle) * 15.0;
                // This is a point on a circle of radius 15 around the player at the player's
                // height; an angle of π/2 gives cos 0 and sin 1, so 15 blocks along +Z.
                double sz = player.m_20189_() + Math.sin(angle) * 15.0;
                
                AnomalyEntity midnightBoss = ModEntities.ANOMALY.get().m_20615_(sl);
                if (midnightBoss != null) {
                    midnightBoss.m_6034_(sx, player.m_20186_(), sz);
                    // The effect lasts 999999 ticks at amplifier 1, with ambient and visible both
                    // false.
                    midnightBoss.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 999999, 1, false, false));
                    sl.m_7967_(midnightBoss);
                }
            }
        }

        // Called on every END tick for each player, in any dimension, before the return sequence.
        ChatManager.tickClient(player);

        // Handle Return Sequence
        if (player.getPersistentData().m_128441_("ReturnSequenceTimer")) {
            // The sequence lasts as long as this key exists. Each tick lowers it by one, and the
            // tick that reads 0 removes it.
            int timer = player.getPersistentData().m_128451_("ReturnSequenceTimer");
            
            // Lock position and velocity
            if (player.m_20184_().f_82480_ > 0) {
                player.m_20334_(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
            }
            // With these two writes, only a downward vertical motion survives, and horizontal
            // motion is reset to zero on every tick of the sequence.
            player.m_20334_(0, player.m_20184_().f_82480_, 0);
            
            if (timer > 0) {
                // The dialogue below compares timer, the value read before this decrement, so each
                // line fires on the tick that reads exactly that value.
                player.getPersistentData().m_128405_("ReturnSequenceTimer", timer - 1);
                
                // Spawn the "Frozen Statue" once
                if (!player.getPersistentData().m_128471_("StatueSpawned")) {
                    if (level instanceof ServerLevel sl) {
                        AnomalyEntity statue = ModEntities.ANOMALY.get().m_20615_(sl);
                        if (statue != null) {
                            // Exact coordinates: 0.5, 200, 8.5
                            statue.m_7678_(0.5, 200, 8.5, 180F, 0F);
                            // This tag is how the stare step and the despawn step find the statue
                            // again among other Anomalies.
                            statue.getPersistentData().m_128379_("IsReturningTalker", true);
                            statue.m_21557_(true);
                            statue.m_20242_(true);
                            statue.m_21530_();
                            statue.m_20331_(true);
                            
                            sl.m_7967_(statue);
                            // Set only after the statue is added, so a null from creation leads to
                            // another attempt on the next tick.
                            player.getPersistentData().m_128379_("StatueSpawned", true);
                            System.out.println("FROZEN STATUE SPAWNED 8 BLOCKS AWAY AT Y=200");
                        }
                    }
                }

                // Cinematic Dialogue
                if (timer == 160) player.m_213846_(Component.m_237113_("§e<3BaaDi> Wait... the memory is fading."));
                if (timer == 120) player.m_213846_(Component.m_237113_("§6<3BaaDi> The code is rewriting itself... we are free."));
                if (timer == 80)  player.m_213846_(Component.m_237113_("§c<3BaaDi> But remember, Azizi... the hunger never truly disappears."));
                if (timer == 40) {
                    player.m_213846_(Component.m_237113_("§8<3BaaDi> Farewell. Don't let the recording stop."));
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.5F);
                }

                // Lock the player's rotation
                player.m_146922_(0);
                player.m_146926_(0);
                player.m_5616_(0);
                player.f_19859_ = 0;
                player.f_19860_ = 0;
                if (player instanceof ServerPlayer sp) {
                    // Sync the locked rotation to the client
                    sp.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0);
                }
                
                // Also lock nearby statues to "stare" at the player
                level.m_45976_(AnomalyEntity.class, player.m_20191_().m_82400_(20.0))
                    .stream().filter(anom -> anom.getPersistentData().m_128471_("IsReturningTalker"))
                    .findFirst().ifPresent(anom -> anom.m_21563_().m_24960_(player, 100.0F, 100.0F));
            } else {
                // End Sequence
                player.getPersistentData().m_128473_("ReturnSequenceTimer");
                player.getPersistentData().m_128379_("broadcast_ended", true);
                
                // Despawn the talking statue
                level.m_45976_(AnomalyEntity.class, player.m_20191_().m_82400_(20.0))
                    .forEach(anom -> { if (anom.getPersistentData().m_128471_("IsReturningTalker")) anom.m_146870_(); });
                
                if (player instanceof ServerPlayer sp) {
                    sp.m_20242_(false);
                    
                    // Respawn at bed or world spawn
                    BlockPos respawnPos = sp.m_8961_();
                    ServerLevel targetLevel = sp.f_8924_.m_129880_(Level.f_46428_);
                    
                    if (targetLevel != null) {
                        if (respawnPos == null) {
                            respawnPos = targetLevel.m_220360_();
                        }
                        
                        // The player lands centred on the block and one block above it, e.g.
                        // respawnPos (10, 64, -5) gives (10.5, 65, -4.5).
                        sp.m_8999_(targetLevel, respawnPos.m_123341_() + 0.5, respawnPos.m_123342_() + 1, respawnPos.m_123343_() + 0.5, 0, 0);
                        sp.m_213846_(Component.m_237113_("§7[System] Broadcast terminated. Safe journey."));
                    }
                }
                
                // Clear the void platform (15x15x3 area around 0, 200, 0)
                for (int ox = -7; ox <= 7; ox++) {
                    for (int oz = -7; oz <= 7; oz++) {
                        // Set Y 199, 200 and 201 to air
                        level.m_46597_(new BlockPos(ox, 199, oz), Blocks.f_50016_.m_49966_());
                        level.m_46597_(new BlockPos(ox, 200, oz), Blocks.f_50016_.m_49966_());
                        level.m_46597_(new BlockPos(ox, 201, oz), Blocks.f_50016_.m_49966_());
                    }
                }
                // Reset so that a later sequence spawns a fresh statue.
                player.getPersistentData().m_128379_("StatueSpawned", false);
            }
        }

        // Anomaly Spawning Logic
        boolean isS6 = level.m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL);
        boolean isUnderground = player.m_20186_() < 50;
        boolean isSprinting = player.m_20142_();
        
        // Spawns faster if sprinting
        int spawnInterval = isSprinting ? 10 : 20;
        
        // Spawning is checked every 10 ticks while sprinting and every 20 otherwise, in S6, at
        // night or below height 50.
        if ((isS6 || !level.m_46461_() || isUnderground) && level.m_46467_() % spawnInterval == 0) {
            if (level instanceof ServerLevel sl) {
                int maxAnomalies = isS6 ? 8 : 3; // Many more anomalies in S6
                int searchDist = isS6 ? 64 : 100;
                
                // The cap counts Anomalies near the player: fewer than 8 within 64 in S6,
                // otherwise fewer than 3 within 100.
                if (level.m_45976_(AnomalyEntity.class, player.m_20191_().m_82400_(searchDist)).size() < maxAnomalies) {
                    // Prioritize spawning in front or side of the player
                    float playerYaw = player.m_146908_();
                    // Pick an angle within a 120-degree cone in front/left/right
                    double forwardAng = Math.toRadians(playerYaw + 90 + (level.f_46441_.m_188500_() * 120 - 60));
                    
                    // Closest in S6, further in caves, furthest on the surface
                    double distance = isS6 ? (10 + level.f_46441_.m_188500_() * 10) : (isUnderground ? 15 + level.f_46441_.m_188500_() * 15 : 25 + level.f_46441_.m_188500_() * 15);
                    
                    // Velocity-based spawning
                    double vx = player.m_20184_().f_82479_ * 20;
                    // This shifts the spawn to where 20 ticks of the current motion would carry
                    // the player, e.g. 0.25 per tick on X moves it 5 blocks ahead.
                    double vz = player.m_20184_().f_82481_ * 20;
                    
                    double sx = player.m_20185_() + vx + Math.cos(forwardAng) * distance;
                    double sz = player.m_20189_() + vz + Math.sin(forwardAng) * distance;
                    
                    AnomalyEntity stalker = ModEntities.ANOMALY.get().m_20615_(sl);
                    if (stalker != null) {
                        double finalX = sx;
                        double finalZ = sz;
                        double finalY = 0;
                        
                        boolean found = false;
                        // Air-pocket detection for S6 and Underground
                        if (isUnderground || isS6) {
                            for (int ox = -2; ox <= 2; ox++) {
                                for (int oz = -2; oz <= 2; oz++) {
                                    // The dy order works outward from the player's height, but ox
                                    // and oz are the outer loops, so the first match in ox, oz, dy
                                    // order wins rather than the nearest one.
                                    for (int dy : new int[]{0, 2, -2, 4, -4, 6, -6, 8, -8, 10, -10}) {
                                        // The (int) cast truncates toward zero, so sx of -3.7
                                        // becomes -3, not -4.
                                        BlockPos check = new BlockPos((int)sx + ox, (int)player.m_20186_() + dy, (int)sz + oz);
                                        // The match needs a non-air block below and two air
                                        // blocks, check and the one above it, for the Anomaly to
                                        // stand in.
                                        if (!sl.m_8055_(check.m_7495_()).m_60795_() && sl.m_8055_(check).m_60795_() && sl.m_8055_(check.m_7494_()).m_60795_()) {
                                            finalX = (int)sx + ox + 0.5;
                                            finalZ = (int)sz + oz + 0.5;
                                            finalY = check.m_123342_();
                                            found = true;
                                            // This break leaves only the dy loop; the found checks
                                            // below end the oz and ox loops.
                                            break;
                                        }
                                    }
                                    if (found) break;
                                }
                                if (found) break;
                            }
                        } else {
                            // On the surface a spot is always found: one block above the highest
                            // motion-blocking non-leaf block at the floored column, while finalX
                            // and finalZ keep the unfloored sx and sz.
                            finalY = sl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int)Math.floor(sx), (int)Math.floor(sz)) + 1;
                            found = true;
                        }

                        if (found) {
                            stalker.m_6034_(finalX, finalY, finalZ);
                            stalker.m_21391_(player, 180, 180);
                            stalker.setPhase(1); // Start in Stalker phase
                            sl.m_7967_(stalker);
                            System.out.println("ANOMALY SPAWNED SUCCESSFULLY AT " + finalX + " " + finalY + " " + finalZ + " (Underground: " + isUnderground + ")");
                        } else {
                            System.out.println("ANOMALY SPAWN FAILED: No valid air pockets found near player in cave.");
                        }
                    }
                }
            }
        }

        // Carrying the cursed play button marks nearby animals every 600 ticks
        if (player.m_150109_().m_36063_(new ItemStack(ModItems.CURSED_PLAY_BUTTON.get())) && level.m_46467_() % 600 == 0) {
            List<Animal> animals = level.m_45976_(Animal.class, player.m_20191_().m_82400_(20));
            for (Animal animal : animals) {
                animal.getPersistentData().m_128379_("CursedParanoia", true);
            }
        }
        
        // Apply paranoia to animals
        List<Animal> nearbyAnimals = level.m_45976_(Animal.class, player.m_20191_().m_82400_(30));
        for (Animal animal : nearbyAnimals) {
            if (animal.getPersistentData().m_128471_("CursedParanoia")) {
                // Freeze them and make them stare at the player
                animal.m_21573_().m_26573_();
                animal.m_21563_().m_24960_(player, 30.0F, 30.0F);
            }
        }
        
        // Cave Hallucinations
        // Only occur if the player is underground or it's night
        if (level.m_46467_() % 100 == 0 && level.f_46441_.m_188503_(20) == 0) {
            // The height limit here is 40, lower than the 50 used for Anomaly spawning.
            if (player.m_20186_() < 40 || !level.m_46461_()) {
                // Count players nearby
                List<Player> nearbyPlayers = level.m_45976_(Player.class, player.m_20191_().m_82400_(50));
                
                // Only trigger the hallucination if the player is alone
                if (nearbyPlayers.size() <= 1) {
                    SoundEvent hallucination = null;
                    switch (level.f_46441_.m_188503_(4)) {
                        case 0: hallucination = SoundEvents.f_11837_; break;
                        case 1: hallucination = SoundEvents.f_12627_; break;
                        case 2: hallucination = SoundEvents.f_11749_; break;
                        case 3: hallucination = SoundEvents.f_11983_; break;
                    }
                    if (hallucination != null) {
                        // Play sound at a random position near the player
                        double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
                        // The sound plays 3 to 8 blocks from the player at the player's height,
                        // with pitch between 0.8 and 1.2.
                        double offset = 3 + level.f_46441_.m_188500_() * 5;
                        level.m_6263_(null, player.m_20185_() + Math.cos(angle) * offset, player.m_20186_(), player.m_20189_() + Math.sin(angle) * offset, 
                                        hallucination, SoundSource.AMBIENT, 0.5F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
                    }
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (abductTimer > 0 && abductPlayer != null) {
            // The decrement comes first, so from 100 the messages fire at 80, 60, 40 and 20,
            // giving "4", "3", "2" and "1", and the move happens on the tick that reaches 0.
            abductTimer--;
            
            // Dialogue countdown
            if (abductTimer % 20 == 0 && abductTimer > 0) {
                abductPlayer.m_213846_(Component.m_237113_("§6Abduction in " + (abductTimer / 20) + "..."));
            }

            if (abductTimer == 0) {
                // Teleport to S6 using the ResourceKey directly from the server
                ServerLevel targetLevel = abductPlayer.f_8924_.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
                
                if (targetLevel != null) {
                    abductPlayer.m_213846_(Component.m_237113_("§cENTERING THE MEMORY..."));
                    
                    // Teleport to the S6 arrival point
                    abductPlayer.m_8999_(targetLevel, -91.5, 71.0, 133.5, 0, 0);
                    
                    // Clear lingering effects
                    abductPlayer.m_21195_(MobEffects.f_216964_);
                    abductPlayer.m_21195_(MobEffects.f_19604_);
                    
                    // Spawn an Anomaly next to the arrival point
                    AnomalyEntity startStalker = ModEntities.ANOMALY.get().m_20615_(targetLevel);
                    if (startStalker != null) {
                        // The Anomaly stands 5 blocks from the arrival point along both X and Z.
                        startStalker.m_6034_(-86.5, 71.0, 138.5); // Slightly away from player
                        startStalker.setPhase(1);
                        targetLevel.m_7967_(startStalker);
                    }
                } else {
                    abductPlayer.m_213846_(Component.m_237113_("§4Error: S6 Dimension not registered!"));
                }
                // Cleared in both branches, which leaves no pending abduction, since abductTimer
                // is already 0.
                abductPlayer = null;
            }
        }
    }

    @SubscribeEvent
    public static void onAnimalHit(LivingDamageEvent event) {
        // Applies to any source of damage on an animal carrying the CursedParanoia mark.
        if (event.getEntity() instanceof Animal animal && animal.getPersistentData().m_128471_("CursedParanoia")) {
            event.setCanceled(true); // Invincible
            // Visual effect and insta-remove
            if (animal.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123755_, animal.m_20185_(), animal.m_20186_() + 0.5, animal.m_20189_(), 20, 0.5, 0.5, 0.5, 0.05);
            }
            // The animal is removed whether or not the level is a ServerLevel. The particles above
            // appear only on a ServerLevel.
            animal.m_146870_();
        }
    }
}
