/*
 * Runs the SDK initializer on the bundled sdkconfig.xml and checks the Configuration it leaves
 * behind. It checks values read from the asset, a terminal UUID that is made or kept, and that the
 * dependency initializer sees the new config. Configuration is read through static methods, so
 * each init leaves the state that later reads see.
 */
package com.midetec.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.exceptions.GeneralException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK start-up the app runs first: the asset sdkconfig.xml read into the process-wide configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IOTMainTest {

    private static String assetConfig() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("sdkconfig.xml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void assetConfigBecomesTheConfigurationBeforeTheDependenciesInitialize() throws Exception {
        AtomicReference<SDKConfig> seenByInitializer = new AtomicReference<>();

        // The dependency initializer runs inside init and must already see the new config, so the
        // config is set before it runs.
        IOTMain.initializer().usingConfig(assetConfig())
                .usingDependencyInitializer(() -> seenByInitializer.set(Configuration.getConfig())).init();

        SDKConfig config = Configuration.getConfig();
        // The same instance, not an equal copy: the initializer saw the very config that init
        // left.
        assertSame(config, seenByInitializer.get());
        assertEquals("http://127.0.0.1:18080/", config.getTplinkAppServer().getEndpoint());
        assertEquals(Integer.valueOf(30000), config.getNetwork().getHttpConfig().getReadTimeout());
        assertNotNull("a terminal UUID is made when the config has none", config.getTplinkAppServer().getTerminalUUID());
        assertFalse("no Flags section: every flag reads as off", Configuration.isFlagEnabled("any"));
    }

    @Test
    public void configGivenKeepsItsTerminalUuid() throws Exception {
        // Puts a TerminalUUID element just ahead of AppType, so it takes effect only if the asset
        // contains an <AppType> tag.
        String withUuid = assetConfig().replace("<AppType>", "<TerminalUUID>kept-uuid</TerminalUUID>\n        <AppType>");

        IOTMain.initializer().usingConfig(withUuid).init();

        assertEquals("kept-uuid", Configuration.getConfig().getTplinkAppServer().getTerminalUUID());
    }

    @Test
    public void unreadableOrMissingConfigIsRefused() throws Exception {
        // Malformed XML is refused by usingConfig itself, before init is reached.
        assertThrows(GeneralException.class, () -> IOTMain.initializer().usingConfig("<SDKConfig><Unknown/>"));
        assertThrows(RuntimeException.class, () -> new Configuration(null));

        IOTMain.initializer().usingConfig(assetConfig()).init();
        // Even after a valid init, an empty terminal UUID throws.
        assertThrows(RuntimeException.class, () -> Configuration.setTerminalUUID(""));
    }
}
