// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.core;

/** Only a type for registry keys here; the entries live in the stand-in's ForgeRegistry. */
public interface Registry<T> {
}
