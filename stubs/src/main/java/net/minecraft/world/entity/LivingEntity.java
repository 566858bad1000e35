// Stand-in for Minecraft, not the real one.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    public boolean f_20911_; // swinging
    public int f_20913_; // swingTime

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes registered for " + type.id);
        type.attributes.values.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = (float) attributes.get(Attributes.f_22276_).m_22135_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20911_ = false;
            f_20913_ = 0;
        }
    }

    public void swing() { f_20911_ = true; f_20913_ = 0; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); } // getAttribute
    public float m_21223_() { return health; } // getHealth
    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /**
     * Effects here are stored but never tick down or expire, unlike Minecraft.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; } // addEffect
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; } // removeEffect
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); } // hasEffect

    /**
     * Always empty here, whatever the entity holds, unlike Minecraft, which returns the held item.
     */
    public ItemStack m_21205_() { return ItemStack.f_41583_; } // getMainHandItem
    public RandomSource m_217043_() { return f_19796_; } // getRandom

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (invulnerable || MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this))) return false;
        // Every accepted hit lowers health at once, with no post-hit invulnerability window or
        // armour reduction, unlike Minecraft.
        health -= amount;
        SoundEvent sound = m_7975_(source);
        if (sound != null) m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.GENERIC_HURT; } // getHurtSound

    public boolean m_142582_(Entity other) { // hasLineOfSight
        double dx = other.m_20185_() - m_20185_(), dy = other.m_20188_() - m_20188_(), dz = other.m_20189_() - m_20189_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 2);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos((int) Math.floor(m_20185_() + dx * t), (int) Math.floor(m_20188_() + dy * t), (int) Math.floor(m_20189_() + dz * t));
            if (!m_9236_().m_8055_(pos).m_60795_()) return false;
        }
        return true;
    }
}
