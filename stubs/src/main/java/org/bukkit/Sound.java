// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENDERDRAGON_GROWL, ANVIL_BREAK, EXPLODE
}
