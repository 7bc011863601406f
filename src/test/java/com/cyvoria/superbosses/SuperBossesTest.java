/*
 * Starts one client-side server in a temporary game directory before any test, and tests read and
 * steer the mod only through console lines and the config file there. The server, its level and
 * the config file are shared by every test. Each test that depends on config values therefore
 * calls configure first, which rewrites the file and reloads it. The summon, kill and trackers
 * helpers turn printed output and persistent data back into a mob, a count of dropped items and
 * its recorded classes.
 */
package com.cyvoria.superbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvoria.superbosses.config.CommonConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.nbt.Tag;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the console of one client start, set up case by case through its config file. */
class SuperBossesTest {
    /**
     * JUnit fills this static directory once for the class, so every test shares one game
     * directory and its config folder.
     */
    @TempDir
    static Path gameDir;
    /**
     * Set once in start and never restarted, so mobs that earlier tests summoned and did not kill
     * stay in its level.
     */
    static Main server;

    @BeforeAll
    static void start() throws Exception {
        // True makes a client start: client-only mod classes are constructed and the client setup
        // event is posted.
        server = Main.start(gameDir, true);
    }

    /** Writes these lines as the config, with a spawn chance of 0 for every class they leave out, and reloads. */
    static void configure(String... lines) throws Exception {
        // The lines are joined with newlines so the loop below can look for each class's
        // spawnChance key at a line start.
        StringBuilder toml = new StringBuilder(String.join("\n", lines));
        for (String id : SuperBosses.BossClasses.keySet()) {
            // The leading newline makes a match begin a line. Without it, a set
            // ultra_mega_boss_settings.spawnChance would contain mega_boss_settings.spawnChance,
            // and mega_boss would keep its default chance. For
            // configure("super_boss_settings.healthAdd = 10"), all four classes get chance 0.
            if (!("\n" + toml).contains("\n" + id + "_settings.spawnChance")) { toml.append("\n" + id + "_settings.spawnChance = 0"); }
        }
        // The config folder exists because starting the server created it, and the write replaces
        // whatever the previous test left there.
        Files.writeString(gameDir.resolve("config/superbosses-common.toml"), toml);
        // Reload rereads every config and posts the reloading event, so new values reach the mod
        // before the next summon.
        server.execute("reload");
    }

    static Mob summon(String command) throws Exception {
        // The first output line reads #<id> <name> <health>/<max>, and the id sits between the #
        // and the first space, so "#7 Zombie 20.0/20.0" gives 7. An unknown type prints "Unknown
        // entity type: …", and parsing that throws NumberFormatException.
        String out = server.execute(command);
        return (Mob) server.level.getEntity(Integer.parseInt(out.substring(1, out.indexOf(' '))));
    }

    static List<String> trackers(Mob mob) {
        // Gives the class ids recorded on the mob, in stored order, or an empty list when the mob
        // has no such list.
        return mob.getPersistentData().getList(SuperBosses.SUPER_BOSSES_NBT_KEY, Tag.TAG_STRING).stream().map(Tag::getAsString).toList();
    }

    /** The items that the mob's death puts into the level, counted by item. */
    static Map<String, Integer> kill(Mob mob) throws Exception {
        Map<String, Integer> items = new TreeMap<>();
        // The output is a "#<id> <name> died" line, then one two-space-indented line for each item
        // entity the death added.
        for (String line : server.execute("kill " + mob.getId()).split("\n")) {
            String[] item = line.trim().split(" ");
            // Only indented lines are items, read as a count and then an id. Merge sums the
            // counts, so two stacks of one rotten flesh give 2.
            if (line.startsWith("  ")) { items.merge(item[1], Integer.parseInt(item[0]), Integer::sum); }
        }
        return items;
    }

    @Test
    void loadingRegistersTheFourClasses() {
        // The order is asserted too, since later tests expect trackers in this same order.
        assertEquals(List.of("ultra_mega_boss", "mega_boss", "super_duper_boss", "super_boss"), List.copyOf(SuperBosses.BossClasses.keySet()));
    }

    @Test
    void configValuesReachTheClassesAndBadOnesFallBackToDefaults() throws Exception {
        // The out-of-range 150 falls back to 5. The blacklist entry without a namespace is
        // dropped, while the namespaced whitelist entry stays.
        configure("super_boss_settings.spawnChance = 150", "super_boss_settings.healthMultiplier = 3",
                "mob_settings.blacklist = [\"zombie\"]", "mob_settings.whitelist = [\"minecraft:cow\"]");
        SuperBossesClass superBoss = SuperBosses.BossClasses.get("super_boss");
        assertEquals(5, superBoss.spawn_chance);
        assertEquals(3, superBoss.attributeModifiers[0].value());
        assertEquals(List.of(), CommonConfig.blacklist.get());
        assertEquals(List.of("minecraft:cow"), CommonConfig.whitelist.get());
        String file = Files.readString(gameDir.resolve("config/superbosses-common.toml"));
        // The corrected file is saved back, so it holds the default 5.0, an added
        // armorToughnessAdd default and the emptied blacklist.
        assertTrue(file.contains("spawnChance = 5.0") && file.contains("armorToughnessAdd = 2.0") && file.contains("blacklist = []"));
    }

