/*
 * Draws an entity with the vanilla wolf renderer and model but swaps in this mod's spectral wolf
 * texture, using it for every wolf passed in regardless of that wolf's state.
 */
package com.garmefen.bloodmoonenhanced.client;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

import org.jetbrains.annotations.NotNull;

public class SpectralWolfRenderer extends WolfRenderer {
    public SpectralWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull Wolf entity) {
        return new ResourceLocation(MODID, "textures/entity/spectral_wolf.png");
    }
}
