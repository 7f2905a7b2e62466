/*
 * Tests the moon cycle as it runs on ticks alone, across a server restart and across dimension
 * changes, using the same Game harness. A new world is ticked until a moon is selected, warned of,
 * started and ended, and hordes are checked as the horde tick comes due. An active moon must come
 * back when a new Game opens the same folder. The client moon and the boss bar must follow the
 * player's dimension.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.nio.file.Path;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoonCycleTest {
    @TempDir
    Path dir;

    /**
     * Counts only Mob entities whose persistent data has BloodMoonHorde set true. Untagged mobs
     * and entities that are not mobs are left out.
     */
    private int hordeMobs(Game game) {
        return (int) game.overworld.getEntities().stream()
                .filter(e -> e instanceof Mob && e.getPersistentData().m_128471_("BloodMoonHorde")).count();
    }

    @Test
    void aNewWorldRollsWarnsStartsAndEndsAMoonByTicksAlone() {
        Game game = new Game(dir);
        // After 12500 ticks a moon has been selected but is not active yet, so selection and
        // activation fall on different nights.
        game.run("tick 12500");
        MoonType rolled = game.moon().getSelectedMoon();
        assertNotEquals(MoonType.NONE, rolled);
        assertEquals(MoonType.NONE, game.moon().getActiveMoon(), "rolled at night start, active the next night");
        String dawn = game.run("tick 11502");
        // Any of three warning openings passes, because the test does not know which moon was
        // rolled.
        assertTrue(dawn.contains("As dawn breaks") || dawn.contains("The sky looks") || dawn.contains("An unnatural"), dawn);
        // 12500 + 11502 + 12498 = 36500 ticks in all. By then the rolled moon must be active, both
        // on the server and in ClientMoonData.
        game.run("tick 12498");
        assertEquals(rolled, game.moon().getActiveMoon());
        assertEquals(rolled, ClientMoonData.getMoon());
        assertEquals(1, ServerBossEvent.seenBy(game.player).size());
        int days = game.moon().getDaysUntilSpecial();
        // The countdown restarts at the next interval plus 1, so intervals of 1 to 3 days give 2
        // to 4.
        assertTrue(days >= 2 && days <= 4, "next interval of 1 to 3 days, + 1: " + days);
        game.run("tick 1");
        assertTrue(game.overworld.m_46470_() && game.overworld.m_46471_(), "thunder is held during the moon");
        String end = game.run("tick 11500");
        assertTrue(end.contains("Moon has ended"), end);
        assertEquals(MoonType.NONE, game.moon().getActiveMoon());
        // Once the moon has ended, the countdown has dropped by exactly one day.
        assertEquals(days - 1, game.moon().getDaysUntilSpecial());
    }

    @Test
    void aHordeComesAtTheHordeTickAndTheNextIsRolled() {
        Game game = new Game(dir);
        game.run("/moon start crimson");
        long due = game.moon().getNextHordeTick();
        // Ticks exactly up to the due tick, counted from the current m_46467_.
        game.run("tick " + (due - game.overworld.m_46467_()));
        assertTrue(hordeMobs(game) >= 5, "crimson hordes have 5 to 10 mobs");
        // The next horde is set at least 400 ticks after the one that fired, which is the crimson
        // minimum.
        assertTrue(game.moon().getNextHordeTick() >= due + 400);
    }

    @Test
    void noHordeWithoutASurvivalPlayerButTheTimerMovesOn() {
        Game game = new Game(dir);
        // In creative mode no horde mob may appear, yet getNextHordeTick must still move past the
        // due tick.
        game.run("/moon start crimson", "gamemode creative");
        long due = game.moon().getNextHordeTick();
        game.run("tick " + (due - game.overworld.m_46467_()));
        assertEquals(0, hordeMobs(game));
        assertTrue(game.moon().getNextHordeTick() > due);
    }

    @Test
    void theMoonSurvivesARestartAndJoiningGetsItsBar() {
        Game game = new Game(dir);
        game.run("/moon start purple");
        // Stopping the server and opening a new Game on the same folder reloads the saved world.
        // The moon, m_46468_, the client moon and the bar must all come back.
        game.console.server.stop();
        Game again = new Game(dir);
        assertEquals(MoonType.PURPLE, again.moon().getActiveMoon());
        assertEquals(12501, again.overworld.m_46468_());
        assertEquals(MoonType.PURPLE, ClientMoonData.getMoon());
        assertEquals(1, ServerBossEvent.seenBy(again.player).size());
    }

    @Test
    void leavingTheOverworldClearsTheClientMoonAndComingBackRestoresIt() {
        Game game = new Game(dir);
        // Moving to the nether must clear the client moon, and returning must restore COBALT.
        game.run("/moon start cobalt", "dimension the_nether");
        assertEquals(MoonType.NONE, ClientMoonData.getMoon());
        game.run("dimension overworld");
        assertEquals(MoonType.COBALT, ClientMoonData.getMoon());
    }

    @Test
    void aPlayerOutsideTheOverworldAtDawnLosesTheBarToo() {
        Game game = new Game(dir);
        // The 11600 ticks pass while the player is in the nether. The bar must be gone there and
        // must stay gone after coming back.
        game.run("/moon start crimson", "dimension the_nether", "tick 11600");
        assertEquals(0, ServerBossEvent.seenBy(game.player).size());
        game.run("dimension overworld");
        assertEquals(0, ServerBossEvent.seenBy(game.player).size());
    }
}
