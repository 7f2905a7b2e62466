/*
 * Registers the /moon command tree when Forge fires RegisterCommandsEvent, through one
 * dispatcher.register call per subcommand on the same root literal. Every executor only parses
 * arguments and hands them to HandlerMethods, whose return value becomes the command result. start
 * takes a free word that startMoon checks later, while the spawn subcommands parse a MoonType and
 * an optional player. debug_roll simulates one roll unless given a count limited to 1 to 10000,
 * which keeps previewMoon's divisor above zero; get_daysUntilSpecial and debug_rollNewIntervalDays
 * take no arguments.
 */
package com.garmefen.bloodmoonenhanced.commands;

import static com.garmefen.bloodmoonenhanced.BloodMoonEnhanced.MODID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.command.EnumArgument;

@Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoonCommands {

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Every registration repeats the m_6761_(2) requirement, so sources under permission level
        // 2 can neither see nor run any /moon subcommand. The start argument is a plain word: its
        // suggestions are only hints, so any word reaches startMoon, which upper-cases and
        // validates it.
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("start")
                        .then(Commands.m_82129_("moonType", StringArgumentType.word())
                                .suggests((context, builder) ->
                                        SharedSuggestionProvider.m_82967_(
                                                new String[]{"crimson", "cobalt", "purple"}, builder)
                                )
                                .executes(context -> {
                                    String moonStr = StringArgumentType.getString(context, "moonType");
                                    return HandlerMethods.startMoon(context.getSource(), moonStr);
                                })
                        )
                )
        );

        // Registering the literal moon again adds stop and the later subcommands beside start
        // instead of replacing it, because Brigadier merges children of nodes with the same name.
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("stop")
                        .executes(context -> HandlerMethods.stopMoon(context.getSource())))
        );

        // /moon spawnHorde <moonType> or <moonType> <player>
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("spawnHorde")
                        .then(Commands.m_82129_("moonType", EnumArgument.enumArgument(MoonType.class))
                                .executes(ctx -> HandlerMethods.executeSpawnHorde(ctx, null))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            // Reached only with a player argument, which m_91466_
                                            // limits to a single player; m_91474_ resolves it and
                                            // throws CommandSyntaxException when nobody matches.
                                            // Without it, the moonType-only executor passes null
                                            // and the handler falls back to the player running the
                                            // command. EnumArgument has already turned the
                                            // moonType word into a MoonType constant, rejecting
                                            // unknown names.
                                            ServerPlayer player = EntityArgument.m_91474_(ctx, "player");
                                            return HandlerMethods.executeSpawnHorde(ctx, player);
                                        })
                                )))
        );

        // /moon spawnMobHorde <moonType> or <moonType> <player>
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("spawnMobHorde")
                        .then(Commands.m_82129_("moonType", EnumArgument.enumArgument(MoonType.class))
                                .executes(ctx -> HandlerMethods.executeSpawnMobHorde(ctx, null))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            // Same argument shape as spawnHorde, delegating to
                                            // executeSpawnMobHorde instead.
                                            ServerPlayer player = EntityArgument.m_91474_(ctx, "player");
                                            return HandlerMethods.executeSpawnMobHorde(ctx, player);
                                        })
                                )))
        );

        // we add /moon debug_roll
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("debug_roll")
                        .executes(context -> HandlerMethods.previewMoon(context.getSource(), 1))
                        .then(Commands.m_82129_("rolls", IntegerArgumentType.integer(1, 10000))
                                .executes(context -> HandlerMethods.previewMoon(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "rolls")
                                )))
                ));


        // we add /moon get_daysUntilSpecial
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("get_daysUntilSpecial")
                        .executes(context -> HandlerMethods.getDaysUntilSpecial(context.getSource()))
                ));

        // we add /moon debug_rollNewIntervalDays
        dispatcher.register(Commands.m_82127_("moon")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("debug_rollNewIntervalDays")
                        .executes(context -> HandlerMethods.debugRollNewIntervalDays(context.getSource()))
                ));
    }
}
