// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
    INCREASE_DAMAGE, DAMAGE_RESISTANCE
}