    @Test
    void reloadedValuesReachNewMobs() throws Exception {
        configure("super_boss_settings.healthAdd = 10");
        // With every chance at 0, the class comes only from the summon argument: 20 × 2.5 + 10 =
        // 60, then 20 × 2.5 + 20 = 70.
        assertEquals(60, summon("summon zombie super_boss").getMaxHealth());
        configure("super_boss_settings.healthAdd = 20");
        assertEquals(70, summon("summon zombie super_boss").getMaxHealth());
    }

    @Test
    void aClassAppliesWhenItsChanceRolls() throws Exception {
        configure("super_boss_settings.spawnChance = 100");
        Mob boss = summon("summon minecraft:zombie");
        assertEquals("§e⭐§aSuper§e⭐§r Zombie", boss.getName().getString());
        assertEquals(List.of("super_boss"), trackers(boss));
        // Health 20 is multiplied by 2.5 before 5 is added, and refilled.
        assertEquals(55, boss.getMaxHealth());
        assertEquals(55, boss.getHealth());
        // The zombie's base attack damage 3 times 1.6 gives 4.8, compared within 1e-6.
        assertEquals(3 * 1.6, boss.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-6);
        // With no lines every class gets chance 0, so a plain summon records no class.
        configure();
        assertEquals(List.of(), trackers(summon("summon minecraft:zombie")));
    }

    @Test
    void onlyMonstersBecomeBossesUnlessWhitelistedAndNeverWhenBlacklisted() throws Exception {
        configure("super_boss_settings.spawnChance = 100", "mob_settings.blacklist = [\"minecraft:zombie\"]");
        // The cow is skipped as no monster and the zombie as blacklisted, both despite the chance
        // of 100.
        assertEquals(List.of(), trackers(summon("summon cow")));
        assertEquals(List.of(), trackers(summon("summon zombie")));
        configure("super_boss_settings.spawnChance = 100", "mob_settings.whitelist = [\"minecraft:cow\"]");
        Mob cow = summon("summon cow");
        assertEquals(List.of("super_boss"), trackers(cow));
        // The whitelisted cow gets 10 × 2.5 + 5 = 30 health, and no attack damage is added because
        // its type has no such attribute.
        assertEquals(10 * 2.5 + 5, cow.getMaxHealth());
        assertNull(cow.getAttribute(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void withoutStackingOnlyTheFirstClassThatRollsApplies() throws Exception {
        configure("super_boss_settings.spawnChance = 100", "ultra_mega_boss_settings.spawnChance = 100", "mob_settings.canBossesStack = false");
        // Ultra_mega_boss comes first in class order, so once it rolls, super_boss is skipped.
        // With stacking unset, both apply.
        assertEquals(List.of("ultra_mega_boss"), trackers(summon("summon zombie")));
        configure("super_boss_settings.spawnChance = 100", "ultra_mega_boss_settings.spawnChance = 100");
        assertEquals(List.of("ultra_mega_boss", "super_boss"), trackers(summon("summon zombie")));
    }

    @Test
    void forcedClassesApplyWhateverTheChancesAndFilters() throws Exception {
        configure("mob_settings.blacklist = [\"minecraft:zombie\"]", "mob_settings.canBossesStack = false");
        Mob mob = summon("summon zombie super_boss no_such_boss mega_boss");
        // The blacklist and no-stacking don't stop forced classes: the unknown id is dropped, and
        // the trackers follow class order rather than argument order.
        assertEquals(List.of("mega_boss", "super_boss"), trackers(mob));
        assertFalse(mob.getPersistentData().contains(SuperBossesSpawnEvent.NBT_KEY));
    }

    @Test
    void aBossDeathRollsItsLootTableOncePerBonusRoll() throws Exception {
        configure();
        // Each roll of the zombie table gives one rotten flesh. Super_boss adds 4 rolls, and
        // stacked with super_duper_boss they multiply to 4 × 8 = 32 by default, or add to 4 + 8 =
        // 12 with multiplying off.
        assertEquals(Map.of("minecraft:rotten_flesh", 1), kill(summon("summon zombie")));
        assertEquals(Map.of("minecraft:rotten_flesh", 1 + 4), kill(summon("summon zombie super_boss")));
        assertEquals(Map.of("minecraft:rotten_flesh", 1 + 4 * 8), kill(summon("summon zombie super_boss super_duper_boss")));
        configure("mob_settings.doStackedBossLootDropsMultiply = false");
        assertEquals(Map.of("minecraft:rotten_flesh", 1 + 4 + 8), kill(summon("summon zombie super_boss super_duper_boss")));
    }

    @Test
    void hardcodedBossDropsAreCopiedOncePerBonusRoll() throws Exception {
        configure();
        // The wither's table is empty, so its star comes from its own drop. As a listed hardcoded
        // boss, super_boss copies it 4 times for 5 in all; with the list empty, only the 1
        // remains.
        assertEquals(Map.of("minecraft:nether_star", 1 + 4), kill(summon("summon wither super_boss")));
        configure("mob_settings.hardcodedBosses = []");
        assertEquals(Map.of("minecraft:nether_star", 1), kill(summon("summon wither super_boss")));
    }

    @Test
    void theClientOffersAConfigScreenForTheMod() throws Exception {
        // The command prints one line for each loaded mod, here just this one, with its screen's
        // class and title.
        assertEquals("net.neoforged.neoforge.client.gui.ConfigurationScreen: superbosses configuration\n", server.execute("config"));
    }
}
