package com.cyvoria.superbosses.config;

import com.cyvoria.superbosses.SuperBosses;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = SuperBosses.MODID)
public class CommonConfig {

  private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

  /**
   * Handles every ModConfigEvent, loading and reloading alike, so the boss list is rebuilt from
   * current config values whenever the file is read.
   */
  @SubscribeEvent
  public static void onModConfigEvent(ModConfigEvent event) {
    // reload our list of bosses from the config
    SuperBosses.loadBossesFromConfig();
  }

  public static class BossConfig {
    public final String id;

    public final ModConfigSpec.ConfigValue<String> namePrefix;

    // if this boss has a 50% chance to roll, then it's 50... not 0.5... yeah i know....
    public final ModConfigSpec.DoubleValue spawnChance;
    // when a mob spawns, how much does this boss increase it's health by (multiply)
    public final ModConfigSpec.DoubleValue healthMultiplier;
    // when a mob spawns, how much does this boss flat increase it's health by
    public final ModConfigSpec.DoubleValue healthAdd;
    // when a mob spawns, how much does this boss increase it's attack damage
    public final ModConfigSpec.DoubleValue attackMultiplier;
    // how much does this boss increase it's attack knockback
    public final ModConfigSpec.DoubleValue attackKnockbackMultiplier;
    // when a mob spawns, how much does this boss decrease/increase it's knockback resistance
    public final ModConfigSpec.DoubleValue knockbackResistanceMultiplier;
    // when a mob spawns, how much does this boss change it's flat knockback resistance
    public final ModConfigSpec.DoubleValue knockbackResistanceAdd;
    // how much does this boss increase it's movement speed
    public final ModConfigSpec.DoubleValue movementSpeed;
    // how much does this boss increase it's range (how far away can it detect and start to follow
    // targets)
    public final ModConfigSpec.DoubleValue followRangeMultiplier;
    // how much does this boss increase it's armor (flat amount to increase after other effects)
    public final ModConfigSpec.DoubleValue armorAdd;
    // how much does this boss increase it's toughness (flat amount to increase after other effects)
    public final ModConfigSpec.DoubleValue armorToughnessAdd;
    // how much does this boss change the model scale (1 = normal model, 3 = 3x larger model)
    public final ModConfigSpec.DoubleValue scale;
    // how many extra times to roll this boss's drops against the default loot table
    // (how many times to roll the default loot table and add that to the boss's drops)
    // (so if bonusLootRolls = 3 and normally a mob would drop bones and string, then when spawned
    // as this boss we roll the mob loot table 3 times, so we may get more bones + string
    public final ModConfigSpec.IntValue bonusLootRolls;

    public BossConfig(ModConfigSpec.Builder builder, String bossID, String namePrefixDefault,
        double spawnChanceDefault,
        double healthMultiplierDefault, double healthAddDefault,
        double attackMultiplierDefault, double attackKnockbackDefault,
        double knockbackResistanceMultiplierDefault, double knockbackResistanceAddDefault,
        double movementSpeedDefault, double followRangeMultiplierDefault,
        double armorAddDefault, double armorToughnessAddDefault,
        double scaleDefault,
        int bonusLootRollsDefault) {
      id = bossID;
      // Every key below sits under a section named from the id, e.g. "super_boss_settings"; the
      // pop at the end must stay paired with this push.
      builder.push(bossID + "_settings");

      // Percent scale from 0 to 100, so the mega boss default of .2 is a 0.2% chance, not 20%.
      spawnChance = builder.defineInRange("spawnChance", spawnChanceDefault, 0, 100);
      namePrefix = builder.define("namePrefix", namePrefixDefault);

      healthMultiplier =
          builder.defineInRange("healthMultiplier", healthMultiplierDefault, 0, 100000);
      // Every range here starts at 0, so config values can never subtract health, armor or
      // knockback resistance, and a multiplier of 0 is still accepted.
      healthAdd = builder.defineInRange("healthAdd", healthAddDefault, 0, 100000);

      attackMultiplier =
          builder.defineInRange("attackMultiplier", attackMultiplierDefault, 0, 100000);

      attackKnockbackMultiplier =
          builder.defineInRange("attackKnockbackMultiplier", attackKnockbackDefault, 0, 100000);

      knockbackResistanceMultiplier = builder.defineInRange("knockbackResistanceMultiplier",
          knockbackResistanceMultiplierDefault, 0, 100000);
      knockbackResistanceAdd = builder.defineInRange("knockbackResistanceAdd",
          knockbackResistanceAddDefault, 0, 100000);

      movementSpeed = builder.defineInRange("movementSpeed", movementSpeedDefault, 0, 100000);

      followRangeMultiplier =
          builder.defineInRange("followRangeMultiplier", followRangeMultiplierDefault, 0, 100000);

      armorAdd = builder.defineInRange("armorAdd", armorAddDefault, 0, 100000);
      armorToughnessAdd =
          builder.defineInRange("armorToughnessAdd", armorToughnessAddDefault, 0, 100000);

      // A lower bound of 0 permits a zero model scale; 1 keeps the normal size.
      scale = builder.defineInRange("scale", scaleDefault, 0, 100000);

      // Integer.MAX_VALUE upper bound leaves this effectively unlimited; with
      // doStackedBossLootDropsMultiply on, stacked super (4) and super duper (8) give 4 x 8 = 32
      // rolls.
      bonusLootRolls =
          builder.defineInRange("bonusLootRolls", bonusLootRollsDefault, 0, Integer.MAX_VALUE);
      builder.pop();
    }
  }

