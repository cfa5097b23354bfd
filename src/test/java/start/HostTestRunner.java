package start;

import app.config.AppConfig;
import app.device.sync.DatabaseFactory;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Named;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric starting the app as a device does: the manifest's content providers (Firebase's init
 * provider among them) are installed after the Application is attached and before its onCreate.
 * Each test's application starts as a new process does: the app's process-wide holders (the
 * settings, the database helper and its tables' DAOs), which Robolectric's reset leaves bound to
 * the last test's application and files, are emptied first.
 */
public class HostTestRunner extends RobolectricTestRunner {

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(HostEnvironment.class)).build());
    }

    public static class HostEnvironment extends AndroidTestEnvironment {
        @Inject
        public HostEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, Configuration configuration, AndroidManifest appManifest) {
            ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
            ReflectionHelpers.<Map<?, ?>>getStaticField(DatabaseFactory.class, "managers").clear();
            OpenHelperManager.setHelper(null);
            for (String dao : ("Account Device LocalDBCustomizedEffect LocalDBGroup Location LocationV2 Scene"
                    + " SceneV2 VirtualDevice").split(" ")) {
                ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                        "com.midetec.db.android.dao." + dao + "DAO"), "INSTANCE", null);
            }
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
        }
    }
}
