// Stand-in for the PermissionsEx plug-in: a user for each player.
package ru.tehkode.permissions.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {
    private static final Map<Player, PermissionUser> USERS = new HashMap<>();

    public static PermissionUser getUser(Player player) { return USERS.computeIfAbsent(player, p -> new PermissionUser()); }
}
