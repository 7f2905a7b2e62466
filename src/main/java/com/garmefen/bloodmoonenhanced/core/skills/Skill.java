/*
 * Base type for skills: a fixed id and rarity plus an activate hook, with tryActivate running
 * activate only when canActivate allows it. ModSkills keys its registry by getId(), and toString
 * prints that id.
 */
package com.garmefen.bloodmoonenhanced.core.skills;

import com.garmefen.bloodmoonenhanced.enums.SkillRarity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class Skill {

    private final ResourceLocation id;
    private final SkillRarity rarity;

    public Skill(ResourceLocation id, SkillRarity rarity) {
        this.id = id;
        this.rarity = rarity;
    }

    public ResourceLocation getId() {
        return id;
    }

    public SkillRarity getRarity() {
        return rarity;
    }

    public abstract void activate(ServerPlayer player);

    @Override
    public String toString() {
        return getId().toString();
    }

    /**
     * Allows every activation by default. Overrides add conditions, which are checked by both this
     * tryActivate and ActiveSkill's final one.
     */
    public boolean canActivate(ServerPlayer player) {
        return true;
    }

    public void tryActivate(ServerPlayer player) {
        if (!canActivate(player))
            return;
        activate(player);
    }
}
