// Stand-in for Minecraft, not the real one.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Each location here is the field's own name, not Minecraft's sound id.
     */
    public static final SoundEvent f_11714_ = of("f_11714_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11837_ = of("f_11837_");
    public static final SoundEvent f_12627_ = of("f_12627_");
    public static final SoundEvent f_11749_ = of("f_11749_");
    public static final SoundEvent f_11983_ = of("f_11983_");
    public static final SoundEvent f_215762_ = of("f_215762_");
    public static final SoundEvent f_11747_ = of("f_11747_");
    public static final SoundEvent f_11937_ = of("f_11937_");
    public static final SoundEvent f_12447_ = of("f_12447_");
    public static final SoundEvent GENERIC_HURT = of("entity.generic.hurt");
    private static final SoundEvent AMBIENT_CAVE = of("ambient.cave");
    public static final Holder<SoundEvent> f_11689_ = () -> AMBIENT_CAVE;

    private static SoundEvent of(String name) { return SoundEvent.m_262824_(new ResourceLocation(name)); }
}
