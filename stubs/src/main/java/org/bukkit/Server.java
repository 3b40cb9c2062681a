// Stand-in for the server: plug-in manager, scheduler and console in one.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final File folder;
    public final List<String> console = new ArrayList<>();
    public boolean stopped;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long tick;

    /**
     * Each new Server replaces the one Bukkit.getServer returns, while Bukkit itself refuses to
     * set its server twice.
     */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    public Server getConsoleSender() { return this; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    public void sendMessage(String message) {
        console.add(message);
        System.out.println(message);
    }

    /**
     * Enables every plug-in loaded so far, earlier ones again too, whereas Bukkit's loadPlugins
     * takes a folder and leaves enabling separate.
     */
    public void loadPlugins(File... files) throws Exception {
        for (File file : files) {
            JavaPlugin plugin = JavaPlugin.load(file);
            plugins.put(plugin.getName(), plugin);
        }
        plugins.values().forEach(JavaPlugin::onEnable);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
    }

    public void tick(long ticks) {
        for (long end = tick + ticks; tick < end;) {
            tasks.getOrDefault(++tick, new ArrayList<>()).forEach(Runnable::run);
        }
    }

    void shutdown() {
        plugins.values().forEach(JavaPlugin::onDisable);
        stopped = true;
    }
}
