// Stand-in for the game's dedicated server and for the NeoForge 21.1 loader, not the real ones: it
// loads the mod as the loader does and drives one level through a small console.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class Main {
    private final Path configDir;
    private final List<ModContainer> mods = new ArrayList<>();
    /**
     * Only this one level exists, whereas the game's server also loads the nether and the end.
     */
    public final ServerLevel level = new MinecraftServer().overworld();

    private Main(Path configDir) {
        this.configDir = configDir;
    }

    /** Arguments: --gameDir DIR (default: the working directory) and --client. */
    public static void main(String[] args) throws Exception {
        List<String> options = List.of(args);
        int gameDir = options.indexOf("--gameDir");
        Main server = start(Path.of(gameDir < 0 ? "." : args[gameDir + 1]), options.contains("--client"));
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            out.print(server.execute(line));
        }
    }

    /**
     * Loads every mod that a META-INF/neoforge.mods.toml on the class path declares, from the classes
     * beside it, then its configs from gameDir/config, and starts the server.
     */
    public static Main start(Path gameDir, boolean client) throws Exception {
        Main server = new Main(gameDir.resolve("config"));
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        ClassLoader loader = Main.class.getClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            for (Config mod : new TomlParser().parse(modsToml).<List<Config>>get("mods")) {
                server.construct(mod.get("modId"), classes, dist);
            }
        }
        server.loadConfigs(ModConfigEvent.Loading::new);
        for (ModContainer mod : server.mods) {
            mod.getEventBus().post(new FMLCommonSetupEvent());
            if (client) { mod.getEventBus().post(new FMLClientSetupEvent()); }
        }
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }

    /**
     * Constructs the mod's @Mod classes for this dist, handing each its bus, container or the dist,
     * then registers its @EventBusSubscriber classes: on the mod's bus when they listen to mod bus
     * events, else on NeoForge.EVENT_BUS.
     */
    private void construct(String modId, List<Class<?>> classes, Dist dist) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus);
        mods.add(container);
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                Constructor<?> constructor = modClass.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(type -> type == IEventBus.class ? modBus : type == Dist.class ? dist : container).toArray());
            }
        }
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            // The real loader picks the bus from the annotation's bus attribute, the game bus by
            // default. Here it is inferred from the listener parameters, and a single listener for
            // a non-mod-bus event puts the whole class on NeoForge.EVENT_BUS.
            if (annotation != null && annotation.modid().equals(modId) && Arrays.asList(annotation.value()).contains(dist)) {
                boolean modBusEvents = Arrays.stream(subscriber.getDeclaredMethods())
                        .filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                        .allMatch(method -> IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]));
                (modBusEvents ? modBus : NeoForge.EVENT_BUS).register(subscriber);
            }
        }
    }

    /** Reads each registered config file, writing it back corrected where needed, then posts the event. */
    private void loadConfigs(Function<ModConfig, ModConfigEvent> event) throws IOException {
        Files.createDirectories(configDir);
        for (ModContainer mod : mods) {
            for (ModConfig config : mod.getConfigs()) {
                try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(config.fileName())).preserveInsertionOrder().sync().build()) {
                    file.load();
                    if (config.spec().correct(file)) { file.save(); }
                }
                mod.getEventBus().post(event.apply(config));
            }
        }
    }

    /** Runs one console line and returns what it prints. */
    public String execute(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        String argument = words.length > 1 ? words[1] : "";
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "" -> { }
            case "summon" -> summon(argument, Arrays.copyOfRange(words, Math.min(2, words.length), words.length), out);
            case "kill" -> kill(argument, out);
            // The game's /reload reloads data packs, and the loader rereads a config file when it
            // changes on disk. Here, reload rereads every config at once and posts Reloading.
            case "reload" -> {
                loadConfigs(ModConfigEvent.Reloading::new);
                out.append("Reloaded the configs\n");
            }
            case "config" -> {
                for (ModContainer mod : mods) {
                    out.append(mod.getCustomExtension(IConfigScreenFactory.class)
                            .map(factory -> factory.createScreen(mod, null))
                            .map(screen -> screen.getClass().getName() + ": " + screen.getTitle().getString())
                            .orElse(mod.getModId() + " has no config screen")).append('\n');
                }
            }
            default -> out.append("Unknown command: ").append(words[0]).append('\n');
        }
        return out.toString();
    }

    /** The class ids go where the game's /summon puts them: {NeoForgeData:{"superbosses.types":[...]}}. */
    private void summon(String typeId, String[] classIds, StringBuilder out) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(typeId));
        if (type == null) {
            out.append("Unknown entity type: ").append(typeId).append('\n');
            return;
        }
        LivingEntity mob = (LivingEntity) type.create(level);
        if (classIds.length > 0) {
            ListTag types = new ListTag();
            Arrays.stream(classIds).forEach(id -> types.add(StringTag.valueOf(id)));
            mob.getPersistentData().put("superbosses.types", types);
        }
        level.addFreshEntity(mob);
        // The game's /summon reports only a "Summoned new" message. This line and the attribute
        // lines below print the id and values so that a caller can read them back.
        out.append('#').append(mob.getId()).append(' ').append(mob.getName().getString())
                .append(' ').append(mob.getHealth()).append('/').append(mob.getMaxHealth()).append('\n');
        for (AttributeInstance attribute : mob.getAttributes()) {
            out.append("  ").append(attribute.getAttribute().value().name()).append(' ').append(attribute.getValue()).append('\n');
        }
    }

    /** As /kill, with no attacker; prints the items that the death puts into the level. */
    private void kill(String number, StringBuilder out) {
        Entity target = number.matches("\\d{1,9}") ? level.getEntity(Integer.parseInt(number)) : null;
        if (!(target instanceof LivingEntity mob)) {
            out.append("No mob #").append(number).append('\n');
            return;
        }
        List<Entity> before = List.copyOf(level.getAllEntities());
        // The game's /kill hurts a living target with generic kill damage, so hurt handling runs
        // first; this goes straight to die.
        mob.die(new DamageSource(null));
        out.append('#').append(mob.getId()).append(' ').append(mob.getName().getString()).append(" died\n");
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item && !before.contains(item)) {
                out.append("  ").append(item.getItem()).append('\n');
            }
        }
    }
}
