/*
 * Tests how an active moon changes ordinary play, one moon type at a time. It covers sleeping,
 * dying, natural healing, wither and milk, creepers joining the world, totems, and client fog and
 * sound. Tests change moons with /moon stop, one tick, then /moon start, because a stopped moon
 * only ends on the next tick. Some tests first edit bloodmoon-common.toml through config to set a
 * chance or power before acting.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Creeper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldRulesTest {
    @TempDir
    Path dir;

    @Test
    void bedsPunishByMoon() {
        Game game = new Game(dir);
        // Without a moon the bed works as usual.
        assertTrue(game.run("bed").contains("Steve lies down in the bed"));
        game.run("/moon start crimson", "bed");
        // Under crimson, sleeping gives the player the f_216964_ effect.
        assertTrue(game.player.m_21023_(MobEffects.f_216964_), "crimson darkness");
        game.run("/moon stop", "tick 1", "/moon start cobalt");
        String cobalt = game.run("bed");
        // Under cobalt the bed explodes with radius 4. Under purple the radius is 8 and the
        // explosion sets fire.
        assertTrue(cobalt.contains("[explosion] radius 4.0") && cobalt.contains("(explosion)"), cobalt);
        game.run("/moon stop", "tick 1", "/moon start purple");
        String purple = game.run("bed");
        assertTrue(purple.contains("[explosion] radius 8.0") && purple.contains("with fire"), purple);
    }

    @Test
    void dyingDuringAMoonDeletesTheItemsAndDropsNoExperience() {
        Game game = new Game(dir);
        // The level is reset to 3 before each death so both deaths start from the same point.
        // Without a moon, level 3 drops 3 × 7 = 21 experience, as in vanilla.
        game.player.experienceLevel = 3;
        String calm = game.run("give minecraft:iron_ingot", "hurt 50");
        assertTrue(calm.contains("[spawn] item 1 minecraft:iron_ingot") && calm.contains("[xp] 21 experience dropped"), calm);
        game.player.experienceLevel = 3;
        // During a moon the item must not spawn and no experience drops, and the deletion message
        // shows instead.
        String moon = game.run("/moon start cobalt", "give minecraft:iron_ingot", "hurt 50");
        assertTrue(moon.contains("Tus items fueron eliminados") && moon.contains("[xp] no experience dropped"), moon);
        assertFalse(moon.contains("[spawn] item"), moon);
    }

    @Test
    void cobaltBlocksSmallNaturalHealsWithoutRegeneration() {
        Game game = new Game(dir);
        // Health starts at 10 so each heal shows clearly in the total.
        game.player.m_21153_(10);
        game.run("/moon start crimson", "heal 1");
        assertEquals(11.0F, game.player.m_21223_());
        // Cobalt blocks the 1-point heal but lets the 4-point one through, so 11 + 4 = 15.
        game.run("/moon stop", "tick 1", "/moon start cobalt", "heal 1", "heal 4");
        assertEquals(15.0F, game.player.m_21223_());
        // With f_19605_ active, a 1-point heal gets through again: 15 + 1 = 16.
        game.player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0));
        game.run("heal 1");
        assertEquals(16.0F, game.player.m_21223_());
    }

    @Test
    void purpleWithersSomeHealsAndMilkHarms() {
        Game game = new Game(dir);
        game.run("/moon start purple");
        // Heals up to 60 times until f_19615_ appears. At the 30% chance in the message, 60 misses
        // in a row has a chance of 0.7^60, about 5 in 10 billion.
        for (int i = 0; i < 60 && !game.player.m_21023_(MobEffects.f_19615_); i++) game.run("heal 4");
        assertTrue(game.player.m_21023_(MobEffects.f_19615_), "wither on 30% of heals");
        assertTrue(game.run("give minecraft:milk_bucket", "use").contains("Steve takes 48.0 (magic)"));
        game.run("/moon stop", "tick 1");
        // Once the moon has ended, drinking honey causes no magic damage.
        assertFalse(game.run("give minecraft:honey_bottle", "use").contains("(magic)"));
    }

    @Test
    void creepersJoiningDuringAMoonAreChargedAndSometimesInvisible() {
        Game game = new Game(dir);
        game.run("/moon start crimson", "spawn creeper");
        Creeper plain = (Creeper) game.overworld.getEntities().stream().filter(Creeper.class::isInstance).findFirst().orElseThrow();
        // The first creeper joins with the default settings, so it must not be powered.
        assertFalse(plain.m_20240_(new CompoundTag()).m_128471_("powered"), "off by default");
        game.config("bloodmoon-common.toml", "creepersAlwaysSpawnCharged = false", "creepersAlwaysSpawnCharged = true");
        game.config("bloodmoon-common.toml", "creeperExplosionPower = 3.0", "creeperExplosionPower = 5.7");
        game.config("bloodmoon-common.toml", "canCreeperSpawnWithInvisibility = false", "canCreeperSpawnWithInvisibility = true");
        // The default creeper is removed with m_146870_, so the loop below sees only creepers that
        // joined under the edited settings.
        plain.m_146870_();
        for (int i = 0; i < 30; i++) game.run("spawn creeper");
        long invisible = 0;
        for (var e : game.overworld.getEntities()) {
            if (!(e instanceof Creeper creeper)) continue;
            CompoundTag tag = creeper.m_20240_(new CompoundTag());
            assertTrue(tag.m_128471_("powered"));
            // A power of 5.7 is stored as ExplosionRadius 5, so the fraction is dropped rather
            // than rounded up to 6.
            assertEquals(5, tag.m_128451_("ExplosionRadius"));
            if (creeper.m_21023_(MobEffects.f_19609_)) invisible++;
        }
        // Out of 30 creepers, at least one must be invisible and at least one must not be.
        assertTrue(invisible > 0 && invisible < 30, "about half: " + invisible);
    }

    @Test
    void totemsFailWithTheMoonsChance() {
        Game game = new Game(dir);
        // A crimson fail chance of 0 and a purple one of 100 make both results certain.
        game.config("bloodmoon-common.toml", "crimsonTotemFailChance = 1", "crimsonTotemFailChance = 0");
        game.config("bloodmoon-common.toml", "purpleTotemFailChance = 7", "purpleTotemFailChance = 100");
        game.run("/moon start crimson", "give minecraft:totem_of_undying", "hurt 50");
        // The totem saves the player, leaving 1 health.
        assertEquals(1.0F, game.player.m_21223_(), "saved by the totem");
        game.run("/moon stop", "tick 1", "/moon start purple", "give minecraft:totem_of_undying");
        assertTrue(game.run("hurt 50").contains("[death] Steve died"));
    }

    @Test
    void clientFogAndAmbientSoundDuringAMoon() {
        Game game = new Game(dir);
        // With no moon the fog is far and cylindrical. Crimson fog must be near and spherical.
        assertTrue(game.run("fog").contains("near 172.8 far 192.0 CYLINDER"));
        String out = game.run("/moon start crimson", "fog", "tick 401");
        assertTrue(out.contains("near 30.0 far 45.0 SPHERE"), out);
        // The red part may be any 0.x value, but green and blue must both be below 0.1.
        assertTrue(out.matches("(?s).*\\[fog] colour 0\\.(\\d+) 0\\.0\\d+ 0\\.0\\d+.*"), "a dark red tint: " + out);
        // The cave sound line must appear within the 401 ticks run after start.
        assertTrue(out.contains("[sound] minecraft:ambient.cave"), out);
    }
}
