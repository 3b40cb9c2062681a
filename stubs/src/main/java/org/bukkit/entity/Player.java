// Stand-in for Bukkit's Player: keeps what plug-ins do to it.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity {
    public final List<String> messages = new ArrayList<>();
    public final List<String> played = new ArrayList<>();
    public final List<PotionEffect> potionEffects = new ArrayList<>();
    public final List<Entity> launched = new ArrayList<>();
    public ItemStack itemInHand;
    public int noDamageTicks;
    private final String name;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() { return name; }
    public ItemStack getItemInHand() { return itemInHand; }
    public void sendMessage(String message) { messages.add(message); }
    public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }
    public void playEffect(Location location, Effect effect, int data) { played.add(effect + " at " + location); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { played.add(sound + " at " + location); }
    public void addPotionEffect(PotionEffect effect) { potionEffects.add(effect); }

    /**
     * Ignores its class argument and only records a still Fireball at the player, where Bukkit
     * spawns a moving projectile of that class.
     */
    public Fireball launchProjectile(Class<Fireball> type) {
        Fireball fireball = new Fireball(getLocation());
        launched.add(fireball);
        return fireball;
    }
}
