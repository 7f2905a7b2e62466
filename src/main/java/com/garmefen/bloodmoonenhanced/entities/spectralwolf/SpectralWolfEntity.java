package com.garmefen.bloodmoonenhanced.entities.spectralwolf;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;

/**
 * A wolf summoned by the Wild Hunt; it hits harder than a plain wolf.
 */
public class SpectralWolfEntity extends Wolf {

    public static final double ATTACK_DAMAGE = 10.0D;

    public SpectralWolfEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Wolf.m_30425_().m_22268_(Attributes.f_22281_, ATTACK_DAMAGE);
    }

    // Taming sets a wolf's attack back to 4; a spectral wolf keeps its own.
    @Override
    public void m_7105_(boolean tame) {
        super.m_7105_(tame);
        m_21051_(Attributes.f_22281_).m_22100_(ATTACK_DAMAGE);
    }
}
