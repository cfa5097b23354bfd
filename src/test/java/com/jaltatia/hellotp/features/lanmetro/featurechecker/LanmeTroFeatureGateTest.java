/*
 * Checks the camera feature gate, taken from the app's dependency container after signing in
 * against CloudStandIn. query asks asynchronously and waits for the callback's answer;
 * isFeatureEnabled and isFeatureSupported are checked after it. With no plan, each check is off.
 * The second test first registers a plan through the server's test endpoint and expects the
 * feature on only for the listed device.
 */
package com.jaltatia.hellotp.features.lanmetro.featurechecker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midetec.iot.context.DeviceContextImpl;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import app.core.AppController;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 29's subscription gate, signed in against the cloud stand-in's camera plans (lanmetro-v3): no plan
 * is bought, so gated features stay off; a plan only a test sets turns a feature on for its devices alone.
 */
@RunWith(HostTestRunner.class)
public class LanmeTroFeatureGateTest {
    /**
     * Feature key passed unchanged to every gate call and to the plan endpoint.
     */
    private static final String PERSON_DETECTION = "lanmetro.v3.features.person-detection.v1";
    /**
     * Only FRONT_DOOR is listed in the plan the second test sets; BACKYARD stays out to show the
     * plan's device limit.
     */
    private static final String FRONT_DOOR = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900010";
    private static final String BACKYARD = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900011";

    private LanmeTroFeatureCheckerDelegate gate;

    @Before
    public void signedIn() throws Exception {
        CloudStandIn.start();
        SignInSteps.signIn("user@example.com", "Passw0rd!");
        gate = AppController.getInstance().getDependencyContainer().get(LanmeTroFeatureCheckerDelegate.class);
    }

    /** The account's answer, as the camera screens ask it (the plan fetched from the cloud). */
    private boolean query(String feature) throws InterruptedException {
        // Stays null until the callback fires; 150 rounds of 100 ms give about 15 seconds, idling
        // the main looper each round so a callback posted there can run. With no answer, get()
        // returns null and unboxing it into the boolean result throws NullPointerException.
        AtomicReference<Boolean> answer = new AtomicReference<>();
        gate.queryFeature(feature, answer::set);
        for (int i = 0; i < 150 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return answer.get();
    }

    private static DeviceContextImpl camera(String id) {
        // Only the id is set on the context passed to isFeatureSupported.
        return new DeviceContextImpl().setDeviceId(id);
    }

    @Test
    public void noPlanIsBoughtSoTheGatedFeatureStaysOff() throws Exception {
        assertFalse(query(PERSON_DETECTION));
        assertFalse(gate.isFeatureEnabled(PERSON_DETECTION));
        assertFalse(gate.isFeatureSupported(camera(FRONT_DOOR), PERSON_DETECTION));
        // The log line shows the server answered the plan request with no plan.
        assertTrue(CloudStandIn.log().contains("camera plan of user@example.com: None"));
    }

    @Test
    public void aPlanTheTestSetsTurnsTheFeatureOnForItsDevicesOnly() throws Exception {
        // Sent before the first query so the plan is on the server when the gate fetches it;
        // opening and closing the stream is enough to make the GET.
        new URL("http://127.0.0.1:18080/test/lanmetro-plan?email=user@example.com&features="
                + PERSON_DETECTION + "&devices=" + FRONT_DOOR).openStream().close();
        assertTrue(query(PERSON_DETECTION));
        assertTrue(gate.isFeatureEnabled(PERSON_DETECTION));
        assertTrue(gate.isFeatureSupported(camera(FRONT_DOOR), PERSON_DETECTION));
        assertFalse(gate.isFeatureSupported(camera(BACKYARD), PERSON_DETECTION));
        // A feature the plan does not list stays off even though a plan now exists.
        assertFalse(query("lanmetro.v3.features.cloud-video-summary.v1"));
    }
}
