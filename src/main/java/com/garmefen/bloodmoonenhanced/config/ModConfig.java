/*
 * Declares a Forge common config spec for three special moon types (Crimson, Cobalt, Purple) and
 * exposes each setting as a static value handle. A static initializer runs the builder once, and
 * the Common constructor records every entry in order, which fixes both the file layout and each
 * key's dotted path. The push and pop calls group entries into sections, while the comment calls
 * supply the text written above them. Other code reads a setting through the static handle, for
 * example Common.crimsonMoonWeight.get(), after the spec has been registered and the file loaded.
 */
package com.garmefen.bloodmoonenhanced.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds only the built spec and the Common instance. Both are final and are set exactly once when
 * the class initializes.
 */
@Mod.EventBusSubscriber(modid = "bloodmoonenhanced", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {

    /**
     * The built spec that has to be registered with the mod loader. Until that file is loaded, the
     * value handles below hold no loaded values, and Forge refuses a get() call made before
     * loading.
     */
    public static final ForgeConfigSpec COMMON_CONFIG;
    /**
     * Kept so that a reference to the Common instance exists. The settings themselves live in
     * static fields of Common, so readers go through Common and not through this object.
     */
    public static final Common COMMON;

    static {
        // configure() creates a fresh builder, runs Common::new on it, which records every entry,
        // and then builds the spec. The pair carries the Common instance on the left and the spec
        // on the right.
        Pair<Common, ForgeConfigSpec> specPair =
                new ForgeConfigSpec.Builder().configure(Common::new);

        COMMON_CONFIG = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    /**
     * Every handle is declared static but is assigned inside the instance constructor.
     * Constructing Common a second time would therefore replace every handle with one bound to a
     * new spec.
     */
    public static class Common {

        /**
         * Each field stores a handle and not a value. Calling get() returns the current loaded
         * value, limited to the range given in its define call.
         */
        public static ForgeConfigSpec.DoubleValue crimsonMoonWeight;
        public static ForgeConfigSpec.DoubleValue cobaltMoonWeight;
        public static ForgeConfigSpec.DoubleValue purpleMoonWeight;
        public static ForgeConfigSpec.BooleanValue fixedDaysUntilSpecial;
        public static ForgeConfigSpec.BooleanValue rangedDaysUntilSpecial;
        public static ForgeConfigSpec.IntValue moonIntervalDays;
        public static ForgeConfigSpec.IntValue minMoonIntervalDays;
        public static ForgeConfigSpec.IntValue maxMoonIntervalDays;
        public static ForgeConfigSpec.IntValue crimsonMinHordeIntervalSeconds;
        public static ForgeConfigSpec.IntValue crimsonMaxHordeIntervalSeconds;
        public static ForgeConfigSpec.IntValue cobaltMinHordeIntervalSeconds;
        public static ForgeConfigSpec.IntValue cobaltMaxHordeIntervalSeconds;
        public static ForgeConfigSpec.IntValue purpleMinHordeIntervalSeconds;
        public static ForgeConfigSpec.IntValue purpleMaxHordeIntervalSeconds;
        /**
         * List entries are kept as raw strings, and the validators in the constructor check them
         * only by field count. Parsing each entry into mobs, effects or drops is left to whoever
         * reads the list.
         */
        public static ForgeConfigSpec.ConfigValue<List<? extends String>> crimsonHordeTemplates;
        public static ForgeConfigSpec.ConfigValue<List<? extends String>> cobaltHordeTemplates;
        public static ForgeConfigSpec.ConfigValue<List<? extends String>> purpleHordeTemplates;
        public static ForgeConfigSpec.ConfigValue<List<? extends String>> crimsonHordeDrops;
        public static ForgeConfigSpec.ConfigValue<List<? extends String>> cobaltHordeDrops;
        public static ForgeConfigSpec.ConfigValue<List<? extends String>> purpleHordeDrops;
        public static ForgeConfigSpec.DoubleValue hordeSpawnRadius;
        public static ForgeConfigSpec.IntValue crimsonMinHordeMobs;
        public static ForgeConfigSpec.IntValue crimsonMaxHordeMobs;
        public static ForgeConfigSpec.IntValue cobaltMinHordeMobs;
        public static ForgeConfigSpec.IntValue cobaltMaxHordeMobs;
        public static ForgeConfigSpec.IntValue purpleMinHordeMobs;
        public static ForgeConfigSpec.IntValue purpleMaxHordeMobs;
        public static ForgeConfigSpec.BooleanValue crimsonEquipment;
        public static ForgeConfigSpec.BooleanValue cobaltEquipment;
        public static ForgeConfigSpec.BooleanValue purpleEquipment;
        public static ForgeConfigSpec.BooleanValue crimsonEnchants;
        public static ForgeConfigSpec.BooleanValue cobaltEnchants;
        public static ForgeConfigSpec.BooleanValue purpleEnchants;
        public static ForgeConfigSpec.DoubleValue crimsonDamageMultiplier;
        public static ForgeConfigSpec.DoubleValue cobaltDamageMultiplier;
        public static ForgeConfigSpec.DoubleValue purpleDamageMultiplier;
        public static ForgeConfigSpec.DoubleValue crimsonExpMultiplier;
        public static ForgeConfigSpec.DoubleValue cobaltExpMultiplier;
        public static ForgeConfigSpec.DoubleValue purpleExpMultiplier;
        public static ForgeConfigSpec.DoubleValue crimsonHealthMultiplier;
        public static ForgeConfigSpec.DoubleValue cobaltHealthMultiplier;
        public static ForgeConfigSpec.DoubleValue purpleHealthMultiplier;
        public static ForgeConfigSpec.BooleanValue creepersAlwaysSpawnCharged;
        public static ForgeConfigSpec.DoubleValue creeperExplosionPower;
        public static ForgeConfigSpec.BooleanValue canCreeperSpawnWithInvisibility;
        public static ForgeConfigSpec.IntValue crimsonTotemFailChance;
        public static ForgeConfigSpec.IntValue cobaltTotemFailChance;
        public static ForgeConfigSpec.IntValue purpleTotemFailChance;

        /**
         * The order of calls matters here. The text gathered by comment() is attached to the next
         * entry defined or the next section pushed, and each pop closes the most recent push. As a
         * result, the keys below take paths such as general.hordes.Crimson.hordeTemplates.
         */
        public Common(ForgeConfigSpec.Builder builder) {

            // ===== General Settings =====
            builder.comment("BloodMoon Enhanced general configuration")
                    .push("general");

            // Empty strings become blank comment lines. This whole block is attached to
            // crimsonMoonWeight, because that is the next entry defined.
            builder.comment("─────────────────────────────────────────────────────────────")
                    .comment("                  MOON TYPE WEIGHTS")
                    .comment("─────────────────────────────────────────────────────────────")
                    .comment("")
                    .comment("Controls the weight of each special moon type appearing.")
                    .comment("Higher values increase the chance of that moon type.")
                    .comment("Values can range from 0.0 to 100.0.")
                    .comment("")
                    .comment("Examples:")
                    .comment("  crimsonMoonWeight = 77.0  → High Crimson chance")
                    .comment("  cobaltMoonWeight  = 19.0  → Medium Cobalt chance")
                    .comment("  purpleMoonWeight  = 4.0   → Low Purple chance")
                    .comment("")
                    .comment("Weights do not need to add up to 100.")
                    .comment("The system automatically normalizes the values.")
                    .comment("")
                    .comment("Examples:")
                    .comment("  100 / 0 / 0   → Only Crimson Moons")
                    .comment("  0 / 100 / 0   → Only Cobalt Moons")
                    .comment("  0 / 0 / 100   → Only Purple Moons");

            // The defaults 50, 45 and 35 add up to 130, not 100. That fits the note above that the
            // weights are relative, and each weight is limited to 0.0..100.0.
            crimsonMoonWeight = builder
                    .comment("Weight of Crimson Moon")
                    .defineInRange("crimsonMoonWeight", 50.0, 0.0, 100.0);

            cobaltMoonWeight = builder
                    .comment("Weight of Cobalt Moon")
                    .defineInRange("cobaltMoonWeight", 45.0, 0.0, 100.0);

            purpleMoonWeight = builder
                    .comment("Weight of Purple Moon")
                    .defineInRange("purpleMoonWeight", 35.0, 0.0, 100.0);

            // This banner is attached to fixedDaysUntilSpecial. The leading slashes are part of
            // the comment text and appear as written in the file.
            builder.comment("// ─────────────────────────────────────────────────────────────")
                    .comment("//                      SPECIAL MOON CYCLE")
                    .comment("// ─────────────────────────────────────────────────────────────")
                    .comment("");

            // The two mode switches are independent booleans. Nothing here prevents both from
            // being true or both from being false, so the rule for choosing a mode lives wherever
            // they are read.
            fixedDaysUntilSpecial = builder.comment("Uses a fixed amount of days between Blood Moons")
                            .define("fixedDaysUntilSpecial", false);

            rangedDaysUntilSpecial = builder.comment("Uses a random range of days between Blood Moons")
                            .define("rangedDaysUntilSpecial", true);

            // This setting is limited to 1..60 days and defaults to 3. According to its own text,
            // it applies only when the fixed mode is chosen.
            moonIntervalDays = builder
                    .comment("Days between special moon events (roll happens 1 day before)")
                    .comment("Used when fixedDaysUntilSpecial is enabled")
                    .defineInRange("moonIntervalDays", 3, 1, 60);

            // Minimum and maximum are each limited to 1..60 on their own. The spec does not
            // require min <= max, so a file holding 10 and 3 still loads.
            minMoonIntervalDays = builder.comment("Define a range between a minimum and maximum number of days to obtain a random interval for the next event.")
                    .comment("Used when rangedDaysUntilSpecial is enabled")
                    .defineInRange("minMoonIntervalDays",1,1,60);

            // No comment() precedes this define, so the maximum has no comment line of its own in
            // the file.
            maxMoonIntervalDays = builder.defineInRange("maxMoonIntervalDays",3,1,60);

            // Because no pop follows the general push, this section nests under general. Every key
            // defined from here on sits under general.hordes.
            builder.comment("=== Horde Settings ===")
                    .push("hordes");

            builder.comment("// ─────────────────────────────────────────────────────────────")
                    .comment("//                      SPAWN RADIUS")
                    .comment("// ─────────────────────────────────────────────────────────────")
                    .comment("");

            // The default of 15.0 lies within the allowed range of 10.0..30.0.
            hordeSpawnRadius = builder.comment("Radius around the player where horde mobs can spawn.")
                    .comment("Mobs will spawn around the player at approximately this distance.")
                    .comment("Recommended: 20-40 blocks to surround without being too close")
                    .defineInRange("hordeSpawnRadius", 15.0, 10.0, 30.0);

            builder.comment("// ─────────────────────────────────────────────────────────────")
                    .comment("//                          OTHER")
                    .comment("// ─────────────────────────────────────────────────────────────")
                    .comment("");

            // When false, creepers from hordes are not forced to spawn charged. The explosion
            // power below depends on this flag.
            creepersAlwaysSpawnCharged = builder.comment("Allows creepers spawned by hordes to appear charged")
                    .comment("Charged creepers greatly increase the danger of horde attacks.")
                    .define("creepersAlwaysSpawnCharged", false);

            // The lower bound equals the default, 3.0, so this setting can only raise the
            // explosion power, up to 30.0.
            creeperExplosionPower = builder.comment("Explosion power used by charged creepers spawned during hordes.")
                    .comment("Only affects creepers if creepersAlwaysSpawnCharged is enabled.")
                    .defineInRange("creeperExplosionPower", 3.0, 3.0, 30.0);

            canCreeperSpawnWithInvisibility = builder.comment("50% chance for spawned creepers to have invisibility.")
                            .define("canCreeperSpawnWithInvisibility", false);

            // These comment lines, and the mob and drop format notes that follow, have no define
            // between them. All of them gather onto the Crimson section pushed below.
            builder.comment("─────────────────────────────────────────────────────────────")
                    .comment("                TEMPLATES OF MOBS AND DROPS")
                    .comment("─────────────────────────────────────────────────────────────");
            builder.comment("");

            builder.comment("")
                    .comment("─────────────────────────────────────────────────────────────")
                    .comment("                     MOB TEMPLATES")
                    .comment("─────────────────────────────────────────────────────────────");
            builder.comment("");

            builder.comment("=== List of possible mob templates for hordes ===");
            builder.comment("");

            builder.comment("Format:");
            // The eight fields are separated by ':'. Within a field, several effects are separated
            // by ','.
            builder.comment("MOB_TYPE : COUNT-RANGE : MOB_EFFECTS : EFFECT_DURATION : EFFECT_LEVEL : PLAYER_EFFECT : EFFECT_DURATION : EFFECT_LEVEL");

            builder.comment("1. Mob Type: it's the entity type (zombies, skeletons, wither skeletons, etc");
            builder.comment("2. Count - Range: amount of mob spawned (min-max)");
            builder.comment("3. Mob Effects: Effects applied to the spawned mobs (preferably buffs)");
            builder.comment("4. Effect Duration: the duration in ticks (1 second = 20 ticks)");
            builder.comment("5. Effect level: the level effect (2 = Effect II");
            builder.comment("6. Player Effect: the applied effect when a mob hit a player (preferably debuffs)");
            builder.comment("7. Effect Duration: the duration in ticks (1 second  = 20 ticks");
            builder.comment("8. Effect Level: the level effect");
            builder.comment("");
            builder.comment("Example: ");
            builder.comment("ZOMBIE:1-4:STRENGTH,SPEED:12000:2:POISON,WITHER:200:1")
                    .comment(" Output → 1..4 Zombies with Strength II & Speed II for 10min, apply Poison II & Wither II to player for 10s");
            builder.comment("Leave empty sections with NONE if no effects wanted");
            builder.comment("Multiple effects separated by comma, no spaces");
            // The list validators below only check that an entry has at least 8 colon-separated
            // parts. They do not check that each part is well formed.
            builder.comment("You must specify all 8 parts of the format, if you don't, the mob will not appear");
            builder.comment("");

            builder.comment("Drops list for hordes");
            builder.comment("as same as mob format, the drop format is the next");
            // Drop entries use the same ':' separator, which gives five fields.
            builder.comment("ITEM_ID:CHANCE:MIN COUNT:MAX COUNT:AMOUNT_STEPS");
            builder.comment("");
            builder.comment("1. Item ID: the minecraft:item that appears in the game, you can see it with advance information (F3 + H)");
            builder.comment("2. Chance: the % of spawn");
            builder.comment("3. Min Count: minimum of dropped items");
            builder.comment("4. Max Count: maximum of dropped items");
            builder.comment("5. Amount Steps: defines how many possible drop amounts exist between MIN_COUNT and MAX_COUNT.");
            builder.comment("The mod divides the amount range into several steps and randomly selects one.");
            builder.comment("");
            builder.comment("example:");
            builder.comment("minecraft_diamond:25:3:10:3 -> drops");
            builder.comment("Possible amounts:");
            builder.comment("Level 1 → 3 diamonds");
            builder.comment("Level 2 → 6 diamonds");
            builder.comment("Level 3 → 10 diamonds");
            builder.comment("");
            builder.comment("Higher values create more possible drop amounts between the minimum and maximum.");

            builder.comment("IMPORTANT:");
            // The colon already separates fields, so a namespaced ID such as minecraft:diamond
            // would split into two fields and push every later field one place to the right. For
            // that reason, IDs are written with '_' instead.
            builder.comment("Use item IDs without '.' ");
            builder.comment("Incorrect: minecraft:diamond");
            builder.comment("Correct: minecraft_diamond");
            builder.comment("Correct: minecraft_diamond_axe");

            builder.comment("");
            builder.comment("Note:");
            builder.comment("Each moon type has independent settings.");
            builder.comment("Mob templates, drops, intervals, damage multipliers, experience multipliers, and other values can be configured separately.");
            builder.comment("Take your time configuring or let it by default");

            // ===== Crimson Settings =====
            builder.comment("========== Crimson Moon Settings ==========")
                    .push("Crimson");

            // The validator accepts only Strings that split on ':' into at least 8 parts. For
            // example, "ZOMBIE:2-4:STRENGTH,SPEED:18000:2:POISON:300:1" gives 8 parts.
            // String.split drops trailing empty parts, so an entry ending in ':' counts one part
            // fewer. Here 18000 ticks is 900 seconds, or 15 minutes, of Strength and Speed.
            crimsonHordeTemplates = builder
                    .comment("Mob templates used to create Crimson Moon hordes.")
                    .comment("Each entry defines a mob type, amount range, effects and player debuffs.")
                    .comment("Format:")
                    .comment("MOB:MIN-MAX:MOB_EFFECTS:DURATION:LEVEL:PLAYER_EFFECTS:DURATION:LEVEL")
                    .comment("")
                    .defineList(
                            "hordeTemplates",
                            List.of(
                                    "ZOMBIE:2-4:STRENGTH,SPEED:18000:2:POISON:300:1",
                                    "SKELETON:2-5:STRENGTH:12000:1:WEAKNESS:200:0"
                            ),
                            obj -> obj instanceof String s && s.split(":").length >= 8
                    );

            // This two-line comment is attached to crimsonMinHordeMobs, the next entry defined.
            // The max entry gets no text of its own.
            builder.comment("Minimum and maximum number of mobs spawned in each horde.")
                    .comment("The final amount is randomly selected between these values.");
            crimsonMinHordeMobs = builder.defineInRange(
                    "crimsonMinHordeMobs",
                    5,
                    1,
                    50
            );

            // The lower bound is read from crimsonMinHordeMobs.getDefault(), which is 5, once
            // while the spec is built. It is fixed at that point and does not follow an edited
            // min, so the allowed range for this value is 5..50.
            crimsonMaxHordeMobs = builder.defineInRange(
                    "crimsonMaxHordeMobs",
                    10,
                    crimsonMinHordeMobs.getDefault(),
                    50
            );

            // Drop entries need at least 5 colon-separated parts. For example,
            // "minecraft_rotten_flesh:12:1:3:5" gives exactly 5.
            crimsonHordeDrops = builder
                    .comment("Custom drops from mobs spawned during Crimson Moon hordes.")
                    .comment("Format:")
                    .comment(" ITEM_ID:CHANCE:MIN_COUNT:MAX_COUNT:AMOUNT_STEPS")
                    .defineList(
                            "hordeDrops",
                            List.of(
                                    "minecraft_rotten_flesh:12:1:3:5",
                                    "minecraft_iron_ingot:50:1:2:2"
                            ),
                            obj -> obj instanceof String s && s.split(":").length >= 5
                    );

            // The keys hordeMinIntervalSeconds and hordeMaxIntervalSeconds repeat in each moon
            // section. They stay distinct because each lives under its own pushed path. Min is
            // limited to 10..120 and max to 10..130, so neither is tied to the other.
            crimsonMinHordeIntervalSeconds = builder.comment("Minimum time between horde spawns in seconds")
                    .defineInRange("hordeMinIntervalSeconds", 20, 10, 120);

            crimsonMaxHordeIntervalSeconds = builder.comment("Maximum time between horde spawns in seconds.")
                    .comment("The actual interval is randomly chosen between minimum and maximum.")
                    .defineInRange("hordeMaxIntervalSeconds", 40, 10, 130);

            // Equipment and enchants are separate flags, and both default to false. Nothing here
            // makes enchants depend on equipment being on.
            crimsonEquipment = builder.comment("Crimson mobs will use armor (leather, chainmail)")
                    .define("equipment", false);

            crimsonEnchants = builder.comment("Crimson mobs will have armor and weapon enchanted (level I to III)")
                    .define("enchants", false);

            // The multipliers all have a lower bound of 1.0, so a config can only keep or raise
            // damage, experience and health, never lower them.
            crimsonDamageMultiplier = builder
                    .comment("Damage multiplier applied to Crimson horde mobs.")
                    .comment("Example: 2.0 = double damage.")
                    .defineInRange("damageMultiplier", 1.0, 1.0, 100.0);

            crimsonExpMultiplier = builder
                    .comment("Experience multiplier from Crimson horde mobs.")
                    .comment("Example: 2.0 = double experience.")
                    .defineInRange("expMultiplier", 1.0, 1.0, 100.0);

            // Crimson's default of 1.1 is the only default multiplier here that is not 1.0 for
            // this moon.
            crimsonHealthMultiplier = builder
                    .comment("Health multiplier applied to Crimson horde mobs.")
                    .comment("Example: 2.0 = double health.")
                    .defineInRange("healthMultiplier", 1.1, 1.0, 150.0);

            // The value is a whole-number percentage from 0 to 100, with a default of 1.
            crimsonTotemFailChance = builder.comment("Chance for Totems of Undying to fail during Crimson Moon.")
                    .comment("Value is a percentage from 0 to 100.")
                    .comment("Example: 25 = 25% chance to fail.")
                    .defineInRange("crimsonTotemFailChance",1,0,100);

            // This pop closes only the Crimson section, so the Cobalt push that follows sits
            // beside Crimson under general.hordes.
            builder.pop();

            // ===== Cobalt Settings =====
            builder.comment("========== Cobalt Moon Settings ==========")
                    .push("Cobalt");

            // The validator follows the same rule as Crimson, at least 8 ':' parts. For example,
            // "WITHER_SKELETON:3-5:RESISTANCE:18000:2:WITHER:500:2" gives 8.
            cobaltHordeTemplates = builder
                    .comment("Mob templates used to create Cobalt Moon hordes.")
                    .comment("Each entry defines a mob type, amount range, effects and player debuffs.")
                    .comment("Format:")
                    .comment("MOB:MIN-MAX:MOB_EFFECTS:DURATION:LEVEL:PLAYER_EFFECTS:DURATION:LEVEL")
                    .comment("")
                    .defineList(
                            "hordeTemplates",
                            List.of(
                                    "ZOMBIE:1-5:STRENGTH,SPEED:20000:1:POISON:400:2",
                                    "SKELETON:2-5:STRENGTH:15000:1:WEAKNESS:300:0",
                                    "WITHER_SKELETON:3-5:RESISTANCE:18000:2:WITHER:500:2"
                            ),
                            obj -> obj instanceof String s && s.split(":").length >= 8
                    );

            builder.comment("Minimum and maximum number of mobs spawned in each horde.")
                    .comment("The final amount is randomly selected between these values.");
            // This range, 1..50, matches the Crimson minimum.
            cobaltMinHordeMobs = builder.defineInRange(
                    "cobaltMinHordeMobs",
                    5,
                    1,
                    50
            );

            // The lower bound comes from crimsonMinHordeMobs.getDefault(), which is 5, not from
            // cobaltMinHordeMobs. The accepted range is therefore 5..50 no matter what either min
            // is set to.
            cobaltMaxHordeMobs = builder.defineInRange(
                    "cobaltMaxHordeMobs",
                    10,
                    crimsonMinHordeMobs.getDefault(),
                    50
            );

            // The drop validator needs at least 5 ':' parts, the same as Crimson. For example,
            // "minecraft_gold_ingot:50:1:2:3" gives 5.
            cobaltHordeDrops = builder
                    .comment("Custom drops from mobs spawned during Cobalt Moon hordes.")
                    .comment("Format:")
                    .comment(" ITEM_ID:CHANCE:MIN_COUNT:MAX_COUNT:AMOUNT_STEPS")
                    .defineList(
                            "hordeDrops",
                            List.of(
                                    "minecraft_iron_ingot:20:1:3:4",
                                    "minecraft_gold_ingot:50:1:2:3"
                            ),
                            obj -> obj instanceof String s && s.split(":").length >= 5
                    );

            // Cobalt's limits are narrower than Crimson's, with min at 10..90 and max at 10..100.
            // The defaults are 40 and 60.
            cobaltMinHordeIntervalSeconds = builder.comment("Minimum time between horde spawns in seconds")
                    .defineInRange("hordeMinIntervalSeconds", 40, 10, 90);

            cobaltMaxHordeIntervalSeconds = builder.comment("Maximum time between horde spawns in seconds.")
                    .comment("The actual interval is randomly chosen between minimum and maximum.")
                    .defineInRange("hordeMaxIntervalSeconds", 60, 10, 100);

            cobaltEquipment = builder.comment("Cobalt moon mobs will use armor (iron, diamond)")
                    .define("equipment", false);

            cobaltEnchants = builder.comment("Cobalt moon mobs will use enchants (level III to IV)")
                    .define("enchants", false);

            // Cobalt's defaults of 1.5 for damage, experience and health sit above Crimson's. The
            // upper bound for health is 250.0.
            cobaltDamageMultiplier = builder
                    .comment("Damage multiplier applied to Cobalt horde mobs.")
                    .comment("Example: 2.0 = double damage.")
                    .defineInRange("damageMultiplier", 1.5, 1.0, 100.0);

            cobaltExpMultiplier = builder
                    .comment("Experience multiplier from Cobalt horde mobs.")
                    .comment("Example: 2.0 = double experience.")
                    .defineInRange("expMultiplier", 1.5, 1.0, 100.0);

            cobaltHealthMultiplier = builder
                    .comment("Health multiplier applied to Cobalt horde mobs.")
                    .comment("Example: 2.0 = double health.")
                    .defineInRange("healthMultiplier", 1.5, 1.0, 250.0);

            cobaltTotemFailChance = builder.comment("Chance for Totems of Undying to fail during Cobalt Moon.")
                    .comment("Value is a percentage from 0 to 100.")
                    .comment("Example: 50 = 50% chance to fail.")
                    .defineInRange("cobaltTotemFailChance",3,0,100);

            // This closes Cobalt and returns to general.hordes. The Purple push that follows uses
            // the lowercase key "purple", unlike the capitalised Crimson and Cobalt keys.
            builder.pop();

            // ===== Purple Settings =====
            builder.comment("======== Purple Moon Settings ========")
                    .push("purple");

            // Same 8-part validator. "SKELETON:4-8:STRENGTH:20000:1:WEAKNESS:400:0" splits into 8
            // parts.
            purpleHordeTemplates = builder
                    .comment("Mob templates used to create Purple Moon hordes.")
                    .comment("Each entry defines a mob type, amount range, effects and player debuffs.")
                    .comment("Format:")
                    .comment("MOB:MIN-MAX:MOB_EFFECTS:DURATION:LEVEL:PLAYER_EFFECTS:DURATION:LEVEL")
                    .comment("")
                    .defineList(
                            "hordeTemplates",
                            List.of(
                                    "ZOMBIE:3-6:STRENGTH,SPEED:25000:1:POISON:600:3",
                                    "SKELETON:4-8:STRENGTH:20000:1:WEAKNESS:400:0",
                                    "WITHER_SKELETON:1-4:RESISTANCE:22000:3:WITHER:600:3"
                            ),
                            obj -> obj instanceof String s && s.split(":").length >= 8
                    );

            builder.comment("Minimum and maximum number of mobs spawned in each horde.")
                    .comment("The final amount is randomly selected between these values.");
            purpleMinHordeMobs = builder.defineInRange(
                    "purpleMinHordeMobs",
                    5,
                    1,
                    50
            );

            // As with Cobalt, the lower bound is the Crimson min's default of 5, which gives a
            // range of 5..50.
            purpleMaxHordeMobs = builder.defineInRange(
                    "purpleMaxHordeMobs",
                    10,
                    crimsonMinHordeMobs.getDefault(),
                    50
            );

            // Same 5-part drop validator. "minecraft_netherite_ingot:50:1:1:1" gives 5 parts, with
            // min and max both set to 1.
            purpleHordeDrops = builder
                    .comment("Custom drops from mobs spawned during Purple Moon hordes.")
                    .comment("Format:")
                    .comment(" ITEM_ID:CHANCE:MIN_COUNT:MAX_COUNT:AMOUNT_STEPS")
                    .defineList(
                            "hordeDrops",
                            List.of(
                                    "minecraft_diamond:10:1:2:2",
                                    "minecraft_netherite_ingot:50:1:1:1"
                            ),
                            obj -> obj instanceof String s && s.split(":").length >= 5
                    );

            // Purple's minimum and maximum both start at 15 rather than 10, ranging 15..70 and
            // 15..80. The defaults are 30 and 40.
            purpleMinHordeIntervalSeconds = builder.comment("Minimum time between horde spawns in seconds")
                    .defineInRange("hordeMinIntervalSeconds", 30, 15, 70);

            purpleMaxHordeIntervalSeconds = builder.comment("Maximum time between horde spawns in seconds")
                    .comment("The actual interval is randomly chosen between minimum and maximum.")
                    .defineInRange("hordeMaxIntervalSeconds", 40, 15, 80);

            purpleEquipment = builder.comment("Purple moon mobs will use armor (Diamond, netherite)")
                    .define("equipment", false);

            purpleEnchants = builder.comment("Mobs will have enchants (IV to VIII)")
                    .define("enchants", false);

            purpleDamageMultiplier = builder
                    .comment("Damage multiplier applied to Purple horde mobs.")
                    .comment("Example: 2.0 = double damage.")
                    .defineInRange("damageMultiplier", 2.0, 1.0, 100.0);

            purpleExpMultiplier = builder
                    .comment("Experience multiplier from Purple horde mobs.")
                    .comment("Example: 2.0 = double experience.")
                    .defineInRange("expMultiplier", 2.0, 1.0, 100.0);

            // Purple's health multiplier allows up to 300.0, the highest cap of the three moons,
            // and defaults to 2.5.
            purpleHealthMultiplier = builder
                    .comment("Health multiplier applied to Purple horde mobs.")
                    .comment("Example: 2.0 = double health.")
                    .defineInRange("healthMultiplier", 2.5, 1.0, 300.0);

            // This is an integer percentage from 0 to 100, defaulting to 7. It is stored under the
            // purple section's own key.
            purpleTotemFailChance = builder.comment("Chance for Totems of Undying to fail during Crimson Moon.")
                    .comment("Value is a percentage from 0 to 100.")
                    .comment("Example: 75 = 75% chance to fail.")
                    .defineInRange("purpleTotemFailChance",7,0,100);

            // This closes only the purple section, so general and hordes are still open when the
            // constructor returns.
            builder.pop();
        }
    }
}
