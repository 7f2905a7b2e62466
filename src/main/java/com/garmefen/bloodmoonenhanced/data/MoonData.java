/*
 * Stores the moon state of a level: the active moon, the selected moon, the game tick of the next
 * horde, a day countdown and the moon's start time. get fetches the instance from the level's data
 * storage. If a tag is saved it rebuilds the instance through load, and otherwise it creates one
 * with the constructor. m_7176_ writes the same five keys that load reads, so the two must change
 * together. Moon types are saved by their enum name.
 */
package com.garmefen.bloodmoonenhanced.data;

import com.garmefen.bloodmoonenhanced.enums.MoonType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

/**
 * The moon state of a level, kept in its SavedData so an active moon survives a server restart. Every
 * setter marks the data dirty so the game saves it.
 */
public class MoonData extends SavedData {

    private static final String NAME = "bloodmoonenhanced_moon";

    /**
     * These defaults only matter for a level with nothing saved yet, because load overwrites all
     * five fields from the tag.
     */
    private MoonType activeMoon = MoonType.NONE;
    private MoonType selectedMoon = MoonType.NONE;
    private long nextHordeTick = -1L;
    private int daysUntilSpecial = 0;
    private long moonStartTime = -1L;

    public static MoonData get(@NotNull ServerLevel level) {
        // MoonData::load runs when a tag is stored under NAME, and MoonData::new runs when none
        // is.
        return level.m_8895_().m_164861_(MoonData::load, MoonData::new, NAME);
    }

    public static MoonData load(@NotNull CompoundTag tag) {
        MoonData data = new MoonData();
        // valueOf throws if the saved name matches no MoonType constant, so renaming a constant
        // breaks saves that already exist.
        data.activeMoon = MoonType.valueOf(tag.m_128461_("activeMoon"));
        data.selectedMoon = MoonType.valueOf(tag.m_128461_("selectedMoon"));
        data.nextHordeTick = tag.m_128454_("nextHordeTick");
        data.daysUntilSpecial = tag.m_128451_("daysUntilSpecial");
        data.moonStartTime = tag.m_128454_("moonStartTime");
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        // Keys and types here must match load: strings for the two moons, longs for the two ticks
        // and an int for the countdown.
        tag.m_128359_("activeMoon", activeMoon.name());
        tag.m_128359_("selectedMoon", selectedMoon.name());
        tag.m_128356_("nextHordeTick", nextHordeTick);
        tag.m_128405_("daysUntilSpecial", daysUntilSpecial);
        tag.m_128356_("moonStartTime", moonStartTime);
        return tag;
    }

    public MoonType getActiveMoon() {
        return activeMoon;
    }

    public void setActiveMoon(MoonType activeMoon) {
        this.activeMoon = activeMoon;
        m_77762_();
    }

    public MoonType getSelectedMoon() {
        return selectedMoon;
    }

    public void setSelectedMoon(MoonType selectedMoon) {
        this.selectedMoon = selectedMoon;
        m_77762_();
    }

    public long getNextHordeTick() {
        return nextHordeTick;
    }

    public void setNextHordeTick(long nextHordeTick) {
        this.nextHordeTick = nextHordeTick;
        m_77762_();
    }

    public int getDaysUntilSpecial() {
        return daysUntilSpecial;
    }

    public void setDaysUntilSpecial(int daysUntilSpecial) {
        this.daysUntilSpecial = daysUntilSpecial;
        m_77762_();
    }

    public void setMoonStartTime(long moonStartTime) {
        this.moonStartTime = moonStartTime;
        m_77762_();
    }
}
