/*
 * Maps a fragment tag to a pager: the location tips tag yields DevicePlacementPages,
 * attachCamHelpFragmentTag yields PriroVikPages, and any other tag yields null.
 */
package prirovik;

import app.tutorial.TutorialPager;

import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.midetec.iot.devices.DeviceContext;

import placement.DevicePlacementPages;

public class PriroVikFragmentFactory {
    public static TutorialPager createFragment(String type, DeviceContext deviceContext, boolean locationTipsOption) {
        // equals is called on type, so a null tag throws a NullPointerException.
        if (type.equals(".LOCATION_TIPS_FRAGMENT"))
            return new DevicePlacementPages(deviceContext, locationTipsOption);
        if (type.equals(LegacyPriroVikActivity.attachCamHelpFragmentTag))
            return new PriroVikPages();
        return null;
    }
}
