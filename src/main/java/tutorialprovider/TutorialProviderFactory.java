package tutorialprovider;

import com.midetec.iot.devices.DeviceContext;

import app.tutorial.TutorialPager;
import features.onboarding.GuidePagesProvider;
import tutorial.cvr.CvrTutorialPages;

/**
 * Picks the tutorial pages of an app feature, by the feature type the tutorial screen is opened
 * with.
 */
public final class TutorialProviderFactory {

    private TutorialProviderFactory() {
    }

    /** Null for a feature type that has no tutorial pages; the screen then shows none. */
    public static TutorialPager create(DeviceContext deviceContext, String featureType) {
        if ("CONTINUOUS_VIDEO_RECORDING".equals(featureType)) {
            return new CvrTutorialPages();
        }
        if ("LIGHT_PRESETS".equals(featureType)) {
            return new GuidePagesProvider(deviceContext);
        }
        return null;
    }
}
