/*
 * Static handlers behind the /moon commands; each returns 1 on success, and the checks in
 * startMoon and stopMoon reply with an error and return 0 on refusal. Starting a moon moves the
 * level's clock to just after night begins, records the moon in MoonData, shows a boss bar and
 * syncs every player in the level. It also schedules the first horde and resets last stand state.
 * The spawn handlers build a MoonContext and pass it to HordeEngine, and the remaining handlers
 * only report rolls or stored counters back to the command source.
 */
package com.garmefen.bloodmoonenhanced.commands;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.garmefen.bloodmoonenhanced.config.ModConfig;
import com.garmefen.bloodmoonenhanced.context.MoonContext;
import com.garmefen.bloodmoonenhanced.core.Enums;
import com.garmefen.bloodmoonenhanced.core.LastStandHandler;
import com.garmefen.bloodmoonenhanced.core.engine.HordeEngine;
import com.garmefen.bloodmoonenhanced.core.utils.MoonUtils;
import com.garmefen.bloodmoonenhanced.data.MoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;
import com.garmefen.bloodmoonenhanced.events.MoonEvents;
import com.garmefen.bloodmoonenhanced.networking.Channel;
import com.garmefen.bloodmoonenhanced.networking.MoonSyncPacket;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public class HandlerMethods {

    public static int startMoon(CommandSourceStack source, String moonStr) {
        ServerLevel level = source.m_81372_();
        // Only the dimension equal to Level.f_46428_, which the message calls the overworld, is
        // accepted.
        if(level.m_46472_() != Level.f_46428_) {
            source.m_81352_(Component.m_237113_("Command only works in overworld"));
            return 0;
        }

        MoonType moonType;
        try {
            // Upper-casing lets the lowercase names suggested by the command, such as crimson,
            // match the enum constants.
            moonType = MoonType.valueOf(moonStr.toUpperCase());
        } catch (IllegalArgumentException e) {
            source.m_81352_(Component.m_237113_("Invalid moon type, available: Crimson, Cobalt, Purple."));
            return 0;
        }

        MoonData data = MoonData.get(level);
        // Only one moon may run at a time.
        if(data.getActiveMoon() != MoonType.NONE) {
            source.m_81352_(Component.m_237113_("There is an active moon, use /moon stop then created a other one"));
            return 0;
        }

        // dayTime is the position within the current day cycle. Before NIGHT_START the jump lands
        // one tick past NIGHT_START on the same day; otherwise it wraps past the day's end to one
        // tick past the next NIGHT_START, so a dayTime exactly at NIGHT_START jumps a whole
        // DAY_TICKS plus one.
        long dayTime = level.m_46468_() % MoonEvents.DAY_TICKS;
        long ticksToNight;
        if(dayTime < MoonEvents.NIGHT_START){
            ticksToNight = MoonEvents.NIGHT_START - dayTime + 1L;
        } else {
            ticksToNight = (MoonEvents.DAY_TICKS - dayTime) + MoonEvents.NIGHT_START + 1L;
        }

        // The offset is added to the full day time rather than set from zero, so the count of
        // elapsed days keeps advancing.
        level.m_8615_(level.m_46468_() + ticksToNight);

        // Net effect of these three calls: the active moon becomes moonType and the selected moon
        // ends as NONE.
        data.setSelectedMoon(moonType);
        data.setActiveMoon(moonType);
        data.setSelectedMoon(MoonType.NONE);

        MoonEvents.createMoonBossBar(level, moonType);

        for(ServerPlayer player : level.m_6907_()) {
            Channel.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                    new MoonSyncPacket(data.getActiveMoon())
            );
        }

        // The horde deadline is measured on m_46467_, a different clock from the m_46468_ value
        // just moved.
        int intervalSeconds = MoonUtils.rollHordeInterval(level, moonType);
        // Seconds become ticks at 20 per second; the long constant keeps the product long. For
        // example, 90 s is 1800 ticks.
        long nextHordeTick = level.m_46467_() + (intervalSeconds * MoonEvents.TICKS_PER_SECOND);
        data.setNextHordeTick(nextHordeTick);

        // restart the special moon countdown if it has run out
        if (data.getDaysUntilSpecial() == 0) {
            // The stored count is one above the configured interval, e.g. an interval of 5 stores
            // 6.
            int interval = ModConfig.Common.moonIntervalDays.get();
            data.setDaysUntilSpecial(interval + 1);
        }

        String moonName = MoonUtils.getMoonName(moonType);
        // These three messages go only to players in this level, each styled with the moon's
        // colour and bold.
        level.m_6907_().forEach(player -> player.m_213846_(
                Component.m_237113_("The " + moonName + " ,Moon has arrived, are you afraid? ")
                .m_130944_(MoonUtils.getMoonColor(moonType), ChatFormatting.BOLD)
        ));

        level.m_6907_().forEach(player -> player.m_213846_(
                Component.m_237113_( "Your ITEMS WILL BE DELETED if you die during the moon" )
                        .m_130944_(MoonUtils.getMoonColor(moonType),ChatFormatting.BOLD)
        ));

        level.m_6907_().forEach(player -> player.m_213846_(
                Component.m_237113_("You cant sleep and there will be punishments if you try it.")
                        .m_130944_(MoonUtils.getMoonColor(moonType),ChatFormatting.BOLD)
        ));

        // reset last stand state for the new moon
        LastStandHandler.reset(level.m_6907_());
        return 1;
    }

    public static int stopMoon(CommandSourceStack source) {

        ServerLevel level = source.m_81372_();
        if(level.m_46472_() != Level.f_46428_) {
            source.m_81352_(Component.m_237113_("Commands only works in overworld"));
            return 0;
        }

        MoonData data = MoonData.get(level);
        if(data.getActiveMoon() == MoonType.NONE){
            source.m_81352_(Component.m_237113_("There is not a current moon to stop"));
            return 0;
        }

        // Jumps to the start of the next day cycle; at a dayTime of exactly 0 that is a full
        // DAY_TICKS. This handler changes no MoonData itself; it only moves the clock and resets
        // last stand state.
        long currentDayTime = level.m_46468_() % MoonEvents.DAY_TICKS;
        long ticksToNextDay = MoonEvents.DAY_TICKS - currentDayTime;

        level.m_8615_(level.m_46468_() + ticksToNextDay);

        LastStandHandler.reset(level.m_6907_());
        return 1;
    }

    // used by /moon spawnHorde, with or without a target player
    public static int executeSpawnHorde(CommandContext<CommandSourceStack> ctx, @Nullable ServerPlayer forcedTarget)
            throws CommandSyntaxException {
        ServerLevel level = ctx.getSource().m_81372_();
        MoonType moonType = ctx.getArgument("moonType", MoonType.class);
        // Without a forced target the command source's player is used; m_81375_ can throw
        // CommandSyntaxException, which the throws clause passes back to Brigadier.
        ServerPlayer target = forcedTarget != null ? forcedTarget : ctx.getSource().m_81375_();

        // No dimension or active-moon check is made, so a horde can be forced at any time; the
        // last flag is false here and true in executeSpawnMobHorde, the only difference between
        // the two contexts.
        MoonContext context = new MoonContext(
                level,
                target,
                moonType,
                Enums.HordeSpawnReason.COMMAND,
                true,
                true,
                false
        );

        HordeEngine.triggerHorde(context);
        return 1;
    }

    // used by /moon spawnMobHorde, with or without a target player
    public static int executeSpawnMobHorde(CommandContext<CommandSourceStack> ctx, @Nullable ServerPlayer forcedTarget)
            throws CommandSyntaxException{
        ServerLevel level = ctx.getSource().m_81372_();
        ServerPlayer target = forcedTarget != null ? forcedTarget : ctx.getSource().m_81375_();
        MoonType moonType = ctx.getArgument("moonType", MoonType.class);

        // Same context as executeSpawnHorde except for the last flag, true here.
        MoonContext context = new MoonContext(
                level,
                target,
                moonType,
                Enums.HordeSpawnReason.COMMAND,
                true,
                true,
                true
        );

        HordeEngine.triggerHorde(context);
        return 1;
    }

    public static int previewMoon(CommandSourceStack source, int rolls) {
        int crimson = 0, cobalt = 0, purple = 0;
        // Each roll draws a fresh RandomSource from m_216327_; results other than the three named
        // types fall into no counter, so the counts can sum to less than rolls.
        for (int i = 0; i < rolls; i++) {
            MoonType result = MoonUtils.debugRollMoonType(RandomSource.m_216327_());
            switch (result) {
                case CRIMSON -> crimson++;
                case COBALT -> cobalt++;
                case PURPLE -> purple++;
            }
        }

        // The lambdas below need effectively final copies of the counters.
        int finalCrimson = crimson;
        int finalCobalt = cobalt;
        int finalPurple = purple;

        // Feedback goes only to the source; the false argument keeps it from being broadcast to
        // other operators.
        source.m_288197_(() -> Component.m_237113_("✦ Moon Roll Simulation")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        source.m_288197_(() -> Component.m_237113_("Total Rolls: " + rolls)
                .m_130940_(ChatFormatting.GRAY), false);
        // rolls is at least 1 from the command range, so the divisor is never zero; 250 of 1000
        // rolls prints 25.00%.
        source.m_288197_(() -> Component.m_237113_(String.format("☄ Crimson: %d (%.2f%%)", finalCrimson, finalCrimson * 100.0 / rolls))
                .m_130940_(ChatFormatting.RED), false);
        source.m_288197_(() -> Component.m_237113_(String.format("☾ Cobalt: %d (%.2f%%)", finalCobalt, finalCobalt * 100.0 / rolls))
                .m_130940_(ChatFormatting.BLUE), false);
        source.m_288197_(() -> Component.m_237113_(String.format("☽ Purple: %d (%.2f%%)", finalPurple, finalPurple * 100.0 / rolls))
                .m_130940_(ChatFormatting.LIGHT_PURPLE), false);

        return 1;
    }

    /**
     * Reads MoonData for the source's level without checking the dimension.
     */
    public static int getDaysUntilSpecial(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        MoonData data = MoonData.get(level);

        int days = data.getDaysUntilSpecial();

        source.m_288197_(() -> Component.m_237113_("✦ Blood Moon Timer")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        source.m_288197_(() -> Component.m_237113_("Days until special moon: " + days)
                .m_130940_(ChatFormatting.GRAY), false);
        source.m_288197_(() -> Component.m_237113_("Selected moon: " + data.getSelectedMoon())
                .m_130940_(ChatFormatting.GRAY), false);

        return 1;
    }

    public static int debugRollNewIntervalDays(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        // The rolled value is only shown; nothing here writes it to MoonData.
        int result = MoonUtils.rollMoonInterval(level);

        // Ranged mode needs rangedDaysUntilSpecial on and fixedDaysUntilSpecial off; with both on,
        // FIXED is shown.
        boolean ranged = ModConfig.Common.rangedDaysUntilSpecial.get() && !ModConfig.Common.fixedDaysUntilSpecial.get();

        source.m_288197_(() -> Component.m_237113_("✦ Interval Roll Preview")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        source.m_288197_(() -> Component.m_237113_("Mode: " + (ranged ? "RANGED" : "FIXED"))
                .m_130940_(ChatFormatting.GRAY), false);

        if (ranged) {
            source.m_288197_(() -> Component.m_237113_("Range: " + ModConfig.Common.minMoonIntervalDays.get() + " - " + ModConfig.Common.maxMoonIntervalDays.get() + " days")
                    .m_130940_(ChatFormatting.GRAY), false);
        } else {
            source.m_288197_(() -> Component.m_237113_("Fixed interval: " + ModConfig.Common.moonIntervalDays.get() + " days")
                    .m_130940_(ChatFormatting.GRAY), false);
        }

        source.m_288197_(() -> Component.m_237113_("Rolled result: " + result + " days")
                .m_130940_(ChatFormatting.GREEN), false);

        return 1;
    }
}
