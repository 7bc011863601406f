// Stand-in for NeoForge's class, not the real one.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.slf4j.Logger;

/** The settings of one config file, each under its dotted path, with a default and a rule. */
public class ModConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Takes each value from the config; one that is missing or breaks its rule is set to its default
     * there too. Returns whether the config was changed, so that it is written back.
     */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        // Only keys the spec defines are walked, so other keys in the file stay, while NeoForge
        // removes them.
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            if (!value.read(raw)) {
                LOGGER.warn("Incorrect key {} was corrected from {} to its default, {}.", value.path, raw, value.defaultValue);
                // Any refused value gets its default here, even a number outside its range, which
                // NeoForge's spec moves to the nearest bound instead.
                config.set(value.path, value.defaultValue);
                changed = true;
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
        return changed;
    }

    public static class ConfigValue<T> implements Supplier<T> {
        String path;
        String comment;
        T defaultValue;
        Function<Object, T> reader;
        private T value;

        /** Keeps what reader makes of raw, or else the default; false when raw was not taken. */
        private boolean read(Object raw) {
            T read = raw == null ? null : reader.apply(raw);
            value = read == null ? defaultValue : read;
            return read != null;
        }

        @Override
        public T get() {
            if (value == null) { throw new IllegalStateException("Cannot get config value before config is loaded"); }
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        @Override
        public double getAsDouble() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        String comment;

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            // With no section open this throws IndexOutOfBoundsException, where NeoForge's check
            // throws IllegalArgumentException.
            sections.remove(sections.size() - 1);
            return this;
        }

        /** For the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(), name, defaultValue, raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, raw -> raw instanceof Boolean bool ? bool : null);
        }

        /** A whole number is taken for a decimal setting. */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue,
                    raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, raw -> raw instanceof Integer number && number >= min && number <= max ? number : null);
        }

        /** A list with one element that elementValidator refuses is replaced by the default whole. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), name, defaultValue,
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? (List<? extends T>) list : null);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, Function<Object, T> reader) {
            value.path = String.join(".", sections) + (sections.isEmpty() ? "" : ".") + name;
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.reader = reader;
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }
}
