// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar and the players who see it; the console's status shows those its player sees. */
public class ServerBossEvent extends BossEvent {
    private static final List<ServerBossEvent> SHOWN = new ArrayList<>();
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void m_8321_(boolean visible) { // setVisible
        this.visible = visible;
    }

    public Collection<ServerPlayer> m_8324_() { // getPlayers
        return players;
    }

    public void m_6543_(ServerPlayer player) { // addPlayer
        if (players.add(player) && players.size() == 1) SHOWN.add(this);
    }

    public void m_6539_(ServerPlayer player) { // removePlayer
        if (players.remove(player) && players.isEmpty()) SHOWN.remove(this);
    }

    public static List<ServerBossEvent> seenBy(ServerPlayer player) {
        return SHOWN.stream().filter(bar -> bar.visible && bar.players.contains(player)).toList();
    }
}
