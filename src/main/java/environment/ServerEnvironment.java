package environment;

import com.jaltatia.common.CloudConfiguration;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

import app.config3.CloudConfigHelper;

/** The server environment the build talks to, from the build's service keys. */
public final class ServerEnvironment {

    private ServerEnvironment() {
    }

    public static boolean isDevelopment() {
        return "development".equals(ServiceKeys.ENVIRONMENT);
    }

    public static boolean isProduction() {
        return ServiceKeys.isProduction();
    }

    /** The cloud host the app's service settings name, without a trailing slash; null before they are read. */
    public static String getHost() {
        CloudConfiguration config = CloudConfigHelper.getCloudConfig();
        String url = config == null ? null : config.getCloudUrl();
        while (url != null && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** The IoT app server; the services of this build are all served from the cloud host. */
    public static String getIotAppServerUrl() {
        return getHost();
    }

    /** The paid cloud service's server; served from the cloud host like the other services of this build. */
    public static String getTapoCareBaseUrl() {
        return getHost();
    }

    /** The relay (CIPC) host; served from the cloud host like the other services of this build. */
    public static String getCipcHost() {
        return getHost();
    }
}
