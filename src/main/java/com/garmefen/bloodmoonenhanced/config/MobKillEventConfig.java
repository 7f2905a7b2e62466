/*
 * Builds the Forge config spec for what happens when a player kills a hostile mob, split by moon
 * colour. The static block runs the nested class's constructor through the builder once, when the
 * class loads, and keeps both the finished spec and the resulting value holder as constants.
 * Because both come from the same builder run, values read through MOB_KILL_EVENT are the ones the
 * spec loads. Each of the three moon sections holds two on/off toggles, both false by default, and
 * two string lists of action entries, both empty by default.
 */
package com.garmefen.bloodmoonenhanced.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

@Mod.EventBusSubscriber(modid = "bloodmoonenhanced", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MobKillEventConfig {
    /**
     * Spec object describing every key defined below; it is the right half of the pair built in
     * the static block.
     */
    public static final ForgeConfigSpec MOB_KILL_EVENT_CONFIG;

    /**
     * Value holder whose fields read the live config values; it is the left half of that same
     * pair.
     */
    public static final MobKillEvent MOB_KILL_EVENT;

    static {
        // configure hands the builder to the MobKillEvent constructor and returns the constructed
        // object together with the finished spec, so the holder's fields are already bound to the
        // spec's keys.
        Pair<MobKillEvent, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(MobKillEvent::new);
        MOB_KILL_EVENT_CONFIG = specPair.getRight();
        MOB_KILL_EVENT = specPair.getLeft();
    }

    /**
     * Its constructor runs once, from the static block; each field is a handle that returns the
     * current value of its key when read.
     */
    public static class MobKillEvent {
        /**
         * Crimson toggles and lists; the Cobalt and Purple groups below repeat the same four keys
         * with the same defaults and entry checks.
         */
        public final ForgeConfigSpec.BooleanValue enableCrimsonPunishmentsOnKilling;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> crimsonPunishments;
        public final ForgeConfigSpec.BooleanValue enableCrimsonBenefitsOnKilling;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> crimsonBenefits;

        public final ForgeConfigSpec.BooleanValue enableCobaltPunishmentsOnKilling;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> cobaltPunishments;
        public final ForgeConfigSpec.BooleanValue enableCobaltBenefitsOnKilling;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> cobaltBenefits;

        public final ForgeConfigSpec.BooleanValue enablePurplePunishmentsOnKilling;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> purplePunishments;
        public final ForgeConfigSpec.BooleanValue enablePurpleBenefitsOnKilling;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> purpleBenefits;

        public MobKillEvent(ForgeConfigSpec.Builder builder) {
            // Comment calls build up on the builder and are written with the next item it defines,
            // which is the Crimson section pushed below, so this whole help text appears once,
            // above that section.
            builder.comment("")
                    .comment("The configuration of what the moon will do when a player kills any hostile mob")
                    .comment("")
                    .comment("When you kill a mob, the mod can see and intercept that event, allowing you to control what the event will do.")
                    .comment("This happens regardless of the moon phase (crimson, cobalt or purple).")
                    .comment("You can apply debuffs, punishments, buffs, all of them together, just debuffs, just buffs, or leave it empty.")
                    .comment(" The choice is yours.");
            builder.comment("");

            builder.comment(" ================ READ ================")
                    .comment("Rewards and punishments are a mechanic that a player can obtain it by killing a mob.")
                    .comment("They are completely optional but configurable.")
                    .comment("The syntax is the follow:")
                    .comment("ACTION:PARAM:CHANCE (FROM 0.00 TO 100)")
                    .comment("There are two types of actions: those that have parameters and those that do not.")
                    .comment("The ones that have parameters are the ones that apply effects to the player.")
                    .comment("whereas actions that summon mobs or are special abilities does not have parameters.")
                    .comment("In that case, the syntax for an action without parameters is very simple.")
                    .comment("ACTION:CHANCE")
                    .comment("Heres 2 examples of each one:")
                    .comment("")
                    .comment("DAMAGE:2.50:0.99")
                    .comment("Output -> if chance hits 0.99 or less, the player will receive 2.50 damage")
                    .comment("SPAWN_PHANTOM:1.50")
                    .comment("Output -> a phantom that it will come out stronger depending on the moon.")
                    .comment("")
                    .comment("")
                    .comment("The actions are not free-form; you can only use the ones that are supported.")
                    .comment("The available actions are:")
                    .comment("PUNISHMENTS:")
                    .comment("- DAMAGE, double param in hearts (0.5 = half heart), applies damage to player")
                    .comment("- IGNITE, int param in seconds")
                    .comment("- SPAWN_PHANTOM, no params, spawns above the player")
                    .comment("- SPAWN_CHARGED_CREEPER, no params, spawns in front the player, has speed II")
                    .comment("Meanwhile, there are also benefits to use, the available benefits actions are:")
                    .comment("BENEFITS:")
                    .comment("- HEAL, double param, applies heal to the player")
                    .comment("- GIVE_LEVELS, int param in levels, gives xp levels to player (not xp points, if you put 1, The player will receive 1 full level")
                    .comment("- EXTRA_HP, double param in hearts (0.5 = half heart), gives extra hp to player until he dies")
                    .comment("- SPAWN_GOLEM, no params, spawns a golem near you that it will help you during the night, with more life and attack, don't hit him")
                    .comment("- LAST_STAND, no params, this is a special ability, when you take a fatal blow or have fewer than 3 hearts")
                    .comment("You will fully replenish your health and hunger, gain Absorption II")
                    .comment("Strength II, Speed II, and Resistance II effects during 10 seconds, and knock back nearby mobs")
                    .comment("It is consumed automatically and can only be obtained once per moon.")
                    .comment("It is obtained by killing mobs during the moon, make sure that you wrote it in benefits list if you want to survive")
                    .comment("");

            // push opens a named section whose keys nest under it until the matching pop; the
            // header text is used as the section name exactly as written.
            builder.push("========= Crimson ========");
            // A pending comment attaches to the next defined key only, so this line is written
            // above the punishments toggle and not above the benefits toggle.
            builder.comment("put true if you want to enable punishments or benefits");
            enableCrimsonPunishmentsOnKilling = builder.define("enableCrimsonPunishmentsOnKilling", false);
            enableCrimsonBenefitsOnKilling = builder.define("enableCrimsonBenefitsOnKilling", false);
            builder.comment("Punishments that may be executed when killing a hostile mob.");
            // Each entry must be a String whose colon split gives at least two pieces.
            // DAMAGE:2.50:0.99 gives three and SPAWN_PHANTOM:1.50 gives two, and both pass; HEAL
            // gives one and is rejected, and so is DAMAGE: because split drops the trailing empty
            // piece. Action names and numbers are not checked here.
            crimsonPunishments = builder
                    .defineListAllowEmpty(List.of("crimsonPunishments"), List::of, o -> o instanceof String s && s.split(":").length >= 2);
            // Chaining comment straight into this definition has the same effect as the separate
            // comment call before the punishments list.
            crimsonBenefits = builder.comment("Benefits that may be executed when killing a hostile mob.")
                    .defineListAllowEmpty(List.of("crimsonBenefits"), List::of, o -> o instanceof String s && s.split(":").length >= 2);
            // pop closes the Crimson section; without it the Cobalt section would nest inside
            // Crimson.
            builder.pop();

            // Same layout as Crimson; each key name carries its colour, so no key is shared
            // between sections.
            builder.push("========= Cobalt ========");
            builder.comment("put true if you want to enable punishments or benefits");
            enableCobaltPunishmentsOnKilling = builder.define("enableCobaltPunishmentsOnKilling", false);
            enableCobaltBenefitsOnKilling = builder.define("enableCobaltBenefitsOnKilling", false);
            builder.comment("Punishments that may be executed when killing a hostile mob.");
            cobaltPunishments = builder
                    .defineListAllowEmpty(List.of("cobaltPunishments"), List::of, o -> o instanceof String s && s.split(":").length >= 2);
            cobaltBenefits = builder.comment("Benefits that may be executed when killing a hostile mob.")
                    .defineListAllowEmpty(List.of("cobaltBenefits"), List::of, o -> o instanceof String s && s.split(":").length >= 2);
            builder.pop();

            // Same layout again, closed by its own pop so the builder ends at the top level.
            builder.push("========= Purple ========");
            builder.comment("put true if you want to enable punishments or benefits");
            enablePurplePunishmentsOnKilling = builder.define("enablePurplePunishmentsOnKilling", false);
            enablePurpleBenefitsOnKilling = builder.define("enablePurpleBenefitsOnKilling", false);
            builder.comment("Punishments that may be executed when killing a hostile mob.");
            purplePunishments = builder
                    .defineListAllowEmpty(List.of("purplePunishments"), List::of, o -> o instanceof String s && s.split(":").length >= 2);
            purpleBenefits = builder.comment("Benefits that may be executed when killing a hostile mob.")
                    .defineListAllowEmpty(List.of("purpleBenefits"), List::of, o -> o instanceof String s && s.split(":").length >= 2);
            builder.pop();
        }
    }
}
