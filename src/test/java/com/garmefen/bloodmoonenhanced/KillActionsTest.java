/*
 * Tests the actions that fire when a player kills a mob during a Crimson moon. crimsonWith
 * switches on both crimson options, fills the punishment and benefit lists and starts the moon.
 * Each test therefore only supplies entries in the ACTION:PARAM:CHANCE form. only returns the
 * first entity of a given class and fails if there is none.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.core.LastStandHandler;

import java.nio.file.Path;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Phantom;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KillActionsTest {
    @TempDir
    Path dir;

    /**
     * Each config call asserts that its search text is present, so a changed default fails here
     * instead of leaving the old list in place.
     */
    private static Game crimsonWith(Path dir, String punishments, String benefits) {
        Game game = new Game(dir);
        game.config("bloodmoon-mobkill.toml", "enableCrimsonPunishmentsOnKilling = false", "enableCrimsonPunishmentsOnKilling = true");
        game.config("bloodmoon-mobkill.toml", "enableCrimsonBenefitsOnKilling = false", "enableCrimsonBenefitsOnKilling = true");
        game.config("bloodmoon-mobkill.toml", "crimsonPunishments = []", "crimsonPunishments = [" + punishments + "]");
        game.config("bloodmoon-mobkill.toml", "crimsonBenefits = []", "crimsonBenefits = [" + benefits + "]");
        game.run("/moon start crimson");
        return game;
    }

    private static <T extends Entity> T only(Game game, Class<T> type) {
        return game.overworld.getEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    @Test
    void everyListedActionFiresOnAKill() {
        Game game = crimsonWith(dir, "\"DAMAGE:1.5:100\", \"IGNITE:3:100\", \"SPAWN_PHANTOM:100\", \"SPAWN_CHARGED_CREEPER:100\"",
                "\"HEAL:2:100\", \"GIVE_LEVELS:2:100\", \"SPAWN_GOLEM:100\", \"EXTRA_HP:2:100\", \"LAST_STAND:100\"");
        String out = game.run("spawn zombie", "attack zombie");
        // Health parameters count double in points: DAMAGE:1.5 shows as 3.0 and HEAL:2 as +4.0.
        assertTrue(out.contains("Steve takes 3.0 (generic)") && out.contains("[heal] Steve +4.0"), out);
        // IGNITE:3 becomes 60 fire ticks, which is 3 seconds at 20 ticks each.
        assertEquals(60, game.player.getRemainingFireTicks());
        assertEquals(79.0, only(game, Phantom.class).m_20186_());
        assertTrue(only(game, Creeper.class).m_20240_(new net.minecraft.nbt.CompoundTag()).m_128471_("powered"));
        assertTrue(only(game, IronGolem.class).getPersistentData().m_128471_("moon_golem"));
        assertEquals(2, game.player.experienceLevel);
        // EXTRA_HP:2 adds 4 to a maximum of 20, giving 24.
        assertEquals(24.0F, game.player.m_21233_());
        assertTrue(LastStandHandler.hasAvailable(game.player));
    }

    @Test
    void unknownOrMalformedEntriesAreSkippedAndChanceZeroNeverFires() {
        // Lowercase "damage" is an unknown action, "HEAL:100" is missing its parameter, and
        // GIVE_LEVELS with chance 0 never fires. Only the benefit's 3 levels are left.
        Game game = crimsonWith(dir, "\"damage:1:100\", \"HEAL:100\", \"GIVE_LEVELS:7:0\"", "\"GIVE_LEVELS:3:100\"");
        game.run("spawn zombie", "attack zombie");
        assertEquals(3, game.player.experienceLevel);
    }

    @Test
    void nothingHappensOutsideAMoon() {
        Game game = crimsonWith(dir, "", "\"GIVE_LEVELS:3:100\"");
        // A benefit that would give 3 levels must give nothing once the moon is stopped and a tick
        // has passed.
        game.run("/moon stop", "tick 1", "spawn zombie", "attack zombie");
        assertEquals(0, game.player.experienceLevel);
    }

    @Test
    void aMoonGolemNeverTargetsThePlayerButAPlainMobDoes() {
        Game game = crimsonWith(dir, "", "\"SPAWN_GOLEM:100\"");
        // The golem is attacked before the second zombie. The golem must still have no target
        // afterwards, while the zombie turns on the player.
        game.run("spawn zombie", "attack zombie", "attack iron_golem 1", "spawn zombie", "attack zombie 1");
        assertNull(only(game, IronGolem.class).getTarget());
        Mob zombie = game.overworld.getEntities().stream().filter(e -> e.getType() == EntityType.ZOMBIE).map(Mob.class::cast)
                .findFirst().orElseThrow();
        assertSame(game.player, zombie.getTarget());
    }
}
