// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

/** Holds the goals a mob is given; the stand-in runs no AI. */
public class GoalSelector {
    private final List<String> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(priority + ":" + goal);
    }

    @Override
    public String toString() {
        return goals.toString();
    }
}
