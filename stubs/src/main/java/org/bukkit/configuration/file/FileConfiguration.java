// Stand-in for Bukkit's YAML config.
package org.bukkit.configuration.file;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, URL defaults) {
        this.file = file;
        try (Reader in = file.exists() ? Files.newBufferedReader(file.toPath()) : new StringReader("{}")) {
            values = new Yaml().load(in);
            this.defaults = new Yaml().load(defaults.openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }
    /**
     * Casts, so a number throws here, where Bukkit's getString returns its text.
     */
    public String getString(String path) { return (String) get(path); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    /**
     * Reads top-level keys only, while Bukkit reads dotted paths as nested sections.
     */
    private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

    public void save() {
        if (copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
