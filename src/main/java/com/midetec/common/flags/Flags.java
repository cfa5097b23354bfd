/*
 * Reports whether a named feature flag is on, using flag settings read lazily from the SDK
 * configuration. The first successful lookup creates a shared cache. Each flag is then fetched
 * once from the flags config and cached; unknown names are stored as a sentinel entry named
 * "flag-not-available" so that repeated misses skip the config. isEnabledWithValue then applies
 * optional enable and disable times and an optional value match.
 */
package com.midetec.common.flags;

import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.flags.FlagConfig;
import com.midetec.iot.config.flags.FlagsConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Flags {

  /**
   * Raw map from flag name to FlagConfig. It stays null until initialization succeeds, and
   * ensureInitialized uses that null as its "not ready" signal.
   */
  private static       Map           configCache;
  private static       FlagConfig    notAvailableFlag;
  private static       FlagsConfig   flagsConfig;
  private static final Object        lock       = new Object();

  private static FlagConfig getFlagConfig(String flagName) {
    if (!ensureInitialized()) {
      return null;
    }

    FlagConfig flagConfig;
    synchronized (lock) {
      flagConfig = (FlagConfig) configCache.get(flagName);
    }
    if (flagConfig != null) {
      // A cached sentinel means this name was looked up before and not found, so it reports absent
      // without consulting the config again.
      return "flag-not-available".equals(flagConfig.getName()) ? null : flagConfig;
    }
    flagConfig = flagsConfig.getFlagConfig(flagName);
    if (flagConfig == null) {
      flagConfig = notAvailableFlag;
    }
    // The cache is a plain HashMap, so these writes are made under the lock.
    synchronized (lock) {
      configCache.put(flagName, flagConfig);
    }
    if ("flag-not-available".equals(flagConfig.getName())) {
      return null;
    }
    return flagConfig;
  }

  public static boolean isEnabled(String flagName) {
    return isEnabledWithValue(flagName, null);
  }

  public static boolean isEnabledWithValue(String flagName, String expectedValue) {
    FlagConfig flagConfig = getFlagConfig(flagName);
    if (flagConfig == null) {
      return false;
    }

    // With both bounds set, the flag is on only strictly between them. At exactly enableAt,
    // after() is false, so the flag reports off.
    if (flagConfig.getEnableAt() != null && flagConfig.getDisableAt() != null) {
      Date now = new Date();
      if (!now.after(flagConfig.getEnableAt()) || !now.before(flagConfig.getDisableAt())) {
        return false;
      }
    } else if (flagConfig.getEnableAt() != null) {
      if (new Date().before(flagConfig.getEnableAt())) {
        return false;
      }
    } else if (flagConfig.getDisableAt() != null) {
      if (new Date().after(flagConfig.getDisableAt())) {
        return false;
      }
    }

    // A flag without a value is on for any expected value. If the flag has a value, an empty
    // expected value still passes; otherwise both sides are trimmed before comparing, so " beta"
    // matches "beta ".
    if (Utils.isEmpty(flagConfig.getValue())) {
      return true;
    }

    if (Utils.isEmpty(expectedValue)) {
      return true;
    }

    return flagConfig.getValue().trim().equals(expectedValue.trim());
  }

  private static boolean ensureInitialized() {
    if (configCache != null) {
      return true;
    }
    FlagsConfig flagsConfig = Flags.flagsConfig;
    // While the SDK config or its flags section is absent, nothing is cached, so every call
    // retries this lookup.
    if (flagsConfig == null) {
      SDKConfig sdkConfig = Configuration.getConfig();
      if (sdkConfig == null) {
        return false;
      }
      flagsConfig = sdkConfig.getFlags();
      if (flagsConfig == null) {
        return false;
      }
      Flags.flagsConfig = flagsConfig;
    }

    // A flags section with no entries leaves the cache null, so every later call repeats this
    // check and reports every flag as off.
    if (flagsConfig.getFlag() == null || flagsConfig.getFlag().size() == 0) {
      return false;
    }

    // The sentinel is assigned before configCache becomes non-null, because the cache turning
    // non-null is what lets later calls skip this setup.
    synchronized (lock) {
      notAvailableFlag = new FlagConfig();
      notAvailableFlag.setName("flag-not-available");
      configCache = new HashMap(flagsConfig.getFlag().size());
    }
    return true;
  }
}
