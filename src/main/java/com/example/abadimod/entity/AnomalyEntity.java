/*
 * Defines a hostile GeckoLib-animated mob whose behaviour runs in its per-tick method m_8119_,
 * inside a branch that only runs when m_5776_ reports false, and whose visible state lives in a
 * set of synced data entries. The tick writes the phase, transformation and movement flags. The
 * three animation controllers only read those flags to pick clips, so a new animation state needs
 * both a flag written in the tick and a branch in a controller. Transformation takes two steps:
 * transform() sets IS_TRANSFORMING and starts a 40-tick timer, and the tick finishes it with
 * setTransformed(true) and phase 3. Phase 1 carries the stalking behaviour: freezing when watched,
 * teleporting, vandalism, inventory interference and the shrinking distance exposed by
 * getTargetStalkingDistance.
 */
package com.example.abadimod.entity;

import com.example.abadimod.entity.goal.AggressiveGoal;
import com.example.abadimod.entity.goal.ParanoiaGoal;
import com.example.abadimod.entity.goal.StalkerGoal;
import com.example.abadimod.entity.goal.StalkingGoal;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnomalyEntity extends Monster implements GeoEntity {
    /**
     * Created once per entity from this instance and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Each accessor is registered against AnomalyEntity with m_135353_, the Integer ones with
     * f_135028_ and the Boolean ones with f_135035_; each also needs a default in m_8097_ before
     * it can be read or written.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_TRANSFORMED = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TRANSFORMING = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_HOLDING_ITEM = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_RUNNING = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_WALKING = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_IDLE = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TRANSFORMED_ATTACKING = SynchedEntityData
            .m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TRANSFORMED_WALKING = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TRANSFORMED_RUNNING = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_STALKER = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_DECOY = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135035_);
    /**
     * Read and written by both getAIState/setAIState and getAiState/setAiState, so the two pairs
     * act on the same value; in S6 the tick resets it to 0 on every tick that does not start a
     * transformation.
     */
    private static final EntityDataAccessor<Integer> AI_STATE = SynchedEntityData.m_135353_(AnomalyEntity.class,
            EntityDataSerializers.f_135028_);

    /**
     * Zero means not armed; the tick arms it at 5 and removes the entity when the countdown
     * reaches 1, so on that path it never gets back to 0.
     */
    private int vanishTimer = 0;

    public AnomalyEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // A negative value for BlockPathTypes.WATER keeps the pathfinder from routing through
        // water.
        this.m_21441_(BlockPathTypes.WATER, -1.0f);
    }

    /**
     * Starts from Monster.m_33035_ and overrides four attributes; the f_22279_ value 0.35 and
     * f_22281_ value 10 are the numbers setTransformed(false) restores, so change both places
     * together.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PHASE, 1);
        this.f_19804_.m_135372_(IS_TRANSFORMED, false);
        this.f_19804_.m_135372_(IS_TRANSFORMING, false);
        this.f_19804_.m_135372_(IS_HOLDING_ITEM, false);
        this.f_19804_.m_135372_(IS_RUNNING, false);
        this.f_19804_.m_135372_(IS_WALKING, false);
        this.f_19804_.m_135372_(IS_IDLE, true);
        this.f_19804_.m_135372_(IS_ATTACKING, false);
        this.f_19804_.m_135372_(IS_TRANSFORMED_ATTACKING, false);
        this.f_19804_.m_135372_(IS_TRANSFORMED_WALKING, false);
        this.f_19804_.m_135372_(IS_TRANSFORMED_RUNNING, false);
        this.f_19804_.m_135372_(IS_STALKER, false);
        this.f_19804_.m_135372_(IS_DECOY, false);
        this.f_19804_.m_135372_(AI_STATE, 0);
    }

    public boolean isTransformed() {
        return this.f_19804_.m_135370_(IS_TRANSFORMED);
    }

    /**
     * Writing the flag also rewrites the base values of f_22279_ and f_22281_, which keeps the
     * attributes tied to the flag; the null checks skip an attribute this instance does not have.
     */
    public void setTransformed(boolean transformed) {
        this.f_19804_.m_135381_(IS_TRANSFORMED, transformed);
        if (transformed) {
            // Transformation stats: faster, slightly less attack damage
            if (this.m_21051_(Attributes.f_22279_) != null) {
                this.m_21051_(Attributes.f_22279_).m_22100_(0.7D);
            }
            if (this.m_21051_(Attributes.f_22281_) != null) {
                this.m_21051_(Attributes.f_22281_).m_22100_(8.0D);
            }
        } else {
            // Return to normal (same as base createAttributes)
            if (this.m_21051_(Attributes.f_22279_) != null) {
                this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
            }
            if (this.m_21051_(Attributes.f_22281_) != null) {
                this.m_21051_(Attributes.f_22281_).m_22100_(10.0D);
            }
        }
    }

    public boolean isStalker() {
        return this.f_19804_.m_135370_(IS_STALKER);
    }

    public void setStalker(boolean stalker) {
        this.f_19804_.m_135381_(IS_STALKER, stalker);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    /**
     * This class sets only 1 (the stalking phase, the starting default) and 3 (when transformation
     * finishes); no range is checked here.
     */
    public void setPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Phase", getPhase());
        compound.m_128379_("IsTransformed", isTransformed());
        compound.m_128379_("IsHoldingItem", this.isItemEquipped());
        compound.m_128405_("AIState", getAIState());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        setPhase(compound.m_128451_("Phase"));
        setTransformed(compound.m_128471_("IsTransformed"));
        setItemEquipped(compound.m_128471_("IsHoldingItem"));
        setAIState(compound.m_128451_("AIState"));
    }

    public static boolean checkSpawnRules(
            EntityType<AnomalyEntity> entityType,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Spawn placement is left entirely to the Monster rule; nothing specific to this mob is
        // checked.
        return Monster.m_219019_(entityType, level, spawnType, pos, random);
    }

    public int getAIState() {
        return this.f_19804_.m_135370_(AI_STATE);
    }

    public void setAIState(int state) {
        this.f_19804_.m_135381_(AI_STATE, state);
    }

    /**
     * Mirrors whether the stack from m_21205_ is non-empty; the tick recomputes it on every server
     * tick, so a value set from outside lasts only until then.
     */
    public boolean isItemEquipped() {
        return this.f_19804_.m_135370_(IS_HOLDING_ITEM);
    }

    public void setItemEquipped(boolean holdingItem) {
        this.f_19804_.m_135381_(IS_HOLDING_ITEM, holdingItem);
    }

    public boolean isTransforming() {
        return this.f_19804_.m_135370_(IS_TRANSFORMING);
    }

    public void setTransforming(boolean transforming) {
        this.f_19804_.m_135381_(IS_TRANSFORMING, transforming);
    }

    public boolean isRunning() {
        return this.f_19804_.m_135370_(IS_RUNNING);
    }

    public void setRunning(boolean running) {
        this.f_19804_.m_135381_(IS_RUNNING, running);
    }

    public boolean isWalking() {
        return this.f_19804_.m_135370_(IS_WALKING);
    }

    public void setWalking(boolean walking) {
        this.f_19804_.m_135381_(IS_WALKING, walking);
    }

    public boolean isIdle() {
        return this.f_19804_.m_135370_(IS_IDLE);
    }

    public void setIdle(boolean idle) {
        this.f_19804_.m_135381_(IS_IDLE, idle);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(IS_ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(IS_ATTACKING, attacking);
    }

    public boolean isTransformedAttacking() {
        return this.f_19804_.m_135370_(IS_TRANSFORMED_ATTACKING);
    }

    public void setTransformedAttacking(boolean attacking) {
        this.f_19804_.m_135381_(IS_TRANSFORMED_ATTACKING, attacking);
    }

    public boolean isTransformedWalking() {
        return this.f_19804_.m_135370_(IS_TRANSFORMED_WALKING);
    }

    public void setTransformedWalking(boolean walking) {
        this.f_19804_.m_135381_(IS_TRANSFORMED_WALKING, walking);
    }

    public boolean isTransformedRunning() {
        return this.f_19804_.m_135370_(IS_TRANSFORMED_RUNNING);
    }

    public void setTransformedRunning(boolean running) {
        this.f_19804_.m_135381_(IS_TRANSFORMED_RUNNING, running);
    }

    @Override
    protected void m_8099_() {
        // ParanoiaGoal and AggressiveGoal share priority 3, and StalkingGoal shares priority 2
        // with LookAtPlayerGoal; the target selector separately picks the nearest Player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new StalkerGoal(this));
        this.f_21345_.m_25352_(2, new StalkingGoal(this));
        this.f_21345_.m_25352_(3, new ParanoiaGoal(this));
        this.f_21345_.m_25352_(3, new AggressiveGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Non-zero only between transform() and the end of the transformation, counting 40 down to 0
     * over 40 server ticks.
     */
    private int transformationTimer = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            Player nearestPlayer = this.m_9236_().m_45930_(this, 64.0D);
            // With no player within 64 blocks, diskCount is 0 and isUnderground is false, so
            // neither S6 transformation nor the underground tension below applies.
            int diskCount = nearestPlayer != null ? getDiskCount(nearestPlayer) : 0;
            // Depends on the player's height, not the anomaly's; below 50 it changes heartbeat
            // speed, pitch, ambient sounds and how fast stalking builds.
            boolean isUnderground = nearestPlayer != null && nearestPlayer.m_20186_() < 50.0D;

            // In S6: transform once the nearest player carries three or more hard drives
            if (this.m_9236_().m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)) {
                // Example: stacks of 2 and 1 drives give diskCount 3 and start the transformation;
                // while transforming or once transformed the else branch runs instead and holds
                // the AI state at 0.
                if (diskCount >= 3 && !isTransformed() && !isTransforming()) {
                    transform();
                } else {
                    setAIState(0);
                }
            }

            // Only the primary anomaly (not decoys or stalkers) runs this logic
            if (!this.f_19804_.m_135370_(IS_DECOY) && !this.f_19804_.m_135370_(IS_STALKER)) {
                boolean isS6 = this.m_9236_().m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL);

                // Outside S6: keep only the oldest anomaly, and vanish in daylight on the surface
                if (!isS6 && !this.getPersistentData().m_128471_("IsReturningTalker") && this.f_19797_ > 100) {
                    // Searches a box grown by 1000 on every side; every primary that finds another
                    // with a lower m_19879_ removes itself, so only the lowest one in a group
                    // remains.
                    List<AnomalyEntity> others = this.m_9236_().m_45976_(AnomalyEntity.class,
                            this.m_20191_().m_82400_(1000.0D));
                    for (AnomalyEntity other : others) {
                        if (other != this && !other.f_19804_.m_135370_(IS_DECOY) && !other.f_19804_.m_135370_(IS_STALKER)) {
                            if (other.m_19879_() < this.m_19879_()) {
                                this.m_146870_();
                                return;
                            }
                        }
                    }
                    // When m_46461_ holds and the anomaly is at height 50 or more, it leaves in a
                    // particle burst, and the return keeps the removed entity from running the
                    // rest of the tick.
                    if (this.m_9236_().m_46461_() && this.m_20186_() >= 50) {
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123755_, m_20185_(), m_20186_() + 1.0, m_20189_(), 50, 0.5, 1.0, 0.5, 0.05);
                        }
                        this.m_146870_();
                        return;
                    }
                }

                // Every second: freeze when watched, teleport back when too far,
                // break wood when close, or spawn a decoy
                if (this.f_19797_ % 20 == 0 && this.f_19797_ > 100) {
                    // A range of -1 finds the nearest player with no distance limit, so this check
                    // also covers the far teleport case.
                    Player nearest = this.m_9236_().m_45930_(this, -1.0D);
                    if (nearest != null) {
                        double dist = this.m_20270_(nearest);

                        // Freeze when player is looking at it to avoid being seen moving
                        if (getPhase() == 1 && !this.getPersistentData().m_128471_("IsReturningTalker")) {
                            // The stop happens only on this once-per-second tick, while the
                            // nearest player satisfies isBeingLookedAtBy.
                            if (isBeingLookedAtBy(nearest)) {
                                this.m_21573_().m_26573_();
                                this.m_20256_(Vec3.f_82478_);
                                this.m_21564_(0.0F);
                                this.m_21567_(0.0F);
                                this.m_21570_(0.0F);
                            }
                        }

                        // Teleport when player is too far (S6: 64 blocks, Outside: 100 blocks)
                        double maxDist = isS6 ? 64.0 : 100.0;
                        if (dist > maxDist) {
                            double ang = this.f_19796_.m_188500_() * 2 * Math.PI;
                            // Example: in S6 with a random value of 0.5 the offset is 15, and at
                            // angle 0 the target lies 15 blocks along +x from the player.
                            double distOffset = isS6 ? 10.0 + this.f_19796_.m_188500_() * 10.0 : 20.0 + this.f_19796_.m_188500_() * 10;
                            double sx = nearest.m_20185_() + Math.cos(ang) * distOffset;
                            double sz = nearest.m_20189_() + Math.sin(ang) * distOffset;

                            double finalY = 0;
                            boolean foundPos = false;

                            // The player is beyond 64 blocks here, so their own height decides.
                            if (nearest.m_20186_() < 50.0D) {
                                // Underground: search for a standing spot near the player's height
                                BlockPos basePos = new BlockPos((int) Math.floor(sx), (int) nearest.m_20186_(), (int) Math.floor(sz));
                                // Tries the player's height first, then 2 above and 2 below, out
                                // to 8. A spot needs a non-empty collision shape below it and
                                // m_60795_ true at the spot and the block above; if none of the
                                // nine fits, foundPos stays false and this check skips the
                                // teleport.
                                for (int dy : new int[] { 0, 2, -2, 4, -4, 6, -6, 8, -8 }) {
                                    BlockPos checkPos = basePos.m_6630_(dy);
                                    if (!this.m_9236_().m_8055_(checkPos.m_7495_())
                                            .m_60812_(this.m_9236_(), checkPos.m_7495_()).m_83281_() &&
                                            this.m_9236_().m_8055_(checkPos).m_60795_() &&
                                            this.m_9236_().m_8055_(checkPos.m_7494_()).m_60795_()) {
                                        finalY = checkPos.m_123342_();
                                        foundPos = true;
                                        break;
                                    }
                                }
                            } else {
                                // Surface teleport
                                finalY = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(sx), (int) Math.floor(sz)) + 1;
                                foundPos = true;
                            }

                            if (foundPos) {
                                this.m_6034_(sx, finalY, sz);
                            }
                        }
                        // Break a nearby block when the player is close (< 15 blocks)
                        else if (dist < 15.0 && getPhase() == 1 && this.f_19797_ % 40 == 0) {
                            BlockPos myPos = this.m_20183_();
                            for (BlockPos pos : BlockPos.m_121940_(myPos.m_7918_(-5, -2, -5), myPos.m_7918_(5, 3, 5))) {
                                BlockState state = this.m_9236_().m_8055_(pos);
                                if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) ||
                                        state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50140_)) {
                                    this.m_9236_().m_46961_(pos, true);
                                    this.m_9236_().m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5F,
                                            1.5F);
                                    break;
                                }
                            }
                        }
                        // Occasionally spawn a decoy nearby when far from the player
                        else if (dist > 40.0 && this.f_19796_.m_188503_(50) == 0) {
                            AnomalyEntity decoy = ModEntities.ANOMALY.get().m_20615_(this.m_9236_());
                            if (decoy != null) {
                                decoy.m_6034_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 10,
                                        this.m_20186_(), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 10);
                                // The decoy flag keeps the copy out of the primary-only logic and
                                // out of every primary's cleanup search, so the lower-number rule
                                // never removes it.
                                decoy.f_19804_.m_135381_(IS_DECOY, true);
                                this.m_9236_().m_7967_(decoy);
                            }
                        }
                    }
                }
            }

            // Handle Transformation State
            if (transformationTimer > 0) {
                transformationTimer--;
                if (transformationTimer == 0) {
                    setTransforming(false);
                    setTransformed(true);
                    this.setPhase(3);
                }
            }

            // Vanish shortly after the player comes within 8 blocks
            Player player = this.m_9236_().m_45930_(this, 100.0D);
            if (player != null && !player.m_7500_() && !player.m_5833_()) {
                double distance = this.m_20270_(player);
                if (getPhase() == 1 && distance < 8.0 && vanishTimer == 0) {
                    vanishTimer = 5;
                }

                if (vanishTimer > 0) {
                    vanishTimer--;
                    // Arming sets 5 and the same tick counts down to 4, so the sound and removal
                    // come on the fourth tick, counting the arming tick.
                    if (vanishTimer == 1) {
                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.5F);
                        this.m_146870_();
                    }
                }
            }

            // Block Destruction
            if (this.f_19797_ % 20 == 0) {
                BlockPos myPos = this.m_20183_();
                int radius = 12;
                for (BlockPos pos : BlockPos.m_121940_(myPos.m_7918_(-radius, -3, -radius),
                        myPos.m_7918_(radius, 5, radius))) {
                    BlockState state = this.m_9236_().m_8055_(pos);
                    if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) ||
                            state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50140_) ||
                            state.m_60713_(Blocks.f_50681_) || state.m_60713_(Blocks.f_50682_) ||
                            state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_) ||
                            state.m_60713_(Blocks.f_152482_) || state.m_60713_(Blocks.f_50141_) ||
                            state.m_60713_(Blocks.f_50144_) || state.m_60713_(Blocks.f_50386_) ||
                            state.m_60713_(Blocks.f_50701_)) {

                        // The m_121940_ iteration may reuse one position object as it advances, so
                        // a fixed copy is taken before the position is handed to the world and the
                        // particle call.
                        BlockPos immutablePos = pos.m_7949_();
                        // Sets the default state of Blocks.f_50016_ directly instead of going
                        // through m_46961_ as the other breaking code here does.
                        this.m_9236_().m_46597_(immutablePos, Blocks.f_50016_.m_49966_());
                        this.m_9236_().m_5594_(null, immutablePos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5F,
                                1.5F);

                        if (this.m_9236_() instanceof ServerLevel sl) {
                            sl.m_8767_(ParticleTypes.f_123755_, immutablePos.m_123341_() + 0.5,
                                    immutablePos.m_123342_() + 0.5, immutablePos.m_123343_() + 0.5, 10, 0.2, 0.2, 0.2, 0.02);
                        }
                    }
                }
            }

            // State Synchronization
            boolean holding = !this.m_21205_().m_41619_();
            if (this.isItemEquipped() != holding)
                this.setItemEquipped(holding);

            // The 0.05 split between walking and running matches a horizontal speed of about 0.224
            // per tick.
            double speedSq = this.m_20184_().m_165925_();
            boolean moving = speedSq > 1.0E-6D;
            boolean transformed = this.isTransformed();
            boolean transforming = this.isTransforming();
            boolean attacking = this.f_20911_;

            // All seven flags are recomputed from scratch each tick. Example: speedSq 0.03 gives
            // walking and 0.06 gives running; when transformed, the same values set the
            // transformed flags and leave walking and running false. Idle ignores transformation,
            // so a still, transformed anomaly is idle too.
            this.setWalking(moving && !transformed && !transforming && speedSq < 0.05D);
            this.setTransformedWalking(moving && transformed && speedSq < 0.05D);
            this.setTransformedRunning(moving && transformed && speedSq >= 0.05D);
            this.setIdle(!moving && !transforming && !attacking);
            this.setRunning(moving && !transformed && !transforming && speedSq >= 0.05D);
            this.setAttacking(attacking && !transformed);
            this.setTransformedAttacking(attacking && transformed);

            // Gradual Tension & Sounds
            if (player != null && !player.m_7500_() && !player.m_5833_()) {
                double distance = this.m_20270_(player);

                // Stalk and observe (only in phase 1)
                if (getPhase() == 1) {
                    // Stalking time gains 1 per tick here, and underground within 30 blocks it
                    // gains 2 more, so in that case it builds three times as fast.
                    stalkingTicks++;

                    // Stalking distance (1 minute = 1200 ticks)
                    if (stalkingTicks > 1200) {
                        // Close in by 5 blocks every 400 ticks, down to 8 blocks
                        double progress = (stalkingTicks - 1200) / 400;
                        double target = 50.0D - (progress * 5.0D);
                        currentTargetDistance = Math.max(8.0D, target);
                    } else {
                        currentTargetDistance = 50.0D;
                    }

                    // Inventory interference
                    if (inventoryInterferenceCooldown > 0) {
                        inventoryInterferenceCooldown--;
                    } else {
                        // About 1 in 100 per tick within 30 blocks; the cooldown resets even when
                        // the chosen slot was empty and nothing was taken.
                        if (distance < 30.0D && this.f_19796_.m_188503_(100) == 0) {
                            manipulatePlayerInventory(player);
                            inventoryInterferenceCooldown = 3600 + this.f_19796_.m_188503_(2400); // 3-5 min
                        }
                    }

                    // Environmental vandalism
                    if (vandalismCooldown > 0) {
                        vandalismCooldown--;
                    } else {
                        // About 1 in 50 per tick within 25 blocks; the cooldown resets whether or
                        // not vandalizeEnvironment found a block to change.
                        if (distance < 25.0D && this.f_19796_.m_188503_(50) == 0) {
                            vandalizeEnvironment();
                            vandalismCooldown = 1200 + this.f_19796_.m_188503_(1200); // 1-2 min
                        }
                    }
                }

                if (isUnderground && distance < 30.0D) {
                    stalkingTicks += 2; // Tension builds faster underground
                    // Darkness and a sound when very close
                    if (distance < 7.0D && this.f_19797_ % 100 == 0) {
                        player.m_7292_(
                                new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
                        this.m_9236_().m_5594_(null, player.m_20183_(),
                                SoundEvents.f_215762_, SoundSource.HOSTILE,
                                1.0F, 0.5F);
                    }
                }

                // Heartbeat that gets faster as distance decreases (Distance-based tension)
                if (distance < 15.0) {
                    // beatRate is never below 2, so the modulo never divides by zero. Example: at
                    // distance 10 a surface beat plays every 25 ticks and an underground one every
                    // 12; at distance 3 these become 11 and 5.
                    int beatRate = isUnderground ? (int) (distance + 2) : (int) (distance * 2) + 5;
                    if (this.f_19797_ % beatRate == 0) {
                        this.m_9236_().m_5594_(null, player.m_20183_(),
                                ModSounds.HEARTBEAT.get(),
                                SoundSource.HOSTILE, 1.0F, isUnderground ? 0.7F : 1.0F);
                    }
                }

                // Random distant whispers and ambient sounds
                if (this.m_217043_().m_188503_(isUnderground ? 200 : 400) == 0) {
                    SoundEvent sound;
                    if (isUnderground) {
                        sound = SoundEvents.f_11689_.m_203334_();
                    } else {
                        sound = (this.m_217043_().m_188499_() ? ModSounds.WHISPER.get()
                                : ModSounds.DISTANT_JUMPSCARE.get());
                    }
                    this.m_9236_().m_5594_(null, player.m_20183_(), sound,
                            SoundSource.AMBIENT, 1.0F, 0.8F);
                }
            }
        }
    }

    private void manipulatePlayerInventory(Player player) {
        // Picks a slot from 0 to 8 and passes that stack to m_36057_; an empty slot leaves the
        // inventory untouched and plays no sound.
        int slot = this.f_19796_.m_188503_(9);
        ItemStack stack = player.m_150109_().m_8020_(slot);
        if (!stack.m_41619_()) {
            // Take the item from a random hotbar slot
            player.m_150109_().m_36057_(stack);
            this.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11747_, SoundSource.HOSTILE, 0.5F, 0.5F);
        }
    }

    private int getDiskCount(Player player) {
        // Adds the counts of every matching stack across all m_6643_ slots, so split stacks add
        // up; with no drives it returns 0.
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(ModItems.CORRUPTED_HARD_DRIVE.get())) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    private void vandalizeEnvironment() {
        // Changes at most one block per call; in the break branch, if nothing in the 17 by 7 by 17
        // box matches, the call does nothing.
        BlockPos myPos = this.m_20183_();
        Level level = this.m_9236_();

        // Usually break a nearby block, otherwise place a block near the player
        if (this.f_19796_.m_188501_() < 0.7f) {
            // Break the first matching block nearby
            for (BlockPos pos : BlockPos.m_121940_(myPos.m_7918_(-8, -3, -8), myPos.m_7918_(8, 3, 8))) {
                BlockState state = level.m_8055_(pos);
                if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) ||
                        state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50681_)) {
                    level.m_46961_(pos, false);
                    level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5F, 1.5F);
                    return;
                }
            }
        } else {
            // Place a block next to a player who is not looking at the anomaly
            Player player = level.m_45930_(this, 20.0D);
            if (player != null && !isBeingLookedAtBy(player)) {
                BlockPos target = player.m_20183_().m_7918_(this.f_19796_.m_188503_(5) - 2, 0,
                        this.f_19796_.m_188503_(5) - 2);
                if (level.m_8055_(target).m_60795_() && !level.m_8055_(target.m_7495_()).m_60795_()) {
                    // Pick one of two blocks at random
                    BlockState toPlace = this.f_19796_.m_188499_() ? Blocks.f_50080_.m_49966_()
                            : Blocks.f_50310_.m_49966_();
                    level.m_7731_(target, toPlace, 3);
                    level.m_5594_(null, target, SoundEvents.f_12447_, SoundSource.BLOCKS, 1.0F, 0.5F);
                }
            }
        }
    }

    // Controlled Stalking Distance Phase
    private int stalkingTicks = 0;
    /**
     * These counters are plain fields, neither synced nor saved, so a loaded entity starts them
     * again from these values.
     */
    private double currentTargetDistance = 50.0D;
    private int inventoryInterferenceCooldown = 2400; // 2 min initial
    private int vandalismCooldown = 600; // 30s initial

    /**
     * Gives 50 until phase 1 has built up 1200 stalking ticks, then steps down to a floor of 8;
     * once the phase changes it keeps its last value.
     */
    public double getTargetStalkingDistance() {
        return currentTargetDistance;
    }

    public int getAiState() {
        return this.f_19804_.m_135370_(AI_STATE);
    }

    public void setAiState(int state) {
        this.f_19804_.m_135381_(AI_STATE, state);
    }

    @Override
    public boolean m_6469_(@SuppressWarnings("null") DamageSource source, float amount) {
        if (source.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        if (source.m_7639_() instanceof Player) {
            transform();
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected SoundEvent m_7975_(@SuppressWarnings("null") DamageSource source) {
        if (source.m_276093_(DamageTypes.f_268612_))
            return null;
        return super.m_7975_(source);
    }

    public void transform() {
        // The guard stops repeated hits or the S6 check from restarting the timer; the tick's flag
        // sync keeps idle, walking and running false while IS_TRANSFORMING is set.
        if (!this.isTransformed() && !this.isTransforming()) {
            this.setTransforming(true);
            this.transformationTimer = 40; // 2 seconds animation
            this.setIdle(false);
            this.setWalking(false);
            this.setRunning(false);

            // Transformation sound and particles
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.ANOMALY_TRANSFORM.get(), SoundSource.HOSTILE, 2.0F, 1.0F);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                        100, 1.0, 2.0, 1.0, 0.1);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Three controllers, each with a 5-tick transition, run side by side and only read synced
        // flags, so whichever side holds those values can pick the same clips.
        controllers.add(new AnimationController<>(this, "transform_controller", 5, event -> {
            if (!this.isTransforming() && !this.isTransformed()) {
                return PlayState.STOP;
            }
            return event.setAndContinue(RawAnimation.begin().thenPlay("animation.anomaly.transform"));
        }));

        controllers.add(new AnimationController<>(this, "movement_controller", 5, event -> {
            // Returning STOP here leaves the model to the transform and attack controllers until
            // transforming ends.
            if (this.isTransforming()) {
                return PlayState.STOP;
            }

            // A transformed anomaly that is neither running nor walking falls through to the idle
            // loop below.
            if (this.isTransformed()) {
                if (this.isTransformedRunning()) {
                    return event
                            .setAndContinue(RawAnimation.begin().thenLoop("animation.anomaly.transformed_run"));
                } else if (this.isTransformedWalking() || this.isWalking()) {
                    return event.setAndContinue(RawAnimation.begin().thenLoop("animation.anomaly.walk"));
                }
            } else {
                if (this.isRunning()) {
                    return event.setAndContinue(RawAnimation.begin().thenLoop("animation.anomaly.run"));
                } else if (this.isWalking()) {
                    return event.setAndContinue(RawAnimation.begin().thenLoop("animation.anomaly.walk"));
                }
            }

            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.anomaly.idle"));
        }));

        controllers.add(new AnimationController<>(this, "attack_controller", 5, event -> {
            // Play the attack animation while the swing is in progress
            if (this.f_20913_ > 0) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.anomaly.attack"));
            }
            return PlayState.STOP;
        }));
    }

    private boolean isBeingLookedAtBy(Player player) {
        Vec3 lookDirection = player.m_20252_(1.0F).m_82541_();
        Vec3 toAnomaly = new Vec3(
                this.m_20185_() - player.m_20185_(),
                this.m_20188_() - player.m_20188_(),
                this.m_20189_() - player.m_20189_());
        double distanceToAnomaly = toAnomaly.m_82553_();
        toAnomaly = toAnomaly.m_82541_();
        // Example: at 5 blocks the dot must exceed 0.1, a cone of about 84 degrees around the view
        // direction; at 1 block it must exceed 0.5, about 60 degrees; closer than 0.5 blocks the
        // limit is above 1, which the dot of two unit vectors can't exceed, and m_142582_ must
        // hold as well.
        double dot = lookDirection.m_82526_(toAnomaly);
        // The required alignment loosens with distance
        return dot > (0.5 / distanceToAnomaly) && player.m_142582_(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
