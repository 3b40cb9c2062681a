// Stand-in for a Bukkit World: keeps what is played in it.
package org.bukkit;

import java.util.*;

public class World {
    public final List<String> played = new ArrayList<>();

    public void playEffect(Location location, Effect effect, int data) { played.add(effect + " at " + location); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { played.add(sound + " at " + location); }
    public void createExplosion(Location location, float power) { played.add("explosion " + power + " at " + location); }
}
