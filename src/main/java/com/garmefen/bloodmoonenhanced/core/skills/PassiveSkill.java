/*
 * An abstract Skill that adds onEnable and onDisable hooks for subclasses, while still requiring
 * activate and using Skill's tryActivate.
 */
package com.garmefen.bloodmoonenhanced.core.skills;

import com.garmefen.bloodmoonenhanced.enums.SkillRarity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class PassiveSkill extends Skill {

    protected PassiveSkill(ResourceLocation id, SkillRarity rarity) {
        super(id, rarity);
    }

    public abstract void onEnable(ServerPlayer player);

    public abstract void onDisable(ServerPlayer player);
}
