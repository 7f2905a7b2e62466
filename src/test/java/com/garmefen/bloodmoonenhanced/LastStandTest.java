/*
 * Covers the Last Stand spell through console commands: drinking it, its behaviour in creative
 * mode, surviving a lethal hit, the low-health trigger and the once-per-moon flags that
 * LastStandHandler keeps. hand reads the main-hand stack as text so it can be compared with
 * expected item strings.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.core.LastStandHandler;

import java.nio.file.Path;

import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LastStandTest {
    @TempDir
    Path dir;

    private static String hand(Game game) {
        return game.player.m_21120_(InteractionHand.MAIN_HAND).toString();
    }

    @Test
    void drinkingTheSpellGrantsItReturnsABottleAndASecondIsRefused() {
        Game game = new Game(dir);
        String out = game.run("give bloodmoonenhanced:last_stand_spell", "use");
        assertTrue(out.contains("Last Stand Ready"), out);
        assertTrue(LastStandHandler.hasAvailable(game.player));
        // Drinking turns the spell into one glass bottle, while the refused second use below
        // leaves the spell in hand.
        assertEquals("1 minecraft:glass_bottle", hand(game));
        out = game.run("give bloodmoonenhanced:last_stand_spell", "use");
        assertTrue(out.contains("You already have Last Stand available."), out);
        assertEquals("1 bloodmoonenhanced:last_stand_spell", hand(game));
    }

    @Test
    void inCreativeTheBottleIsNotUsedUp() {
        Game game = new Game(dir);
        game.run("gamemode creative", "give bloodmoonenhanced:last_stand_spell", "use");
        assertTrue(LastStandHandler.hasAvailable(game.player));
        assertEquals("1 bloodmoonenhanced:last_stand_spell", hand(game));
    }

    @Test
    void aLethalHitIsCancelledAndTheStandFires() {
        Game game = new Game(dir);
        game.run("give bloodmoonenhanced:last_stand_spell", "use", "spawn zombie");
        // Food is lowered to 3 first so that the restore to 20 checked below can be seen.
        game.player.m_36324_().m_38705_(3);
        String out = game.run("hurt 50", "tick 1");
        assertTrue(out.contains("Steve cheated death with Last Stand!"), out);
        assertEquals(20.0F, game.player.m_21223_());
        assertEquals(20, game.player.m_36324_().getFoodLevel());
        // 4 is the number of effects the stand leaves on the player after it fires.
        assertEquals(4, game.player.getActiveEffectsMap().size());
        assertFalse(LastStandHandler.hasAvailable(game.player));
        double pushed = game.overworld.getEntities().stream().filter(e -> e != game.player).mapToDouble(e -> e.m_20185_()).max().orElseThrow();
        assertTrue(pushed > 3.5, "the zombie 3 blocks away is pushed off: " + pushed);
    }

    @Test
    void aSmallHitAtSixHealthTriggersItOnlyWhenHeld() {
        Game game = new Game(dir);
        // At 5 health a 1-point hit without the spell just leaves 4. With the spell held, the same
        // small hit restores 20, so the trigger does not need a lethal hit.
        game.player.m_21153_(5);
        game.run("hurt 1");
        assertEquals(4.0F, game.player.m_21223_());
        game.run("give bloodmoonenhanced:last_stand_spell", "use", "hurt 1");
        assertEquals(20.0F, game.player.m_21223_());
    }

    @Test
    void oncePerMoonUntilTheFlagsResetAtNightStart() {
        Game game = new Game(dir);
        game.run("/moon start crimson", "give bloodmoonenhanced:last_stand_spell", "use", "hurt 50");
        String out = game.run("give bloodmoonenhanced:last_stand_spell", "use");
        assertTrue(out.contains("You already used Last Stand during this moon."), out);
        // Stopping the moon and ticking once counts as dawn, which clears the used flag.
        game.run("/moon stop", "tick 1");
        assertFalse(LastStandHandler.hasUsedThisMoon(game.player), "reset at dawn");
        // 12499 plus one tick reaches 12500, where a stand still held is marked as obtained for
        // the new moon.
        game.run("use", "time set 12499", "tick 1");
        assertTrue(LastStandHandler.hasObtainedThisMoon(game.player), "a stand held at night start counts as obtained");
    }
}
