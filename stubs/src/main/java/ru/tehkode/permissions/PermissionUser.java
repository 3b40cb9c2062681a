// Stand-in for a PermissionsEx user: granted permissions, no wildcards.
package ru.tehkode.permissions;

import java.util.HashSet;

public class PermissionUser extends HashSet<String> {
    public boolean has(String permission) { return contains(permission); }
}
