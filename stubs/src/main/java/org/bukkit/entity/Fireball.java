// Stand-in for Bukkit's Fireball.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Entity {
    public Fireball(Location location) { super(location); }
}
