// Stand-in for Forge 47, not the real loader: only what the mod calls, kept plain.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part of mod loading: finds the mod named in META-INF/mods.toml, constructs its @Mod class,
 * registers its @Mod.EventBusSubscriber classes, fills its registers, then attributes, configs, common
 * setup and the client's renderers. This one process is both server and client, so the dist is CLIENT.
 */
public class ModLoader {
    private static String loadedMod;

    /** Loads the mod once per process; the configs are (re)loaded from gameDir/config on every call. */
    public static synchronized String load(Path gameDir) {
        boolean first = loadedMod == null;
        if (first) {
            loadedMod = construct();
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            boolean written = config.load(gameDir.resolve("config"));
            System.out.println("[config] config/" + config.getFileName() + (written ? " written with defaults" : " read"));
        }
        if (first) {
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            FMLJavaModLoadingContext.get().getModEventBus().post(setup);
            setup.getQueuedWork().forEach(Runnable::run);
            FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.RegisterRenderers());
            EntityRenderersEvent.RegisterRenderers.PROVIDERS.keySet()
                    .forEach(type -> System.out.println("[client] renderer for " + type));
            System.out.println("[loader] " + loadedMod + " loaded");
        }
        return loadedMod;
    }

    private static String construct() {
        try {
            for (Class<?> vanilla : List.of(Items.class, EntityType.class, MobEffects.class)) {
                Class.forName(vanilla.getName(), true, ModLoader.class.getClassLoader());
            }
            var toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String modId;
            try (InputStream in = toml.openStream()) {
                // Only the first modId match in the file's text is taken, so a mods.toml listing
                // several mods loads just one; Forge parses the TOML and loads every mod it lists.
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
                modId = m.group(1);
            }
            // Classes are found by walking the directory that holds META-INF, so the mod must sit
            // in a directory on the classpath; Forge's loader also reads mod jars.
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            List<Class<?>> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(p -> p.toString().endsWith(".class")).<Class<?>>map(p -> loadClass(root, p)).toList();
            }
            IEventBus modBus = new EventBus();
            new FMLJavaModLoadingContext(modBus);
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                    && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            modClass.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))
                        || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                modBus.post(new RegisterEvent(registry));
                printEntries(registry, modId);
            }
            modBus.post(new EntityAttributeCreationEvent());
            MutableComponent.loadLanguage(modId);
            return modId;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    private static <V> void printEntries(ForgeRegistry<V> registry, String modId) {
        registry.getValues().stream().map(registry::getKey).filter(id -> id.getNamespace().equals(modId))
                .forEach(id -> System.out.println("[registry] " + registry.getRegistryKey().location().getPath() + " " + id));
    }

    private static Class<?> loadClass(Path root, Path file) {
        String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
