/*
 * Names the reasons a horde spawn can be requested, as MoonContext records.
 */
package com.garmefen.bloodmoonenhanced.core;

public class Enums {
    public enum HordeSpawnReason {
        MOON_EVENT, COMMAND, DEBUG, SYSTEM
    }
}
