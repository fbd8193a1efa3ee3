package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a config read from YAML, with defaults under it for missing keys.
 */
public class FileConfiguration {

	private final Map<?, ?> values;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream yaml, FileConfiguration defaults) {
		Map<?, ?> read = yaml == null ? null : new Yaml().load(yaml);
		this.values = read == null ? new HashMap<>() : read;
		this.defaults = defaults;
	}

	// The value at the key as text, else the defaults' value, else null
	public String getString(String path) {
		Object value = values.get(path);
		if (value == null && defaults != null) {
			return defaults.getString(path);
		}
		return value == null ? null : value.toString();
	}

	// The value at the key as text, else the defaults' value, else def
	public String getString(String path, String def) {
		String value = getString(path);
		return value == null ? def : value;
	}
}
