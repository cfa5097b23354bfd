/*
 * Configures the IoT SDK at startup. initSdk reads the SDK configuration from the app assets and
 * passes it to the initializer. It also registers a dependency step that creates the app server
 * instance with freshly built parameters and the token refresh helper. Any failure is logged and
 * rethrown as IOTRuntimeException, so startup cannot go on silently without the SDK.
 */
package app.init;

import android.app.Application;
import android.content.res.Resources;
import android.os.Trace;
import android.util.Log;

import com.jaltatia.hellotp.features.tokenrefresh.TokenRefreshHelper;
import com.jaltatia.common.DeviceInfo2;
import com.jaltatia.common.LocaleHelper;
import com.jaltatia.util.NetworkUtils;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.core.AppInfo;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.DependencyInitializer;
import com.midetec.iot.IOTMain;
import com.midetec.iot.config.AppServerParams;
import com.midetec.tplink.appserver.AppServerFactory;

import java.io.IOException;
import java.io.InputStream;

public class SdkConfigurator
{
    private static final String logTag;
    
    static {
        logTag = "a";
    }
    
    static AppServerParams defaultParams() {
        return buildParams();
    }
    
    /**
     * Builds new parameters on each call, so the network type and locale reflect the moment of the
     * call. The other values come from AppInfo, the device info singleton and fixed strings.
     */
    private static AppServerParams buildParams() {
        final AppServerParams params = new AppServerParams();
        params.setTerminalID(AppInfo.terminalId);
        params.setOsPlatform(AppInfo.osPlatform);
        params.setNetworkType(NetworkUtils.getNetworkType(AppContext.context));
        params.setLocale(LocaleHelper.getLocale());
        params.setAppName(AppInfo.appName);
        params.setAppVersion(AppInfo.appVersion);
        params.setBrand("TPLINK");
        params.setTermModel(DeviceInfo2.INSTANCE.getModel());
        params.setTermName(DeviceInfo2.INSTANCE.getDeviceName());
        params.setTermMeta("1");
        return params;
    }
    
    public static void initSdk(final Application application) {
        try {
            // The DependencyInitializer runs inside init(), and parameters are built only when it
            // runs.
            IOTMain.initializer().usingConfig(readConfiguration()).usingDependencyInitializer(new DependencyInitializer() {
                public void initialize() {
                    AppServerFactory.createInstance(SdkConfigurator.defaultParams(), TokenRefreshHelper.getInstance(application));
                }
            }).init();
        }
        catch (Exception ex) {
            Log.e(logTag, ex.getMessage(), (Throwable)ex);
            // Checked and unchecked failures are both wrapped, with the original exception kept as
            // the cause.
            throw new IOTRuntimeException(-99003, "SDK Configuration failed", ex);
        }
    }
    
    /**
     * Returns the whole asset as a UTF-8 string, or null when opening or reading fails. The trace
     * section is closed on both paths.
     */
    private static String readConfiguration() {
        Trace.beginSection("KasaConfigUtils#readConfiguration");
        final Resources res = AppContext.context.getResources();
        String result;
        try {
            final InputStream inputStream = res.getAssets().open("sdkconfig.xml");
            // The buffer is sized from available() and filled by one read call.
            final int size = inputStream.available();
            final byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            result = new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            Log.e(logTag, ex.getMessage(), (Throwable)ex);
            result = null;
        }
        Trace.endSection();
        return result;
    }
}
