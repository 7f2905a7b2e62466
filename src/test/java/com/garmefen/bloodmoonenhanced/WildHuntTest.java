/*
 * Tests the wild_hunt horn item and the cooldown rules of ActiveSkill. The horn tests give and use
 * the item through Game commands. They check the summoned SpectralWolfEntity list, the sound and
 * texture lines in the output, the cooldown on a second use, the wolves vanishing after 300 ticks,
 * and the tooltip with and without shift. Counting is a small ActiveSkill whose switches make an
 * activation be refused, fail or succeed. This lets one test watch when tryActivate starts the
 * cooldown.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.core.skills.ActiveSkill;
import com.garmefen.bloodmoonenhanced.entities.spectralwolf.SpectralWolfEntity;
import com.garmefen.bloodmoonenhanced.enums.SkillRarity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WildHuntTest {
    @TempDir
    Path dir;

    /**
     * Collects every SpectralWolfEntity in the overworld, already cast, so each test can count the
     * wolves and read their fields.
     */
    private static List<SpectralWolfEntity> wolves(Game game) {
        return game.overworld.getEntities().stream().filter(SpectralWolfEntity.class::isInstance).map(SpectralWolfEntity.class::cast).toList();
    }

    @Test
    void theHornSummonsFourTamedWolvesForFifteenSecondsThenCoolsDown() {
        Game game = new Game(dir);
        // The returned text must include the howl sound and the wolf texture path at the end of a
        // line.
        String out = game.run("give bloodmoonenhanced:wild_hunt", "use", "status");
        assertTrue(out.contains("[sound] bloodmoonenhanced:spectral_howl"), out);
        assertTrue(out.contains("texture bloodmoonenhanced:textures/entity/spectral_wolf.png\n"), out);
        assertEquals(4, wolves(game).size());
        for (SpectralWolfEntity wolf : wolves(game)) {
            // Each wolf's m_21805_ must equal the player's m_20148_, and its f_22281_ attribute
            // must read 10.
            assertEquals(game.player.m_20148_(), wolf.m_21805_());
            assertEquals(10.0, wolf.m_21051_(Attributes.f_22281_).getValue());
            assertEquals(20.0F, wolf.m_21223_());
            assertEquals(20.0F, wolf.m_21233_());
        }
        // An immediate second use falls inside the cooldown, so there are still 4 wolves, not 8.
        game.run("use");
        assertEquals(4, wolves(game).size(), "the second use is on cooldown");
        // The wolves are still there after 299 ticks. The 300th tick, which is 15 seconds at 20
        // ticks a second, removes all of them.
        game.run("tick 299");
        assertEquals(4, wolves(game).size());
        game.run("tick 1");
        assertEquals(0, wolves(game).size());
    }

    @Test
    void tooltipShowsTheDescriptionOrTheStatsOnShift() {
        Game game = new Game(dir);
        String plain = game.run("give bloodmoonenhanced:wild_hunt", "tooltip");
        assertTrue(plain.contains("[tooltip] Wild Hunt  {dark_purple italic}") && plain.contains("Hold Shift for details."), plain);
        // With shift, every stat line in the list must appear.
        String shift = game.run("tooltip shift");
        for (String line : List.of("Duration: 15 seconds", "Cooldown: 45 seconds", "Spectral wolves: 4", "Wolf damage: 10")) {
            assertTrue(shift.contains(line), shift);
        }
    }

    /** A 50 ms skill, so the cooldown rules can be watched run out. */
    private static final class Counting extends ActiveSkill {
        /**
         * runs counts successful activations. allowed is the answer canActivate gives, and fail
         * makes activate throw before runs is counted.
         */
        int runs;
        boolean allowed = true;
        boolean fail;

        Counting() {
            super(new ResourceLocation("test", "counting"), SkillRarity.RARE, 1);
        }

        @Override
        public boolean canActivate(ServerPlayer player) {
            return allowed;
        }

        @Override
        public void activate(ServerPlayer player) {
            if (fail) throw new IllegalStateException("failed");
            runs++;
        }
    }

    @Test
    void cooldownStartsOnlyAfterASuccessfulActivationAndRunsOut() throws InterruptedException {
        ServerPlayer player = new Game(dir).player;
        Counting skill = new Counting();
        // With canActivate false, tryActivate must neither run the skill nor start the cooldown.
        skill.allowed = false;
        skill.tryActivate(player);
        skill.fail = true;
        skill.allowed = true;
        // The exception reaches the caller. The successful call after it shows that the failure
        // left no cooldown behind.
        assertThrows(IllegalStateException.class, () -> skill.tryActivate(player));
        skill.fail = false;
        skill.tryActivate(player);
        // This call comes at once after the success, inside the cooldown, so runs stays 1.
        skill.tryActivate(player);
        assertEquals(1, skill.runs, "neither a refusal nor a failure started the cooldown; the success did");
        // 60 ms is past the 50 ms cooldown, so the next call runs the skill again.
        Thread.sleep(60);
        skill.tryActivate(player);
        assertEquals(2, skill.runs);
    }
}
