package com.midetec.iot.installer;

import com.midetec.iot.IOTResponse;

/**
 * Describes an installable component, its app type, version and install state.
 */
public interface Installer {

    public String getAppType();

    public String getVersion();

    public IOTResponse install();

    public boolean isInstalled();
}
