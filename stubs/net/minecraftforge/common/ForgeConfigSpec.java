// Part of the stand-in for Forge used only to build and run the mod here; not the real library.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** A finished set of sections and values, in define order, that can be loaded from a TOML file. */
public class ForgeConfigSpec {
    private static final Logger LOG = LogManager.getLogger("ForgeConfigSpec");

    /** Sections (value == null) and values by full path, in the order they were pushed/defined. */
    private final Map<List<String>, Entry> entries;

    private ForgeConfigSpec(Map<List<String>, Entry> entries) {
        this.entries = new LinkedHashMap<>(entries);
    }

    /**
     * Reads the file, or starts empty if it does not exist; every missing or invalid value gets its
     * default, unknown entries are dropped, the file is saved back in define order with comments and
     * the values are bound. Returns true if the file did not exist before.
     */
    public synchronized boolean load(Path file) {
        boolean fresh = !Files.exists(file);
        try (CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build()) {
            if (!fresh) {
                cfg.load();
            }
            Map<Entry, Object> values = new LinkedHashMap<>();
            for (Entry e : entries.values()) {
                if (e.value == null) {
                    continue;
                }
                Object raw = read(cfg, e.path);
                boolean ok = raw != null && e.value.validator.test(raw);
                if (!ok && !fresh) {
                    LOG.warn("Config {}: {} for {}, using default {}", file,
                            raw == null ? "missing value" : "invalid value " + raw, String.join(".", e.path),
                            e.value.def);
                }
                values.put(e, ok ? raw : e.value.def);
            }
            if (!fresh) {
                dropUnknown(cfg, List.of(), file);
            }
            cfg.clear();
            cfg.clearComments();
            for (Entry e : entries.values()) {
                cfg.set(e.path, e.value == null ? cfg.createSubConfig() : values.get(e));
                if (e.comment != null) {
                    cfg.setComment(e.path, e.comment);
                }
            }
            cfg.save();
            values.forEach((e, v) -> e.value.bind(v));
        }
        return fresh;
    }

    private static Object read(UnmodifiableConfig cfg, List<String> path) {
        try {
            return cfg.get(path);
        } catch (RuntimeException ex) { // a plain value where the path expects a table
            return null;
        }
    }

    private void dropUnknown(UnmodifiableConfig cfg, List<String> prefix, Path file) {
        for (UnmodifiableConfig.Entry en : cfg.entrySet()) {
            List<String> p = new ArrayList<>(prefix);
            p.add(en.getKey());
            Entry e = entries.get(p);
            boolean table = en.getValue() instanceof UnmodifiableConfig;
            if (e == null || (e.value == null && !table)) {
                LOG.warn("Config {}: removing unknown entry {}", file, String.join(".", p));
            } else if (e.value == null) {
                dropUnknown(en.getValue(), p, file);
            }
        }
    }

    private static final class Entry {
        final List<String> path;
        final ConfigValue<?> value;
        String comment;

        Entry(List<String> path, String comment, ConfigValue<?> value) {
            this.path = path;
            this.comment = comment;
            this.value = value;
        }
    }

    /** Collects sections, values and comments; every path is relative to the pushed sections. */
    public static class Builder {
        private final Map<List<String>, Entry> entries = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();

        /** Adds a comment line; pending lines go to the next define or push. */
        public Builder comment(String line) {
            comment.add(line);
            return this;
        }

        public Builder push(String name) {
            return push(split(name));
        }

        public Builder push(List<String> path) {
            current.addAll(path);
            List<String> full = List.copyOf(current);
            sections(full);
            String c = takeComment();
            if (c != null) {
                entries.get(full).comment = c;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int n) {
            if (n > current.size()) {
                throw new IllegalArgumentException("Cannot pop " + n + " levels from " + current);
            }
            current.subList(current.size() - n, current.size()).clear();
            return this;
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(full(split(path)), def));
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(full(split(path)), def, min, max));
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(full(split(path)), def, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def,
                Predicate<Object> elementValidator) {
            // An empty list is valid here; Forge's defineList swaps an empty list for the default,
            // which only defineListAllowEmpty avoids.
            return list(split(path), def, elementValidator);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path,
                Supplier<List<? extends T>> def, Predicate<Object> elementValidator) {
            return list(path, def.get(), elementValidator);
        }

        @SuppressWarnings("unchecked")
        private <T> ConfigValue<List<? extends T>> list(List<String> path, List<? extends T> def, Predicate<Object> ok) {
            return add(new ConfigValue<>(full(path), def,
                    o -> o instanceof List<?> l && l.stream().allMatch(ok),
                    o -> (List<? extends T>) List.copyOf((List<?>) o)));
        }

        /** Runs the function on this builder, then builds the spec. */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public ForgeConfigSpec build() {
            comment.clear();
            return new ForgeConfigSpec(entries);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            entries.put(value.getPath(), new Entry(value.getPath(), takeComment(), value));
            return value;
        }

        /** Full path of a new value; registers the sections above it and rejects duplicates. */
        private List<String> full(List<String> relative) {
            List<String> full = new ArrayList<>(current);
            full.addAll(relative);
            sections(full.subList(0, full.size() - 1));
            if (entries.containsKey(full)) {
                throw new IllegalArgumentException("Config path defined twice: " + String.join(".", full));
            }
            return List.copyOf(full);
        }

        private void sections(List<String> path) {
            for (int i = 1; i <= path.size(); i++) {
                List<String> p = List.copyOf(path.subList(0, i));
                Entry e = entries.computeIfAbsent(p, k -> new Entry(k, null, null));
                if (e.value != null) {
                    throw new IllegalArgumentException("Config path is a value, not a section: " + String.join(".", p));
                }
            }
        }

        private String takeComment() {
            if (comment.isEmpty()) {
                return null;
            }
            String c = String.join("\n", comment);
            comment.clear();
            return c;
        }

        private static List<String> split(String path) {
            return List.of(path.split("\\."));
        }
    }

    /** One value of the spec; get() works once the spec has been loaded. */
    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Predicate<Object> validator;
        private final Function<Object, T> convert;
        private volatile T value;

        ConfigValue(List<String> path, T def, Predicate<Object> validator, Function<Object, T> convert) {
            this.path = path;
            this.def = def;
            this.validator = validator;
            this.convert = convert;
        }

        public T get() {
            T v = value;
            if (v == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return v;
        }

        public T getDefault() {
            return def;
        }

        public List<String> getPath() {
            return path;
        }

        void bind(Object raw) {
            value = convert.apply(raw);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) {
            super(path, def, o -> o instanceof Boolean, o -> (Boolean) o);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, o -> (o instanceof Integer || o instanceof Long)
                    && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max,
                    o -> ((Number) o).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> ((Number) o).doubleValue());
        }
    }
}
