/*
 * Boots the IoT SDK from one or more XML configurations. Callers get an Initializer, load global,
 * common and per-app configs from strings, files or objects, then call init, which layers them
 * into one SDKConfig and hands it to initialize. Startup then builds the Configuration, configures
 * logging and JSON adapters, applies the SSL trust rules from the network section, and runs the
 * configured installers by class name. The optional DependencyInitializer runs last. Each stage is
 * wrapped in Android Trace sections, which must begin and end in nested pairs on the calling
 * thread.
 */
package com.midetec.iot;

import android.os.Trace;

import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.EnvironmentUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.HTTPConfig;
import com.midetec.iot.config.IOT;
import com.midetec.iot.config.Network;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.SSLCertificateConfig;
import com.midetec.iot.config.SSLCertificates;
import com.midetec.iot.config.SSLCertificatesConfig;
import com.midetec.iot.config.SSLConfig;
import com.midetec.iot.config.SSLHostnames;
import com.midetec.iot.config.SSLHostnamesConfig;
import com.midetec.iot.exceptions.ConfigurationException;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.installer.Installer;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.protocol.SSLUtils;
import com.midetec.network.transport.http.TrustAllCertificates;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class IOTMain {

  private static ConsoleLogger logger = ConsoleLogger.create("IOTMain");

  /**
   * Package-private entry used by Initializer.init; the config passed in is the merged result of
   * up to three layers.
   */
  static void initialize(SDKConfig config, DependencyInitializer initializer) {
    init(config, initializer);
  }

  private static void init(SDKConfig sdkConfig, DependencyInitializer dependencyInitializer) {
    Trace.beginSection("IOTMain.init");
    IOTUtils.checkMandatoryParameter(sdkConfig, "sdkConfig");
    Trace.beginSection("IOTMain.init: new Configuration");
    logger.info("Initializing IoT SDK ...");
    // runInstallers reads its settings through Configuration.getConfig(), and
    // SDKLogger.configureFromSdkConfig takes no argument, so this constructor call has to come
    // before both of them.
    new Configuration(sdkConfig);
    Trace.endSection();
    Trace.beginSection("IOTMain.init: SDKLogger.config");
    SDKLogger.configureFromSdkConfig();
    Trace.endSection();
    JsonUtils.initAdapters();
    // SSL trust is set up here, before the installers and the dependency initializer run.
    initializeNetworkConfig(sdkConfig);
    runInstallers();
    // The dependency initializer is optional and is the last step of startup.
    if (dependencyInitializer != null) {
      dependencyInitializer.initialize();
    }
    logger.info("IoT SDK Initialized.");
    Trace.endSection();
  }

  /**
   * Returning early for a missing Network or HttpConfig section means initializeSslConfig is never
   * called, so unlike a null SSLConfig these cases do not switch on trust-all.
   */
  private static void initializeNetworkConfig(SDKConfig config) {
    Trace.beginSection("IOTMain.initializeNetworkConfig");
    Network networkConfig = config.getNetwork();
    if (networkConfig == null) {
      // Ending the section before each early return keeps the beginSection/endSection pairs
      // balanced.
      Trace.endSection();
      return;
    }
    HTTPConfig httpConfig = networkConfig.getHttpConfig();
    if (httpConfig == null) {
      Trace.endSection();
      return;
    }
    SSLConfig sslConfig = httpConfig.getSslConfig();
    initializeSslConfig(sslConfig);
    Trace.endSection();
  }

  /**
   * Applies certificate trust first, then hostname trust; the two are decided independently, and a
   * missing required section throws ConfigurationException, which aborts init.
   */
  private static void initializeSslConfig(SSLConfig sslConfig) {

    /**
     * Default behavior is to trust all certificates and all hostnames
     */
    if (sslConfig == null) {
      TrustAllCertificates.trustAllCertificates();
      TrustAllCertificates.trustAllHostnames();
      return;
    }

    /**
     * Check whether to accept all certificates or only the configured ones
     */
    Boolean trustAllCertificates = Utils.get(sslConfig.getTrustAllCertificates(), true);
    // Utils.get is given true as the fallback here, so an SSLConfig without this flag keeps
    // trusting all certificates; the hostname flag below falls back to false instead.
    if (trustAllCertificates) {
      TrustAllCertificates.trustAllCertificates();
    } else {
      // With certificate trust-all off, every level down to a non-empty certificate list is
      // required; a null section or an empty list each throw with the path that is missing.
      SSLCertificatesConfig allowedCertificates = sslConfig.getAllowedCertificates();
      if (allowedCertificates == null) {
        throw new ConfigurationException(
            "SDKConfig.Network.HttpConfig.SSLConfig.AllowedCertificates is required");
      }

      SSLCertificates sslCertificates = allowedCertificates.getCertificates();
      if (sslCertificates == null) {
        throw new ConfigurationException(
            "SDKConfig.Network.HttpConfig.SSLConfig.AllowedCertificates.SSLCertificates is required");
      }

      List<SSLCertificateConfig> certificateConfigs = sslCertificates.getCertificate();
      if (certificateConfigs == null || certificateConfigs.size() <= 0) {
        throw new ConfigurationException(
            "SDKConfig.Network.HttpConfig.SSLConfig.AllowedCertificates.SSLCertificates.Certificate[] is required");
      }

      // Each listed certificate is handed to SSLUtils in list order.
      for (SSLCertificateConfig certificateConfig : certificateConfigs) {
        SSLUtils.installCertificate(certificateConfig);
      }
    }

    /**
     * Check whether to accept all hostnames or only the allowed ones
     */
    Boolean trustAllHostnames = Utils.get(sslConfig.getTrustAllHostnames(), false);
    if (trustAllHostnames) {
      TrustAllCertificates.trustAllHostnames();
    } else {
      SSLHostnamesConfig allowedHostnameConfig = sslConfig.getAllowedHostnames();
      // A missing AllowedHostnames section is accepted and adds no suffixes, but a section present
      // without Hostnames throws.
      if (allowedHostnameConfig != null) {
        SSLHostnames hostnames = allowedHostnameConfig.getHostnames();
        if (hostnames == null) {
          throw new ConfigurationException(
              "SDKConfig.Network.HttpConfig.SSLConfig.AllowedHostnames.Hostnames is required");
        }
        // Each configured name is registered as a trusted host suffix rather than an exact host.
        for (String hostname : hostnames.getHostname()) {
          SSLUtils.addTrustedHostSuffix(hostname);
        }
      }
    }
  }

  /**
   * Each call returns a fresh Initializer, so separate initializers share no collected configs.
   */
  public static IOTMain.Initializer initializer() {
    return new Initializer();
  }

  /**
   * Does nothing when the IOT section, its installer list, or the list's entries are absent or
   * empty.
   */
  private static void runInstallers() {
    IOT iotConfig = Configuration.getConfig().getIot();
    if (iotConfig == null || iotConfig.getInstallers() == null) {
      return;
    }
    List<String> installers = iotConfig.getInstallers().getInstaller();
    if (installers == null || installers.size() <= 0) {
      return;
    }
    for (String installerName : installers) {
      try {
        // Class.forName plus newInstance needs the named class to be loadable with an accessible
        // no-argument constructor, and the cast needs it to implement Installer.
        Installer installer = (Installer) (Class.forName(installerName).newInstance());
        // The isInstalled check lets a repeated startup skip installers that already did their
        // work.
        if (!installer.isInstalled()) {
          installer.install();
        }
      } catch (Exception e) {
        // Catching per entry means a failing installer is only logged and the remaining installers
        // still run.
        logger.errorWithCause("Unable to run installer: " + installerName, e);
      }
    }
  }

  /**
   * Collects up to three config layers plus an optional dependency initializer; calling a using*
   * method again for the same layer replaces the earlier value.
   */
  public static class Initializer {

    private SDKConfig globalConfig;
    private SDKConfig commonConfig;
    private SDKConfig sdkConfig;
    private DependencyInitializer initializer;
    /**
     * Class the XML text is parsed into; null means plain SDKConfig.
     */
    private Class<? extends SDKConfig> extensionClz;

    private Class<? extends SDKConfig> extensionClz() {
      return extensionClz == null ? SDKConfig.class : extensionClz;
    }

    /**
     * Must be called before any string or file using* call, because extensionClz() is read at
     * parse time and configs already parsed keep their original type.
     */
    public Initializer extendUsing(Class<? extends SDKConfig> extensionClz) {
      this.extensionClz = extensionClz;
      return this;
    }

    /**
     * The first non-null layer in the order global, common, sdk becomes the base object, and merge
     * is invoked on that same base with each later non-null layer; for example, with only global
     * and sdk set, global.merge(sdk) runs and the global instance is passed on.
     */
    public void init() {
      Trace.beginSection("IOTMain.Initializer#init");
      SDKConfig overlay = globalConfig == null ? null : globalConfig;
      if (commonConfig != null) {
        if (overlay == null) {
          overlay = commonConfig;
        } else {
          overlay.merge(commonConfig);
        }
      }
      if (sdkConfig != null) {
        if (overlay == null) {
          overlay = sdkConfig;
        } else {
          overlay.merge(sdkConfig);
        }
      }
      // The merge result is discarded, so the overlay variable still refers to the base instance
      // here.
      IOTMain.initialize(overlay, initializer);
      Trace.endSection();
    }

    /**
     * Persister parses the text as XML into extensionClz(); any parse error is rethrown wrapped in
     * GeneralException.
     */
    public IOTMain.Initializer usingCommonConfig(String content) {
      Serializer serializer = new Persister();
      try {
        commonConfig = serializer.read(extensionClz(), content);
      } catch (Exception e) {
        throw new GeneralException(e);
      }
      return this;
    }

    /**
     * The trace section opened here is ended only after a successful parse.
     */
    public IOTMain.Initializer usingConfig(String content) {
      Trace.beginSection("IOTMain#useConfig");
      Serializer serializer = new Persister();
      try {
        sdkConfig = serializer.read(extensionClz(), content);
      } catch (Exception e) {
        throw new GeneralException(e);
      }
      Trace.endSection();
      return this;
    }

    public Initializer usingDependencyInitializer(DependencyInitializer initializer) {
      this.initializer = initializer;
      return this;
    }

    public IOTMain.Initializer usingGlobalConfig(String content) {
      Serializer serializer = new Persister();
      try {
        globalConfig = serializer.read(extensionClz(), content);
      } catch (Exception e) {
        throw new GeneralException(e);
      }
      return this;
    }

    /**
     * A null file is ignored and leaves any common config already set unchanged.
     */
    public IOTMain.Initializer usingCommonConfig(File file) {
      if (file == null) {
        return this;
      }
      try {
        // The whole file is read into a string and passed through
        // EnvironmentUtils.applyGlobalEnvironmentVariables before the string overload parses it.
        String content = FileUtils.readFileToString(file);
        content = EnvironmentUtils.applyGlobalEnvironmentVariables(content);
        return this.usingCommonConfig(content);
      } catch (IOException e) {
        throw new GeneralException(e);
      }
    }

    public IOTMain.Initializer usingGlobalConfig(File file) {
      if (file == null) {
        return this;
      }
      try {
        String content = FileUtils.readFileToString(file);
        content = EnvironmentUtils.applyGlobalEnvironmentVariables(content);
        return this.usingGlobalConfig(content);
      } catch (IOException e) {
        throw new GeneralException(e);
      }
    }

    /**
     * Same read, substitute and parse sequence as the other file overloads, with any IOException
     * wrapped in GeneralException.
     */
    public IOTMain.Initializer usingConfig(File file) {
      try {
        String content = FileUtils.readFileToString(file);
        content = EnvironmentUtils.applyGlobalEnvironmentVariables(content);
        return this.usingConfig(content);
      } catch (IOException e) {
        throw new GeneralException(e);
      }
    }

    /**
     * The object overloads store the given instance as it is, so it may later become the base that
     * merge is invoked on in init.
     */
    public IOTMain.Initializer usingCommonConfig(SDKConfig sdkConfig) {
      this.commonConfig = sdkConfig;
      return this;
    }

    public IOTMain.Initializer usingGlobalConfig(SDKConfig sdkConfig) {
      this.globalConfig = sdkConfig;
      return this;
    }

    public IOTMain.Initializer usingConfig(SDKConfig sdkConfig) {
      this.sdkConfig = sdkConfig;
      return this;
    }
  }
}
