/*
 * Registers the spectral wolf entity type under bloodmoonenhanced. As a MOD-bus subscriber, it
 * also supplies the type's attributes when Forge fires EntityAttributeCreationEvent. The type is
 * built from SpectralWolfEntity::new in the CREATURE category. Its attribute set comes from
 * SpectralWolfEntity.createAttributes().
 */
package com.garmefen.bloodmoonenhanced.core.registry;

import com.garmefen.bloodmoonenhanced.entities.spectralwolf.SpectralWolfEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "bloodmoonenhanced", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "bloodmoonenhanced");

    public static final RegistryObject<EntityType<SpectralWolfEntity>> SPECTRAL_WOLF = ENTITIES.register(
            "spectral_wolf",
            () -> EntityType.Builder.m_20704_(SpectralWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 0.85F) // Гитбокс как у обычного волка
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_("spectral_wolf"));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Without this entry the living entity type would have no attribute map.
        // SPECTRAL_WOLF.get() resolves here because the event is fired after the deferred registry
        // is filled.
        event.put(SPECTRAL_WOLF.get(), SpectralWolfEntity.createAttributes().m_22265_());
    }
}
