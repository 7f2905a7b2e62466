package com.garmefen.bloodmoonenhanced;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmefen.bloodmoonenhanced.data.MoonData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

/** The stand-in console on its own game folder, as the README starts it, with what it prints captured. */
final class Game {
    final Path dir;
    final Main console;
    final ServerPlayer player;
    final ServerLevel overworld;

    Game(Path dir) {
        this.dir = dir;
        console = new Main(dir);
        player = console.player;
        overworld = console.server.m_129880_(Level.f_46428_);
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) console.run(line);
        } finally {
            System.setOut(old);
        }
        System.out.print(out);
        return out.toString();
    }

    /** Edits a config file as a user would, then has the loader read the configs again. */
    void config(String file, String from, String to) {
        Path path = dir.resolve("config").resolve(file);
        try {
            String text = Files.readString(path);
            assertTrue(text.contains(from), from);
            Files.writeString(path, text.replace(from, to));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.load(dir);
    }

    MoonData moon() {
        return MoonData.get(overworld);
    }
}
