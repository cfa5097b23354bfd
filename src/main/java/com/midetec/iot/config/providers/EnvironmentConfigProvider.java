/*
 * Contract for looking up per-environment configuration sections by name: IoT cloud, SDK, app
 * server and device server settings. The result for an unknown name is left to implementations.
 */
package com.midetec.iot.config.providers;

import com.midetec.iot.config.IOTCloud;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.TPLINKAppServer;
import com.midetec.iot.config.TPLINKDeviceServerConfig;

public interface EnvironmentConfigProvider {

    IOTCloud getIotCloud(String name);

    SDKConfig getSDKConfig(String name);

    TPLINKAppServer getTplinkAppServer(String name);

    TPLINKDeviceServerConfig getTplinkDeviceServer(String name);

}
