/*
 * Five skill rarity tiers, declared from SPECIAL through LEGENDARY.
 */
package com.garmefen.bloodmoonenhanced.enums;

public enum SkillRarity {
    SPECIAL,
    RARE,
    EPIC,
    MYTHIC,
    LEGENDARY
}
