/*
 * Moon variants, with NONE as a value beside the three colours.
 */
package com.garmefen.bloodmoonenhanced.enums;

public enum MoonType {
    NONE,
    CRIMSON,
    COBALT,
    PURPLE
}
