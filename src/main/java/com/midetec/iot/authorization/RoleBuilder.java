/*
 * Collects role names into a set after trimming and lower-casing each one. It accepts single
 * names, colon-separated strings or sets, and renders them back as one colon-separated string.
 */
package com.midetec.iot.authorization;

import com.midetec.common.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class RoleBuilder
{
    private Set<String> roleSet = new HashSet<>();

    public RoleBuilder()
    {
    }

    /**
     * Null input throws NullPointerException; addRole and removeRole check for empty input before
     * calling this.
     */
    public static String sanitize(String str)
    {
        return str.trim().toLowerCase();
    }

    public void addRole(String role)
    {
        if (Utils.isEmpty(role))
        {
            return;
        }
        roleSet.add(sanitize(role));
    }

    public void addRoles(String roles)
    {
        if (Utils.isEmpty(roles))
        {
            return;
        }
        // Each piece goes through addRole, so the empty segment in "admin::user" is skipped and "
        // Admin" becomes "admin".
        for (String role : roles.split(":"))
        {
            addRole(role);
        }
    }

    public Set<String> getRoleSet()
    {
        // Returns a copy, so changes to it do not affect the builder.
        return new HashSet<>(roleSet);
    }

    public String getRoles()
    {
        if (roleSet == null)
        {
            return null;
        }
        if (roleSet.size() == 0)
        {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String role : roleSet)
        {
            builder.append(role).append(":");
        }
        // Drops the trailing colon; order follows HashSet iteration, so {admin, user} may come out
        // as "user:admin".
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public boolean isAnyAdminUser()
    {
        // Compares against the lower-cased constants, which match what sanitize stores.
        return roleSet.contains(RoleConstants.ADMIN) || roleSet.contains(RoleConstants.USER);
    }

    public void removeRole(String role)
    {
        if (Utils.isEmpty(role))
        {
            return;
        }
        roleSet.remove(sanitize(role));
    }

    public RoleBuilder(Set<String> roles)
    {
        addRoles(roles);
    }

    public void addRoles(Set<String> roles)
    {
        if (roles == null)
        {
            return;
        }
        if (roleSet == null)
        {
            roleSet = new HashSet<>();
        }
        for (String role : roles)
        {
            roleSet.add(sanitize(role));
        }
    }

    public RoleBuilder(String roles)
    {
        addRoles(roles);
    }
}
