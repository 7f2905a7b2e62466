/*
 * Tracks the Last Stand ability per player with three boolean flags in the player's persistent
 * data: whether one is held, whether one was used this moon and whether one was obtained this
 * moon. enable grants it and consume spends it, and both send chat messages. canReceive and
 * getFailMessage check the same rules without changing state. During a moon, meaning any type but
 * NONE, enable grants it at most once and not after it has been used; reset clears the per-moon
 * flags, and the mark methods count one already held against the new moon.
 */
package com.garmefen.bloodmoonenhanced.core;

import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.util.Collection;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class LastStandHandler {

    /**
     * Keys in the player's persistent data; renaming one leaves the value saved under the old name
     * in existing players' data.
     */
    private static final String LAST_STAND_AVAILABLE = "last_stand_available";

    private static final String LAST_STAND_USED_THIS_MOON = "last_stand_used_this_moon";
    private static final String LAST_STAND_OBTAINED_THIS_MOON = "last_stand_obtained_this_moon";

    private static final Logger LOGGER = LogManager.getLogger("bloodmoonenhanced/MoonEvents/LastStand");

    /**
     * Does nothing if one is already held. Outside a moon it grants without limit. During a moon
     * it refuses when obtained or used is set, and otherwise sets obtained before granting, so a
     * second kill in the same moon is refused even after the first one is spent.
     */
    public static void enable(ServerPlayer player, MoonType moonType) {
        if (hasAvailable(player)) return;

        if (moonType != MoonType.NONE) {
            if (hasObtainedThisMoon(player) || hasUsedThisMoon(player)) {
                return;
            }

            setObtainedThisMoon(player, true);
        }

        setAvailable(player, true);

        // The player gets two messages, one through m_5661_ and one through m_213846_.
        player.m_5661_(Component.m_237113_("✦ Last Stand Ready")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), true);

        player.m_213846_(
                Component.m_237113_("✦ ")
                        .m_130940_(ChatFormatting.GOLD)
                        .m_7220_(Component.m_237113_("Last Stand ").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_("has been granted. Your next fatal blow will be prevented.")
                                .m_130940_(ChatFormatting.GRAY))
        );

    }

    /**
     * Clears availability without checking it, so a call when none is held still sends the
     * announcement. During a moon it also sets used, which blocks enable until reset.
     */
    public static void consume(@NotNull ServerPlayer player, MoonType moonType) {
        setAvailable(player, false);

        if (moonType != MoonType.NONE) {
            setUsedThisMoon(player, true);
        }

        // Objects.requireNonNull throws if m_20194_ returns null; the message names the player
        // with the text from m_7755_().getString().
        Objects.requireNonNull(player.m_20194_()).m_6846_().m_240416_(
                Component.m_237113_("✦ ").m_130940_(ChatFormatting.GOLD)
                        .m_7220_(Component.m_237113_(player.m_7755_().getString()).m_130944_(ChatFormatting.RED, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(" cheated death with ").m_130940_(ChatFormatting.GRAY))
                        .m_7220_(Component.m_237113_("Last Stand").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.GRAY)),
                false
        );

    }

    public static boolean hasAvailable(ServerPlayer player) {
        return player.getPersistentData().m_128471_(LAST_STAND_AVAILABLE);
    }

    public static boolean hasUsedThisMoon(ServerPlayer player) {
        return player.getPersistentData().m_128471_(LAST_STAND_USED_THIS_MOON);
    }

    public static boolean hasObtainedThisMoon(ServerPlayer player) {
        return player.getPersistentData().m_128471_(LAST_STAND_OBTAINED_THIS_MOON);
    }

    private static void setAvailable(ServerPlayer player, boolean value) {
        player.getPersistentData().m_128379_(LAST_STAND_AVAILABLE, value);
    }

    private static void setUsedThisMoon(ServerPlayer player, boolean value) {
        player.getPersistentData().m_128379_(LAST_STAND_USED_THIS_MOON, value);
    }

    private static void setObtainedThisMoon(ServerPlayer player, boolean value) {
        player.getPersistentData().m_128379_(LAST_STAND_OBTAINED_THIS_MOON, value);
    }

    /**
     * Clears only the per-moon flags, so a held Last Stand stays available into the next moon.
     */
    public static void reset(Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            setUsedThisMoon(player, false);
            setObtainedThisMoon(player, false);
        }
    }

    /**
     * Runs the same checks as enable, in the same order, without changing anything; enable does
     * not call it, so the two must be changed together.
     */
    public static boolean canReceive(ServerPlayer player, MoonType moonType) {
        if (hasAvailable(player)) {
            return false;
        }

        if (moonType == MoonType.NONE) {
            return true;
        }

        return !hasObtainedThisMoon(player)
                && !hasUsedThisMoon(player);
    }

    /*
     * Players that already hold Last Stand count as having obtained it
     * during the current moon.
     */
    public static void markExistingPlayersForMoon(Collection<ServerPlayer> players) {
        // Only holders are touched; players without one keep whatever obtained flag they already
        // have.
        for (ServerPlayer player : players) {
            if (hasAvailable(player)) {
                setObtainedThisMoon(player, true);
            }
        }
    }

    /**
     * Applies the same rule as the loop above to a single player.
     */
    public static void markExistingPlayerForMoon(ServerPlayer player) {
        if (hasAvailable(player)) {
            setObtainedThisMoon(player, true);
        }
    }

    /**
     * Calls m_128473_ on all three keys, including availability, unlike reset, which leaves
     * availability in place and writes false through the setters.
     */
    public static void clear(ServerPlayer player) {
        player.getPersistentData().m_128473_(LAST_STAND_AVAILABLE);
        player.getPersistentData().m_128473_(LAST_STAND_USED_THIS_MOON);
        player.getPersistentData().m_128473_(LAST_STAND_OBTAINED_THIS_MOON);
    }

    /**
     * Checks in the same order as canReceive, so the first matching reason is reported. Used comes
     * before obtained because a Last Stand granted and spent during the same moon has both flags
     * set. Outside a moon, or when no flag matches, the generic message is returned.
     */
    public static Component getFailMessage(ServerPlayer player, MoonType moonType) {
        if (hasAvailable(player)) {
            return Component.m_237113_("You already have Last Stand available.")
                    .m_130940_(ChatFormatting.RED);
        }

        if (moonType != MoonType.NONE) {
            if (hasUsedThisMoon(player)) {
                return Component.m_237113_("You already used Last Stand during this moon.")
                        .m_130940_(ChatFormatting.RED);
            }

            if (hasObtainedThisMoon(player)) {
                return Component.m_237113_("You already obtained Last Stand during this moon.")
                        .m_130940_(ChatFormatting.RED);
            }
        }

        return Component.m_237113_("You cannot obtain Last Stand right now.")
                .m_130940_(ChatFormatting.RED);
    }
}
