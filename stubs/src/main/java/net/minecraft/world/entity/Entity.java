// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed, sprinting;
    protected boolean invulnerable;
    public RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public int f_19797_; // tickCount
    public final SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    public float f_19859_, f_19860_; // yRotO, xRotO
    public boolean f_19862_; // horizontalCollision

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {} // defineSynchedData
    public void m_7380_(CompoundTag tag) {} // addAdditionalSaveData
    public void m_7378_(CompoundTag tag) {} // readAdditionalSaveData

    /**
     * Only counts ticks here; Minecraft's base tick also handles fire, air, portals and fluids.
     */
    public void m_8119_() { f_19797_++; } // tick

    public Level m_9236_() { return level; } // level
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; } // getType
    public int m_19879_() { return id; } // getId
    public CompoundTag getPersistentData() { return persistentData; }
    /**
     * The type id as a literal here; Minecraft gives the custom name if one is set, else the
     * type's translated description.
     */
    public Component m_7755_() { return Component.m_237113_(type.id); } // getName
    public void m_213846_(Component message) {} // sendSystemMessage

    public void m_146870_() { removed = true; level.entities.remove(this); } // discard
    public boolean m_213877_() { return removed; } // isRemoved
    public boolean m_6084_() { return !removed; } // isAlive

    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public double m_20188_() { return y + 0.85 * type.height; } // getEyeY
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); } // blockPosition
    public AABB m_20191_() { // getBoundingBox
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); } // moveTo
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; } // moveTo

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 motion) { deltaMovement = motion; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); } // setDeltaMovement

    public float m_146908_() { return yRot; } // getYRot
    /**
     * Any float is accepted here; Minecraft ignores a NaN or infinite yaw and logs a warning.
     */
    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot
    public void m_146926_(float xRot) { this.xRot = xRot; } // setXRot
    public void m_5616_(float yHeadRot) {} // setYHeadRot
    /**
     * Ignores partialTick here; Minecraft interpolates from the previous rotation.
     */
    public Vec3 m_20252_(float partialTick) { // getViewVector
        double yaw = Math.toRadians(-yRot), pitch = Math.toRadians(xRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Direction m_6350_() { return Direction.values()[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; } // getDirection

    public double m_20280_(Entity other) { // distanceToSqr
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); } // distanceTo

    public boolean m_20142_() { return sprinting; } // isSprinting
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; } // setSprinting
    /**
     * Ignored here; Minecraft stores the flag, and isNoGravity reads it back.
     */
    public void m_20242_(boolean noGravity) {} // setNoGravity
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable
}
