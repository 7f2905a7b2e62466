package com.garmefen.bloodmoonenhanced.events;

import com.garmefen.bloodmoonenhanced.context.MoonContext;
import com.garmefen.bloodmoonenhanced.core.engine.HordeEngine;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registered on the FORGE event bus, so handlers must stay static.
 */
@Mod.EventBusSubscriber(modid = "bloodmoonenhanced", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HordeEvents {
    private static final Logger LOGGER = LogManager.getLogger("BloodMoonEnhanced");

    // Triggers a full horde immediately
    public static void triggerHorde(MoonContext context) {
        HordeEngine.triggerHorde(context);
    }

    @SubscribeEvent
    public static void onHordeMobHit(LivingHurtEvent event) {
        // Check if a horde mob hit the player
        if (event.getEntity() instanceof Player player) {
            // Only damage whose source resolves to a Mob is handled; other sources do nothing.
            if (event.getSource().m_7639_() instanceof Mob mob) {
                // Check if attacker is part of a horde
                var data = mob.getPersistentData();

                // If mob is not part of a horde, return
                if (!data.m_128471_(HordeEngine.TAG_HORDE)) {
                    return;
                }

                // A horde mob without a BloodMoonDebuffs entry hits with no effects.
                if (!data.m_128441_(HordeEngine.TAG_DEBUFFS)) {
                    return;
                }


                /*
                    Horde effect attack
                 */

                // Retrieve effect, duration and level data (stored as String/Integer in the Mob's NBT)
                var effects = data.m_128461_(HordeEngine.TAG_DEBUFFS).split(",");
                // One duration and one amplifier apply to every listed effect.
                var duration = data.m_128451_(HordeEngine.TAG_DURATION);
                var amplifier = data.m_128451_(HordeEngine.TAG_LEVEL);

                // Apply each effect to the player with set duration and amplifier
                for (var effectName : effects) {
                    // Empty entries, such as the leading one in ",minecraft:slowness", are
                    // skipped.
                    if (effectName.isBlank()) {
                        continue;
                    }
                    // Names are lowercased before lookup; an unregistered id yields null and is
                    // skipped.
                    var effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(effectName.toLowerCase()));
                    if (effect != null) {
                        player.m_7292_(new MobEffectInstance(effect, duration, amplifier));
                    }
                }
            }
        }
    }
}
