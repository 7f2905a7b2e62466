// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;

/**
 * Health, attributes, effects and equipment. Damage goes as the host orders it: LivingHurtEvent,
 * LivingDamageEvent, health lowered, then at 0 a held totem or death with its drops and experience.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type).createInstances();
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.get(attribute);
    }

    public float m_21223_() { // getHealth
        return health;
    }

    public void m_21153_(float value) { // setHealth
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    public float m_21233_() { // getMaxHealth
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect
        return effects.containsKey(effect);
    }

    /**
     * Any instantaneous effect, instant health included, becomes magic damage of 6 << amplifier at
     * once in this stub (amplifier 1 gives 12), and other effects simply replace an existing one;
     * the game heals a living non-undead entity with instant health and merges a repeated effect
     * into the one already active.
     */
    public boolean m_7292_(MobEffectInstance effect) { // addEffect; instant damage hurts at once
        if (effect.getEffect().isInstantenous()) {
            return m_6469_(m_269291_().magic(), 6 << effect.getAmplifier());
        }
        effects.put(effect.getEffect(), effect);
        if (this instanceof Player) System.out.println("[effect] " + m_7755_().getString() + " gets " + effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
        return effects;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_6672_(InteractionHand hand) { // startUsingItem
        usedHand = hand;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public void stopUsingItem() {
        usedHand = null;
    }

    public void m_5634_(float amount) { // heal
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            System.out.println("[heal] " + m_7755_().getString() + ": heal of " + amount + " cancelled");
        } else if (health > 0) {
            m_21153_(health + event.getAmount());
            System.out.println("[heal] " + m_7755_().getString() + " +" + event.getAmount() + ", health " + health);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // No LivingAttackEvent, armour, absorption or invulnerability ticks here, unlike the game,
        // whose hurt posts LivingAttackEvent first and lowers the amount for armour and absorption
        // between the hurt and damage events.
        if (m_213877_() || health <= 0) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            System.out.println("[damage] " + m_7755_().getString() + ": hit of " + damage.getAmount() + " cancelled");
            return false;
        }
        m_21153_(health - damage.getAmount());
        System.out.printf("[damage] %s takes %.1f (%s), health %.1f%n", m_7755_().getString(), damage.getAmount(), source.msgId(), health);
        if (health <= 0) die(source);
        return true;
    }

    private void die(DamageSource source) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = m_21120_(hand);
            if (held.m_41720_() == Items.TOTEM_OF_UNDYING) {
                if (!MinecraftForge.EVENT_BUS.post(new LivingUseTotemEvent(this, source, held, hand))) {
                    held.m_41774_(1);
                    // The totem here only sets health to 1; the game also clears the entity's
                    // effects and gives regeneration, absorption and fire resistance.
                    m_21153_(1.0F);
                    System.out.println("[totem] " + m_7755_().getString() + " is saved by a totem of undying");
                    return;
                }
                System.out.println("[totem] the totem of undying fails");
                break;
            }
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        System.out.println("[death] " + m_7755_().getString() + " died (" + source.msgId() + ")");
        LivingDropsEvent drops = new LivingDropsEvent(this, source, new ArrayList<>(dropsOnDeath()));
        if (MinecraftForge.EVENT_BUS.post(drops)) {
            System.out.println("[drops] cancelled");
        } else {
            drops.getDrops().forEach(m_9236_()::m_7967_);
        }
        Player killer = source.m_7639_() instanceof Player p ? p : null;
        LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, killer, experienceOnDeath(killer));
        if (MinecraftForge.EVENT_BUS.post(xp)) {
            System.out.println("[xp] no experience dropped");
        } else if (xp.getDroppedExperience() > 0) {
            System.out.println("[xp] " + xp.getDroppedExperience() + " experience dropped");
        }
        afterDeath();
    }

    protected List<ItemEntity> dropsOnDeath() {
        return List.of();
    }

    protected int experienceOnDeath(Player killer) {
        return 0;
    }

    protected void afterDeath() {
        m_146870_();
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    public String describe() {
        StringBuilder out = new StringBuilder(super.describe());
        out.append(String.format(" health %.1f/%.1f", health, m_21233_()));
        if (!effects.isEmpty()) out.append(" effects ").append(effects.values());
        equipment.forEach((slot, stack) -> {
            if (!stack.m_41619_()) out.append(' ').append(slot.name().toLowerCase()).append('=').append(stack);
        });
        AttributeInstance attack = m_21051_(Attributes.f_22281_);
        if (attack != null && !(this instanceof Player)) out.append(String.format(" attack %.1f", attack.getValue()));
        return out.toString();
    }
}
