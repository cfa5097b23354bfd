package environment;

import com.jaltatia.libbaseui.base.core.ServiceKeys;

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
}
