/*
 * Exercises horde spawning through console commands and tests HordeTemplate parsing directly.
 * horde collects mobs whose persistent data carries the BloodMoonHorde flag, so other entities in
 * the level don't count. The tests cover horde size, health scaling, placement on a ring and
 * armour for each moon. They also cover debuffs given on a hit, item drops and experience on a
 * kill, and which template strings parse.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.core.HordeTemplate;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HordeTest {
    @TempDir
    Path dir;

    private static List<Mob> horde(Game game) {
        // Filtering on the flag keeps the player and any mob spawned outside a horde out of the
        // list.
        return game.overworld.getEntities().stream().filter(e -> e instanceof Mob m && m.getPersistentData().m_128471_("BloodMoonHorde"))
                .map(e -> (Mob) e).toList();
    }

    @Test
    void cobaltHordeWithEquipmentOnARingAroundThePlayer() {
        Game game = new Game(dir);
        // The search text includes the comment line above the key because other sections share the
        // text "equipment = false". String.replace changes every occurrence, so a bare key would
        // switch all of them.
        game.config("bloodmoon-common.toml", "Cobalt moon mobs will use armor (iron, diamond)\n\t\t\tequipment = false",
                "Cobalt moon mobs will use armor (iron, diamond)\n\t\t\tequipment = true");
        game.config("bloodmoon-common.toml", "(level III to IV)\n\t\t\tenchants = false", "(level III to IV)\n\t\t\tenchants = true");
        String out = game.run("/moon spawnHorde COBALT");
        // spawnHorde prints a lightning bolt spawn, while spawnMobHorde prints none, as a later
        // test checks.
        assertTrue(out.contains("[spawn] minecraft:lightning_bolt"), out);
        List<Mob> horde = horde(game);
        assertTrue(horde.size() >= 5 && horde.size() <= 10, "cobalt hordes have 5 to 10 mobs");
        for (Mob mob : horde) {
            // 30 is 1.5 times a base health of 20; the crimson test below expects 22, which is 1.1
            // times the same base.
            assertEquals(30.0F, mob.m_21223_(), "cobalt multiplies health by 1.5");
            double distance = mob.m_20270_(game.player);
            // The upper bound of 15.1 rather than 15 tolerates a small overshoot in the measured
            // distance.
            assertTrue(distance >= 3 && distance <= 15.1, "ring of 3 to 15 blocks: " + distance);
            String helmet = mob.m_6844_(EquipmentSlot.HEAD).toString();
            // Cobalt enchant levels are 3 plus a random number from 0 to 1, so only protection III
            // or IV can appear, on an iron or a diamond helmet.
            assertTrue(helmet.matches("1 minecraft:(iron|diamond)_helmet protection [34]"), helmet);
            assertTrue(mob.getPersistentData().m_128441_("BloodMoonDebuffs"));
        }
    }

    @Test
    void withoutEquipmentTheHordeWearsNoArmour() {
        Game game = new Game(dir);
        game.run("/moon spawnHorde CRIMSON");
        for (Mob mob : horde(game)) {
            // Equipment stays off by default here, so every head slot is empty.
            assertTrue(mob.m_6844_(EquipmentSlot.HEAD).m_41619_());
            assertEquals(22.0F, mob.m_21223_(), 0.001F, "crimson multiplies health by 1.1");
        }
    }

    @Test
    void spawnMobHordePutsOneMobAtThePlayer() {
        Game game = new Game(dir);
        String out = game.run("/moon spawnMobHorde PURPLE");
        assertFalse(out.contains("lightning"));
        List<Mob> horde = horde(game);
        assertEquals(1, horde.size());
        // A distance of 0 means the single mob stands at the player's exact position.
        assertEquals(0.0, horde.get(0).m_20270_(game.player), 0.001);
    }

    @Test
    void aHordeMobsHitGivesItsDebuffs() {
        Game game = new Game(dir);
        game.run("/moon spawnMobHorde CRIMSON");
        Mob mob = horde(game).get(0);
        // BloodMoonDebuffs holds an effect id, and the assertion below resolves that id through
        // the mob-effect registry.
        String debuff = mob.getPersistentData().m_128461_("BloodMoonDebuffs");
        game.run("hurt 2 " + ForgeRegistries.ENTITY_TYPES.getKey(mob.getType()));
        assertTrue(game.player.m_21023_(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(debuff))), debuff);
    }

    @Test
    void killingAHordeMobDropsTheMoonsItemsAndScalesItsExperience() {
        Game game = new Game(dir);
        // The edited diamond entry becomes 100:2:2:1, so exactly two diamonds are expected in the
        // drop output.
        game.config("bloodmoon-common.toml", "\"minecraft_diamond:10:1:2:2\"", "\"minecraft_diamond:100:2:2:1\"");
        game.run("/moon start purple", "/moon spawnMobHorde PURPLE");
        Mob mob = horde(game).get(0);
        String out = game.run("attack " + ForgeRegistries.ENTITY_TYPES.getKey(mob.getType()));
        assertTrue(out.contains("item 2 minecraft:diamond"), out);
        assertEquals(10, game.player.totalExperience, "purple doubles the 5 experience");
    }

    @Test
    void dropRulesForStepsRangesAndChance() {
        Game game = new Game(dir);
        // Each replacement entry tests one rule: emerald has steps of 0, diamond has the inverted
        // range 5 to 2, gold has chance 0, and the last names an item that doesn't exist.
        game.config("bloodmoon-common.toml", "[\"minecraft_rotten_flesh:12:1:3:5\", \"minecraft_iron_ingot:50:1:2:2\"]",
                "[\"minecraft_emerald:100:3:6:0\", \"minecraft_diamond:100:5:2:3\", \"minecraft_gold_ingot:0:1:1:1\", \"minecraft_nothing:100:1:1:1\"]");
        game.run("/moon start crimson", "/moon spawnMobHorde CRIMSON");
        String out = game.run("attack " + ForgeRegistries.ENTITY_TYPES.getKey(horde(game).get(0).getType()));
        assertTrue(out.contains("item 3 minecraft:emerald"), "steps below 1 give the minimum: " + out);
        assertTrue(out.contains("item 1 minecraft:diamond"), "an inverted range gives one: " + out);
        // A chance of 0 must never drop, even though its range of 1 to 1 would give one ingot.
        assertFalse(out.contains("gold_ingot"), out);
    }

    @Test
    void templateParsing() {
        Game game = new Game(dir);
        // These are rejected: a template with too few fields, an unknown mob, WOLF, a non-numeric
        // count and LIGHTNING_BOLT.
        for (String bad : List.of("ZOMBIE:1", "UNKNOWN_MOB:1:NONE:0:1:NONE:0:1", "WOLF:1:NONE:0:1:NONE:0:1",
                "ZOMBIE:x:NONE:0:1:NONE:0:1", "LIGHTNING_BOLT:1:NONE:0:1:NONE:0:1")) {
            assertTrue(HordeTemplate.fromString(bad, game.overworld).isEmpty(), bad);
        }
        // The unknown buff "bogus" is left out while STRENGTH is kept, and the amplifier field of
        // 2 is stored as 1.
        HordeTemplate template = HordeTemplate.fromString("ZOMBIE:3-5:STRENGTH,bogus:100:2:NONE:0:1", game.overworld).orElseThrow();
        assertEquals(List.of(MobEffects.f_19600_), template.getMobBuffs());
        assertEquals(1, template.getMobBuffAmplifier());
        assertTrue(template.getPlayerDebuffs().isEmpty());
        // A namespaced mob id parses even though its colon adds one more piece to the fields.
        assertEquals(EntityType.ZOMBIE, HordeTemplate.fromString("minecraft:zombie:2:NONE:0:1:NONE:0:1", game.overworld).orElseThrow().getMobType());
        RandomSource random = RandomSource.create(1);
        // The fixed seed of 1 makes the 50 rolls repeatable, and each roll must fall in the
        // inclusive range 3 to 5.
        for (int i = 0; i < 50; i++) assertTrue(Set.of(3, 4, 5).contains(template.rollCount(random)));
    }
}
