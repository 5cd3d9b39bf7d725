// Stand-in for the Bukkit server API (see README): a YAML configuration read by dotted paths, with defaults underneath.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();
	private FileConfiguration defaults;

	public FileConfiguration() {
		super(new LinkedHashMap<>());
	}

	public class Options {
		private boolean copyDefaults;

		/**
		 * With copyDefaults on, save writes the defaults under the values and isSet sees them.
		 */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}

	public Options options() {
		return options;
	}

	/**
	 * The value at the path, else the default's, else null.
	 */
	public Object get(String path) {
		Object value = find(values, path);
		return value != null || defaults == null ? value : defaults.get(path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			if (!(section instanceof Map)) {
				return null;
			}
			section = ((Map<?, ?>) section).get(key);
		}
		return section;
	}

	/**
	 * Null removes the value.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean isSet(String path) {
		return options.copyDefaults ? get(path) != null : find(values, path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * A new list each time; empty when the path holds no list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			// Every element becomes a string here, nulls and nested maps included, unlike Bukkit,
			// which keeps only strings and primitive wrappers and drops the rest.
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new FileConfiguration();
		}
		defaults.set(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public void load(File file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	@SuppressWarnings("unchecked")
	void load(Reader reader) {
		Object loaded = new Yaml().load(reader);
		// A top level that is a list or scalar leaves this configuration empty, unlike Bukkit,
		// which throws InvalidConfigurationException.
		values.clear();
		if (loaded instanceof Map) {
			values.putAll((Map<String, Object>) loaded);
		}
	}

	/**
	 * Creates missing parent folders.
	 */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> saved = options.copyDefaults && defaults != null ? merge(defaults.values, values) : values;
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(saved, writer);
		}
	}

	/**
	 * The defaults with the values laid over them, section by section.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(under);
		for (Map.Entry<String, Object> entry : over.entrySet()) {
			Object below = merged.get(entry.getKey());
			merged.put(entry.getKey(), below instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) below, (Map<String, Object>) entry.getValue())
					: entry.getValue());
		}
		return merged;
	}
}
