/*
 * Binds repeated Permission elements into a list of strings; when none appear, the list stays null
 * rather than empty.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * List of permissions granted to an integration client.
 */
@Root
public class Permissions {

    /**
     * Inline means there is no wrapping element: each Permission entry sits directly in this
     * section.
     */
    @ElementList(entry = "Permission", inline = true, required = false)
    private List<String> permission;

    public List<String> getPermission() {
        return permission;
    }

    public void setPermission(List<String> permission) {
        this.permission = permission;
    }
}
