package com.midetec.iot.installer;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;

/**
 * Default installer: reports not installed, and install only logs and returns null.
 */
public abstract class AbstractInstaller implements Installer{

    private static final SDKLogger logger = SDKLogger.getLogger(AbstractInstaller.class);

    @Override
    public String getAppType() {
        SDKConfig configuration = Configuration.getConfig();
        // Throws if no configuration or app server section is present.
        return configuration.getTplinkAppServer().getAppType();
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public IOTResponse install() {
        logger.info("Stub!");
        return null;
    }

    @Override
    public boolean isInstalled() {
        return false;
    }
}
