// Stand-in for Bukkit's entry point to the server.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static void shutdown() { server.shutdown(); }
}
