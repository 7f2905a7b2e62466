/*
 * Names the actions that can follow a mob kill, each flagged for whether it takes parameters.
 */
package com.garmefen.bloodmoonenhanced.enums;

public enum MobKillActions {
    DAMAGE (true), // damage
    IGNITE (true), // set on fire
    SPAWN_PHANTOM (false),
    SPAWN_CHARGED_CREEPER (false),
    SPAWN_WARDEN (false),
    HEAL(true),
    GIVE_LEVELS(true),
    SPAWN_GOLEM(false),
    EXTRA_HP(true),
    LAST_STAND(false);

    /**
     * Fixed per constant: false only for the four spawn actions and LAST_STAND.
     */
    private final boolean hasParameters;


    MobKillActions(boolean hasParameters) {
        this.hasParameters = hasParameters;
    }

    public boolean hasParameters() {
        return hasParameters;
    }
}
