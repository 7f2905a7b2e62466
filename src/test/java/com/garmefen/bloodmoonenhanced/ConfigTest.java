/*
 * Checks the two TOML config files, each test starting in a fresh temporary game folder. The first
 * start writes both files with their defaults and comments. Edited weights change the outcome of a
 * debug roll. Out-of-range or malformed values fall back to their defaults.
 */
package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void firstStartWritesDefaultsWithComments() throws Exception {
        new Game(dir);
        String common = Files.readString(dir.resolve("config/bloodmoon-common.toml"));
        assertTrue(common.contains("#Weight of Crimson Moon") && common.contains("crimsonMoonWeight = 50.0"), common);
        String kills = Files.readString(dir.resolve("config/bloodmoon-mobkill.toml"));
        assertTrue(kills.contains("#ACTION:PARAM:CHANCE (FROM 0.00 TO 100)") && kills.contains("crimsonPunishments = []"), kills);
    }

    @Test
    void editedWeightsAreReadBack() {
        Game game = new Game(dir);
        // With Cobalt and Purple both set to weight zero, every one of the 50 rolls must land on
        // Crimson, which reads as 100.00%.
        game.config("bloodmoon-common.toml", "crimsonMoonWeight = 50.0", "crimsonMoonWeight = 100.0");
        game.config("bloodmoon-common.toml", "cobaltMoonWeight = 45.0", "cobaltMoonWeight = 0.0");
        game.config("bloodmoon-common.toml", "purpleMoonWeight = 35.0", "purpleMoonWeight = 0.0");
        String out = game.run("/moon debug_roll 50");
        assertTrue(out.contains("Crimson: 50 (100.00%)"), out);
    }

    @Test
    void badValuesFallBackToTheirDefaults() {
        Game game = new Game(dir);
        // 500 is out of the accepted range, so the value read back is the default 45.0.
        game.config("bloodmoon-common.toml", "cobaltMoonWeight = 45.0", "cobaltMoonWeight = 500.0");
        // The replacement template has too few fields, so it is rejected and the first crimson
        // template keeps its default string.
        game.config("bloodmoon-common.toml", "\"ZOMBIE:2-4:STRENGTH,SPEED:18000:2:POISON:300:1\"", "\"ZOMBIE:1\"");
        assertEquals(45.0, ModConfig.Common.cobaltMoonWeight.get());
        assertEquals("ZOMBIE:2-4:STRENGTH,SPEED:18000:2:POISON:300:1", ModConfig.Common.crimsonHordeTemplates.get().get(0));
    }
}
