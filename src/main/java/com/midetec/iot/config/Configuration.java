/*
 * Keeps one SDKConfig in a static field so that code anywhere can read it through static methods
 * once an instance has been built. The constructor rejects null, stores the config and gives the
 * TplinkAppServer section a random terminal UUID when it has none. Because the field is static,
 * each new instance replaces the config every caller sees.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.UUID;

public class Configuration
{

	private static SDKConfig sdkConfig;

	public Configuration(SDKConfig swftConfig)
	{
		if (swftConfig == null)
		{
			throw new RuntimeException("sdkConfig is required");
		}
		this.sdkConfig = swftConfig;
		// Runs after the store and changes the passed object, so getConfig already returns the
		// generated UUID.
		initCloud(swftConfig);
	}

	public static SDKConfig getConfig()
	{
		return sdkConfig;
	}

	public static boolean hasFlags()
	{
		return getConfig() != null && getConfig().getFlags() != null;
	}

	private static void initCloud(SDKConfig config)
	{
		/* Initialize terminal info */
		if (config != null && config.getTplinkAppServer() != null && ConfigUtils
				.isEmpty(config.getTplinkAppServer().getTerminalUUID()))
		{
			config.getTplinkAppServer().setTerminalUUID(UUID.randomUUID().toString());
		}
	}

	/**
	 * Returns false both before construction and when the config has no flags, so a missing setup
	 * reads as disabled.
	 */
	public static boolean isFlagEnabled(String key)
	{
		if (!hasFlags())
		{
			return false;
		}
		return getConfig().getFlags().isEnabled(key);
	}

	/**
	 * Must be called after construction; it throws RuntimeException on no config, an empty UUID or
	 * a missing TplinkAppServer section.
	 */
	public static void setTerminalUUID(String terminalUUID)
	{
		if (sdkConfig == null)
		{
			throw new RuntimeException("SDK has not been initialized");
		}
		if (ConfigUtils.isEmpty(terminalUUID))
		{
			throw new RuntimeException("terminalUUID is required");
		}
		if (sdkConfig.getTplinkAppServer() == null)
		{
			throw new RuntimeException("tplinkAppServer is not configured");
		}
		sdkConfig.getTplinkAppServer().setTerminalUUID(terminalUUID);
	}

}
