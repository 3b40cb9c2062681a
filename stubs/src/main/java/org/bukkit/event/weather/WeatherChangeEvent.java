// Stand-in for Bukkit's WeatherChangeEvent.
package org.bukkit.event.weather;

/**
 * Has no world or new weather state, unlike Bukkit's.
 */
public class WeatherChangeEvent {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
