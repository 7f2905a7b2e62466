// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, with its level and permission level (4 for an operator). */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permission;

    public CommandSourceStack(ServerPlayer player, int permission) {
        this.player = player;
        this.permission = permission;
    }

    public MinecraftServer getServer() {
        return player.f_8924_;
    }

    public ServerLevel m_81372_() { // getLevel
        return player.m_284548_();
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean m_6761_(int level) { // hasPermission
        return permission >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) { // sendSuccess
        player.m_213846_(message.get());
    }

    public void m_81352_(Component message) { // sendFailure
        player.m_213846_(message);
    }
}
