/*
 * A plain static map from id to Skill, filled by register while the class initialises. It offers
 * lookup by id and a read-only view of all skills in insertion order.
 */
package com.garmefen.bloodmoonenhanced.core.registry;

import com.garmefen.bloodmoonenhanced.core.skills.Skill;
import com.garmefen.bloodmoonenhanced.core.skills.wildhunt.WildHuntSkill;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ModSkills {

    /**
     * LinkedHashMap keeps registration order for values(). It must be declared before WILD_HUNT so
     * the map exists when that initialiser runs.
     */
    private static final Map<ResourceLocation, Skill> REGISTRY = new LinkedHashMap<>();

    public static final WildHuntSkill WILD_HUNT = register(new WildHuntSkill());

    private ModSkills() {
    }

    private static <T extends Skill> T register(T skill) {
        // A repeated id makes ModSkills fail to initialise with IllegalStateException, rather than
        // one skill replacing the other.
        if (REGISTRY.containsKey(skill.getId())) {
            throw new IllegalStateException("Duplicate skill id: " + skill.getId());
        }
        REGISTRY.put(skill.getId(), skill);
        return skill;
    }

    @Nullable
    public static Skill get(ResourceLocation id) {
        // Returns null for an unknown id.
        return REGISTRY.get(id);
    }

    public static Collection<Skill> values() {
        return Collections.unmodifiableCollection(REGISTRY.values());
    }
}
