// Stand-in of a plug-in's YAML configuration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object values, defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		try (defaults) {
			this.values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			this.defaults = new Yaml().load(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

	private Object get(String path) {
		Object value = find(values, path);
		// Defaults are consulted only when copyDefaults is set in this stub; Bukkit falls back to
		// defaults for any missing path regardless, copyDefaults affecting only saves.
		return value == null && copyDefaults ? find(defaults, path) : value;
	}

	private static Object find(Object map, String path) {
		for (String key : path.split("\\.")) map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
		return map;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> items) items.forEach(item -> list.add(String.valueOf(item)));
		return list;
	}
}
