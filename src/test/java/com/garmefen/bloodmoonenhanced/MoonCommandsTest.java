/*
 * Tests the /moon command by giving a Game, built in a fresh temporary folder, a series of command
 * strings through run. Each test then checks the text that comes back against the moon state from
 * moon(), the client's ClientMoonData and the bars that ServerBossEvent.seenBy reports. The tests
 * cover starting a moon, the refusals of start and stop, a stop followed by one tick, and the
 * debug commands for rolls and intervals. The interval test also edits a config file partway
 * through to switch modes.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.data.ClientMoonData;
import com.garmefen.bloodmoonenhanced.enums.MoonType;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoonCommandsTest {
    @TempDir
    Path dir;

    @Test
    void startMakesItNightWithTheMoonBarWarningsAndHordeTimer() {
        Game game = new Game(dir);
        // The flag is set true first, so the last assertion can show that starting a moon clears
        // it.
        game.player.getPersistentData().m_128379_("last_stand_used_this_moon", true);
        // Setting the time to 6000 first means the 12501 below comes from start itself and not
        // from the time the world began at.
        String out = game.run("time set 6000", "/moon start crimson");
        assertEquals(12501, game.overworld.m_46468_());
        assertEquals(MoonType.CRIMSON, game.moon().getActiveMoon());
        assertEquals(MoonType.CRIMSON, ClientMoonData.getMoon());
        assertEquals(1, ServerBossEvent.seenBy(game.player).size());
        // The wait counts from the current m_46467_ to the scheduled horde. At 20 ticks a second,
        // 400 to 800 ticks is the 20 to 40 seconds named in the message.
        long wait = game.moon().getNextHordeTick() - game.overworld.m_46467_();
        assertTrue(wait >= 400 && wait <= 800, "crimson hordes come every 20 to 40 s: " + wait);
        // Exactly 4 means an interval of 3 plus 1.
        assertEquals(4, game.moon().getDaysUntilSpecial(), "the countdown restarts at the interval + 1");
        assertTrue(out.contains("Your ITEMS WILL BE DELETED") && out.contains("You cant sleep"), out);
        assertFalse(game.player.getPersistentData().m_128471_("last_stand_used_this_moon"));
    }

    @Test
    void startAndStopRefusals() {
        Game game = new Game(dir);
        assertTrue(game.run("/moon stop").contains("There is not a current moon to stop"));
        // blue is not a moon type, so start rejects the name.
        assertTrue(game.run("/moon start blue").contains("Invalid moon type"));
        game.run("/moon start crimson");
        assertTrue(game.run("/moon start cobalt").contains("There is an active moon"));
        // run sends its strings in order, so the player is already in the nether when start is
        // tried. The assertion after it shows that none of the refused calls replaced the crimson
        // moon.
        assertTrue(game.run("dimension the_nether", "/moon start purple").contains("Command only works in overworld"));
        assertEquals(MoonType.CRIMSON, game.moon().getActiveMoon());
    }

    @Test
    void stopMovesToMorningAndTheNextTickEndsTheMoon() {
        Game game = new Game(dir);
        // A horde is spawned before stopping, so the check after the next tick can show that its
        // mobs are gone from the area m_82400_(50) gives around the player.
        game.run("/moon start cobalt", "tick 5", "/moon spawnHorde COBALT", "/moon stop");
        // Straight after stop, only the time is checked, as a multiple of 24000. The end message
        // and the cleared state are checked one tick later.
        assertEquals(0, game.overworld.m_46468_() % 24000);
        String out = game.run("tick 1");
        assertTrue(out.contains("The Cobalt Moon has ended"), out);
        assertEquals(MoonType.NONE, game.moon().getActiveMoon());
        assertEquals(MoonType.NONE, ClientMoonData.getMoon());
        assertTrue(ServerBossEvent.seenBy(game.player).isEmpty());
        assertTrue(game.overworld.m_45976_(Mob.class, game.player.m_20191_().m_82400_(50)).isEmpty());
        assertFalse(game.overworld.m_46471_());
    }

    @Test
    void debugRollCountsEveryRollAndRefusesZero() {
        Game game = new Game(dir);
        String out = game.run("/moon debug_roll 300");
        // Each count is the number between ': ' and ' (' in the output, so a part such as ': 120
        // (' adds 120. The counts must add up to the 300 rolls requested.
        Matcher m = Pattern.compile(": (\\d+) \\(").matcher(out);
        int total = 0;
        while (m.find()) total += Integer.parseInt(m.group(1));
        assertEquals(300, total, out);
        // 0 is below the argument's minimum of 1, so argument parsing rejects it with the range
        // message before the command runs.
        assertTrue(game.run("/moon debug_roll 0").contains("Integer must not be less than 1, found 0"));
    }

    @Test
    void daysUntilSpecialReportsCountdownAndSelection() {
        // A new world reports a countdown of 0 and no selected moon.
        String out = new Game(dir).run("/moon get_daysUntilSpecial");
        assertTrue(out.contains("Days until special moon: 0") && out.contains("Selected moon: NONE"), out);
    }

    @Test
    void rollNewIntervalShowsRangedThenFixedMode() {
        Game game = new Game(dir);
        String ranged = game.run("/moon debug_rollNewIntervalDays");
        assertTrue(ranged.contains("Mode: RANGED") && ranged.contains("Range: 1 - 3 days"), ranged);
        // (?s) lets .* match across line breaks, so the result may be on any line, but only 1, 2
        // or 3 is accepted.
        assertTrue(ranged.matches("(?s).*Rolled result: [123] days.*"), ranged);
        // config swaps the first setting text for the second in the named file. The next run must
        // then report fixed mode in the same session.
        game.config("bloodmoon-common.toml", "fixedDaysUntilSpecial = false", "fixedDaysUntilSpecial = true");
        String fixed = game.run("/moon debug_rollNewIntervalDays");
        assertTrue(fixed.contains("Mode: FIXED") && fixed.contains("Rolled result: 3 days"), fixed);
    }
}
