/*
 * Builds the onboarding pages for a hub guide, or, when the device lookup returns a non-empty
 * list, closes the current activity and starts hub-child onboarding instead. buildPages appends
 * the result of that decision to the superclass pages and stores the list for getPages. A static
 * flag, shared by all instances and set through setSkipDeviceRedirect, forces the guide pages for
 * exactly one build and is cleared as it is read. Whenever the guide pages are built, begin and
 * end analytics events are sent first. The check-light page requests the reset modal by tag,
 * answered by createModalFragment.
 */
package app.onboarding.ixvafen;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.core.AppController;
import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources.LayoutIds;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;

import devices.app.AppDeviceUtils;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

import org.apache.commons.lang.BooleanUtils;

public class Kh300IxvaFenProvider extends FormPagerProvider {

    /**
     * Static, so it outlives any one provider and affects the next instance that builds pages. It
     * is read and reset only in buildPagesOrRedirect.
     */
    private static Boolean skipDeviceRedirect = false;

    private List pages;

    @Override
    public List buildPages(Context context) {
        // Superclass pages come first. In the redirect case nothing is appended, so the stored
        // list holds only the superclass pages.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildPagesOrRedirect(context));
        return pages;
    }

    @Override
    public List getPages() {
        // Null until buildPages has run.
        return pages;
    }


    /**
     * Example: after setSkipDeviceRedirect(true), a first build sees true, resets the flag and
     * returns the two pages without looking at the device list. A second build sees false and
     * checks the list again, redirecting if it is non-empty.
     */
    private List buildPagesOrRedirect(Context context) {
        AppController.getInstance().getAppManager();
        List cloud2Devices = AppDeviceUtils.getDevicesByType("");
        if (BooleanUtils.isTrue(skipDeviceRedirect)) {
            // Cleared before the pages are built, so one call to setSkipDeviceRedirect(true) skips
            // the redirect for one build only.
            setSkipDeviceRedirect(false);
            return buildPowerUpAndCheckPages(context);
        } else {
            // Devices already known: close this guide and start onboarding of a hub child device instead
            if (cloud2Devices != null && !cloud2Devices.isEmpty()) {
                // In this branch the context must be an Activity, or the cast throws
                // ClassCastException.
                Activity activity = (Activity) context;
                activity.finish();
                // The criteria pass the hub child view type's value with both booleans false and
                // no further values.
                OnboardingDeviceActivity.start(activity,
                        new OnboardingCriteria(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD.getValue(), false, false, null, null));
                // Empty, so that this provider appends no pages after starting the other
                // onboarding.
                return new ArrayList();
            } else {
                return buildPowerUpAndCheckPages(context);
            }
        }
    }

    /**
     * Builds the modal shown from the check-light page's jump: title, message, next button, back
     * arrow and an animation, wrapped in a ResetSmartDeviceFragment.
     */
    private Fragment createEnableSetupFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kh300_install_guide_enable_setup_title))
                .setSubText(context.getString(StringIds.kh300_install_guide_enable_setup_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/hubdevice/kh310/kh310_enable_setup.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    private List buildPowerUpAndCheckPages(Context context) {
        // Runs on every path that builds the guide pages, including the one-time skip path, but
        // not when redirecting.
        trackOnboardingEvents();
        List result = new ArrayList();
        // The power-up page uses the SVG layout and only moves forward.
        result.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.kh300_install_guide_power_up_title))
                                .setSubText(context.getString(StringIds.kh300_install_guide_power_up_msg))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setSvgFileName("svg/ixvafen/hubdevice/power_up_hub.svg")
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .build()
                )
                .setPageNavigation(
                        new PageNavigationImpl.Builder()
                                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                .build()
                )
                .build()
        );

        // Primary button moves forward; the jump shows the modal whose tag createModalFragment
        // matches.
        result.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.kh300_install_guide_check_light_title))
                                .setSubText(context.getString(StringIds.kh300_install_guide_check_light_msg))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setAnimationFilename("lottie/ixvafen/hubdevice/kh300_check_light.json")
                                .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                                .setLinkTextButtonText(context.getString(StringIds.tws_i_need_help))
                                .build()
                )
                .setPageNavigation(
                        new PageNavigationImpl.Builder()
                                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                                .build()
                )
                .build()
        );
        return result;
    }

    @Override
    public Fragment createModalFragment(Context context, String tag) {
        // A null tag fails this comparison instead of throwing; case is ignored.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(tag)) {
            return createEnableSetupFragment(context);
        }
        return null;
    }

    /**
     * Takes a boxed Boolean; BooleanUtils.isTrue treats a null value as false when it is read.
     */
    public static void setSkipDeviceRedirect(Boolean skip) {
        skipDeviceRedirect = skip;
    }

    /**
     * Both events carry the same category, taken from the analytics name of the hub view type; the
     * begin event goes through sendEvent and the end event through dispatchEvent.
     */
    private void trackOnboardingEvents() {
        String category = AnalyticsUtil.getDeviceName(AddDeviceViewType.DEVICE_CAMERA_HUB);
        AnalyticsEvent beginEvent = AnalyticsEvent.builder()
                .setName("onboarding_begin")
                .putString("category", category)
                .build();
        AnalyticsTracker.sendEvent(beginEvent);
        AnalyticsEvent endEvent = AnalyticsEvent.builder()
                .setName("onboarding_end")
                .putString("category", category)
                .build();
        AnalyticsTracker.dispatchEvent(endEvent);
    }
}
