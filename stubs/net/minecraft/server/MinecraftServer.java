// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The integrated server: an overworld and a nether, its players, its commands and its tick. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<ServerPlayer, Boolean> operators = new LinkedHashMap<>();

    public MinecraftServer(Path worldDir) {
        // Only two levels are made and there is no End, unlike Minecraft 1.20.1, which also loads
        // the End dimension.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldDir));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, worldDir.resolve("DIM-1")));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public Collection<ServerLevel> m_129785_() { // getAllLevels
        return levels.values();
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { // getLevel
        return levels.get(key);
    }

    public PlayerList m_6846_() { // getPlayerList
        return playerList;
    }

    /** A player joins the overworld at its spawn; the client starts showing that level. */
    public ServerPlayer join(String name, boolean operator) {
        ServerLevel overworld = m_129880_(Level.f_46428_);
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_7678_(0.5, Level.GROUND, 0.5, 0, 0);
        playerList.getPlayers().add(player);
        overworld.m_7967_(player);
        operators.put(player, operator);
        showOnClient(overworld, name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    private static void showOnClient(ServerLevel level, String name) {
        Minecraft client = Minecraft.m_91087_();
        client.f_91073_ = new ClientLevel(level);
        client.f_91074_ = new LocalPlayer(client.f_91073_, name);
    }

    public void changeDimension(ServerPlayer player, ServerLevel to) {
        ServerLevel from = player.m_284548_();
        if (from == to) return;
        from.removePlayer(player);
        player.setLevel(to);
        to.m_7967_(player);
        showOnClient(to, player.m_7755_().getString());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from.m_46472_(), to.m_46472_()));
    }

    /** Runs a typed command (without its slash); a command that fails to parse says why. */
    public void runCommand(ServerPlayer player, String command) {
        try {
            commands.execute(command, new CommandSourceStack(player, operators.getOrDefault(player, false) ? 4 : 0));
        } catch (CommandSyntaxException e) {
            player.m_213846_(net.minecraft.network.chat.Component.m_237113_(e.getMessage()));
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Client tick events are posted from the server tick here, whereas Forge fires them from
        // the client's own tick loop.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Saves every level's time, weather and SavedData. */
    public void stop() {
        // Only each level's time, weather and SavedData are written, while the real server also
        // saves chunks and player data.
        levels.values().forEach(ServerLevel::save);
    }
}
