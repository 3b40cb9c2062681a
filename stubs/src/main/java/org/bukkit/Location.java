// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
    private final World world;
    private final String coordinates;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        coordinates = x + "," + y + "," + z;
    }

    public World getWorld() { return world; }

    /**
     * Gives just "1.0,2.0,3.0" for (1, 2, 3), while Bukkit's also names the world, pitch and yaw.
     */
    @Override
    public String toString() { return coordinates; }
}
