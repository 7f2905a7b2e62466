// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5.0F;

    public void m_38705_(int foodLevel) { // setFoodLevel
        this.foodLevel = foodLevel;
    }

    public void m_38717_(float saturation) { // setSaturation
        this.saturation = saturation;
    }

    public int getFoodLevel() {
        return foodLevel;
    }
}