  /**
   * The four boss configs share BUILDER and each pushes and pops its own "<id>_settings" section,
   * so they must be built in order before "mob_settings" is pushed below; the argument order
   * follows the BossConfig constructor exactly.
   */
  public static final BossConfig superBossConfig =
      new BossConfig(BUILDER, "super_boss", "§e⭐§aSuper§e⭐§r ", 5, 2.5, 5, 1.6, 1.2, 1.15, .1, 1.1,
          1.5, 4, 2.0, 1.0, 4);
  public static final BossConfig superDuperBossConfig =
      new BossConfig(BUILDER, "super_duper_boss", "§e⭐⭐§9Super Duper§e⭐⭐§r ", 1, 3.5, 7, 2.8, 1.4,
          1.5, 0.15, 1.2, 1.5, 8, 4.0, 1.15, 8);
  public static final BossConfig megaBossConfig =
      new BossConfig(BUILDER, "mega_boss", "§e⭐⭐⭐§c§lMega§e⭐⭐⭐§r ", .2, 5.5, 22, 6.5, 1.5, 2, 0.25,
          1.3, 2, 15, 8.0, 1.3, 20);
  public static final BossConfig ultraMegaBossConfig =
      new BossConfig(BUILDER, "ultra_mega_boss", "§e⭐⭐⭐⭐§6§lULTRA MEGA§e⭐⭐⭐⭐§r ", .05, 11.0,
          55, 10.5, 3.5, 3, 0.45, 1.3, 3, 25, 16.0, 1.7, 60);

  /**
   * List entries must be strings in "namespace:path" form; anything without a colon fails
   * validation, so a bare "zombie" is rejected.
   */
  private static boolean validateMobName(final Object obj) {
    return obj instanceof final String mobName && mobName.contains(":");
  }

  // Some bosses (e.g. the wither) have hard-coded drops that don't come from loot tables, so
  // re-rolling their loot table does nothing; for these mobs the dropped items are multiplied instead
  public static final ModConfigSpec.ConfigValue<List<? extends String>> hardcodedBosses =
      BUILDER.push("mob_settings").comment(
          "Bosses that have hard-coded drops that don't use loot tables.\nFor these mobs we multiply the items dropped instead of re-rolling their loot table")
          .defineListAllowEmpty("hardcodedBosses", List.of("minecraft:wither"), () -> "",
              CommonConfig::validateMobName);

  public static final ModConfigSpec.BooleanValue onlyMonsterBosses = BUILDER.comment(
          "Should only mobs classified as 'Monsters' be able to spawn as Super Bosses\n(Note: if you turn this off you'll probably get some weird stuff becoming bosses)")
      .define("onlyMonsterBosses", true);

  public static final ModConfigSpec.BooleanValue canBossesStack =
      BUILDER.comment("If a mob can roll more than one Boss type at the same time (EX. Super Ultra Mega Zombie)")
          .define("canBossesStack", true);
  public static final ModConfigSpec.BooleanValue doStackedBossLootDropsMultiply =
      BUILDER.comment(
              "If a mob has more than one Boss Type (EX. Super Super Duper Zombie)\n\nShould the bonus drops multiply [True] (4 x 8 = 32 Bonus Rolls)\n\nOr should they add [False] (4 + 8 = 12 Bonus Rolls)")
          .define("doStackedBossLootDropsMultiply", true);

  public static final ModConfigSpec.ConfigValue<List<? extends String>> whitelist =
      BUILDER
          .comment(
              "Mobs that can spawn as Super Bosses even if they aren't categorized as a Monster")
          .defineListAllowEmpty("whitelist", List.of(), () -> "", CommonConfig::validateMobName);

  public static final ModConfigSpec.ConfigValue<List<? extends String>> blacklist =
      BUILDER.comment("Mobs that will never naturally spawn as a Super Boss")
          .defineListAllowEmpty("blacklist", List.of(), () -> "", CommonConfig::validateMobName);

  /**
   * Must come after every field above has registered its entries: static initializers run in
   * textual order, so anything defined on BUILDER after this line is left out of SPEC.
   */
  public static final ModConfigSpec SPEC = BUILDER.build();
}
