// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, STONE, SAND, GRAVEL, DIAMOND_SWORD, DIAMOND_AXE, DIAMOND_HOE
}
