// Part of the stand-in for Brigadier used only to build and run the mod here; not the real library.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The suggestions that a builder collected; nothing here reads them back. */
public class Suggestions {
    public Suggestions(List<String> list) {
    }
}
