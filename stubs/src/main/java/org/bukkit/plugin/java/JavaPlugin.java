// Stand-in for Bukkit's JavaPlugin, and for its loader.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.*;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private static String loadingName;
    private static URL loadingDefaults;
    /**
     * Built outside load, a plug-in takes the name the last load left, while Bukkit's JavaPlugin
     * throws unless its own class loader made it.
     */
    private final String name = loadingName;
    private final URL defaults = loadingDefaults;
    private FileConfiguration config;

    public static JavaPlugin load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        loadingName = description.get("name");
        loadingDefaults = loader.findResource("config.yml");
        return (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
    }

    public String getName() { return name; }
    public void onEnable() {}
    public void onDisable() {}
    public Logger getLogger() { return Logger.getLogger(name); }
    public Server getServer() { return Bukkit.getServer(); }
    public void saveConfig() { getConfig().save(); }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(new File(getServer().folder, "plugins/" + name + "/config.yml"), defaults);
        }
        return config;
    }
}
