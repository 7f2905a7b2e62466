// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: inventory (the selected slot is the main hand), abilities, food and experience; respawns after death. */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public int experienceLevel;
    public int totalExperience;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    public Abilities m_150110_() { // getAbilities
        return abilities;
    }

    public FoodData m_36324_() { // getFoodData
        return foodData;
    }

    public boolean m_7500_() { // isCreative
        return abilities.f_35937_;
    }

    public boolean m_5833_() { // isSpectator; the console offers survival and creative only
        return false;
    }

    public void m_6749_(int levels) { // giveExperienceLevels
        experienceLevel += levels;
        System.out.println("[xp] " + name + " +" + levels + " levels, now level " + experienceLevel);
    }

    public void m_6756_(int points) { // giveExperiencePoints
        totalExperience += points;
        System.out.println("[xp] " + name + " +" + points + " experience points");
    }

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.m_6844_(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else super.m_8061_(slot, stack);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every hit on a creative player is refused here, out-of-world damage too; the game checks
        // the invulnerable ability and lets damage that bypasses invulnerability through.
        return !m_7500_() && super.m_6469_(source, amount);
    }

    @Override
    protected List<ItemEntity> dropsOnDeath() {
        List<ItemEntity> drops = new ArrayList<>();
        // Only the 36 main slots drop; armour and offhand stay in the equipment map, while the
        // game drops main, armour and offhand items unless the keepInventory rule is on, which
        // this stub never checks.
        for (ItemStack stack : inventory.items) {
            if (!stack.m_41619_()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
        }
        return drops;
    }

    @Override
    protected int experienceOnDeath(Player killer) {
        return Math.min(experienceLevel * 7, 100);
    }

    /** The inventory is gone with the body; the player respawns with fresh health, food and no effects. */
    @Override
    protected void afterDeath() {
        inventory.items.replaceAll(stack -> ItemStack.EMPTY);
        experienceLevel = 0;
        totalExperience = 0;
        getActiveEffectsMap().clear();
        clearFire();
        m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).removeModifiers();
        m_21153_(m_21233_());
        foodData.m_38705_(20);
        System.out.println("[respawn] " + name + " respawns");
    }

    @Override
    public String describe() {
        return super.describe() + " food " + foodData.getFoodLevel() + " level " + experienceLevel + " xp "
                + totalExperience + " hand " + inventory.getSelected() + (m_7500_() ? " creative" : " survival");
    }
}
