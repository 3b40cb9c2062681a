// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent {
    private final Entity entity;

    public ProjectileHitEvent(Entity entity) { this.entity = entity; }
    /**
     * Gives a plain Entity here, where Bukkit's returns a Projectile.
     */
    public Entity getEntity() { return entity; }
}
