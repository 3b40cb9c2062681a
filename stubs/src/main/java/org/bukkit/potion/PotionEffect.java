// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
    /**
     * Keeps only text for toString, while Bukkit's keeps the type, duration and amplifier
     * readable.
     */
    private final String text;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        text = type + "(" + duration + ", " + amplifier + ")";
    }

    @Override
    public String toString() { return text; }
}
