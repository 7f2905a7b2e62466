// Stand-in for Blaze3d (Minecraft 1.20.1), not the real renderer: only what the mod calls.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE, CYLINDER
}
