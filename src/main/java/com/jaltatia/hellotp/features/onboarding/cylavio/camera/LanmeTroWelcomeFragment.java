/*
 * Builds the single welcome page for a camera's subscription offer during onboarding. newInstance
 * stores the device id in arguments, and onViewCreated resolves it to a DeviceContext through the
 * device manager. It then chooses a page model from region availability, account version and trial
 * state, all read from the dependency container. The chosen model is bound to the shared SVG page
 * layout through PageViewDelegate.
 */
package com.jaltatia.hellotp.features.onboarding.cylavio.camera;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroRegionChecker;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository;
import com.jaltatia.hellotp.features.lanmetro.model.legacy.DeviceLanmeTroInfo;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.camera.tutorial.CameraTutorialPageFactory;

import pageview.PageViewDelegate;

/**
 * Page for Kasa Care in Intro tutorial flow for Onboarding
 */

public class LanmeTroWelcomeFragment extends PagerStaticPageFragment {

    /**
     * Argument key derived from the class's simple name, used by newInstance to write and by
     * loadDeviceFromArguments to read the device id.
     */
    private static final String EXTRA_DEVICE_ID = LanmeTroWelcomeFragment.class.getSimpleName() + "_EXTRA_DEVICE_ID";

    private DeviceContext deviceContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The device must be loaded first because each path through buildPageModel reads
        // deviceContext.
        loadDeviceFromArguments();
        renderPage(view);
    }

    private void renderPage(View view) {
        PageViewModel pageViewModel = buildPageModel();
        // A null model leaves the inflated layout unbound.
        if (pageViewModel == null) {
            return;
        }
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        pageViewDelegate.bind(pageViewModel);
    }

    /**
     * Decision order: a region that is available plus a device on free trial gives the free trial
     * page, and available without a trial gives the default page. Outside availability, a v2
     * account in a coming-soon region with the feature not enabled gives the coming-soon page, and
     * anything else falls back to the default. For example, a device in a coming-soon region on a
     * v3 account fails isTrialUpgradeEligible and gets the default page.
     */
    private PageViewModel buildPageModel() {
        LanmeTroRegionChecker lanmeTroRegionChecker = AppController.getInstance().getDependencyContainer().get(LanmeTroRegionChecker.class);
        if (lanmeTroRegionChecker.isAvailable(deviceContext)) {
            if (isDeviceOnFreeTrial()) {
                return createFreeTrialPage();
            }
            return createDefaultPage();
        }
        if (isTrialUpgradeEligible(lanmeTroRegionChecker)) {
            return createComingSoonPage();
        }
        return createDefaultPage();
    }

    private void loadDeviceFromArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing id is read as an empty string and still passed to getDeviceContext.
        String id = args.getString(EXTRA_DEVICE_ID, "");
        deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(id);
    }

    private PageViewModel createDefaultPage() {
        CameraTutorialPageFactory factory = new CameraTutorialPageFactory(getResources());
        return factory.createPageViewModel(deviceContext);
    }

    /**
     * Shares title and artwork with the free trial page; only the description text differs.
     */
    private PageViewModel createComingSoonPage() {
        PageViewModel.Builder builder = new PageViewModel.Builder();
        return builder
                .setTitleText(getString(StringIds.kasa_care_trial_unlocked_title))
                .setSubText(getString(StringIds.kasa_care_coming_soon_description))
                .setSvgFileName("svg/cylavio/camera/lanmetro/kasa_care.svg")
                .build();
    }

    private PageViewModel createFreeTrialPage() {
        PageViewModel.Builder builder = new PageViewModel.Builder();
        return builder
                .setTitleText(getString(StringIds.kasa_care_trial_unlocked_title))
                .setSubText(getString(StringIds.kasa_care_free_trial_description))
                .setSvgFileName("svg/cylavio/camera/lanmetro/kasa_care.svg")
                .build();
    }

    private boolean isDeviceOnFreeTrial() {
        LanmeTroInfoRepository infoRepository = (LanmeTroInfoRepository) AppController.getInstance().getDependencyContainer().get(LanmeTroInfoRepository.class);
        LanmeTroRepository repository = AppController.getInstance().getDependencyContainer().get(LanmeTroRepository.class);
        LanmeTroInfoPersistence infoPersistence = AppController.getInstance().getDependencyContainer().get(LanmeTroInfoPersistence.class);
        // v3 accounts use the account-wide plan: true only if the plan lists this device id and is
        // itself a free trial. Other versions use the cached per-device info, and a missing plan
        // or cache entry yields false.
        if ("v3".equalsIgnoreCase(infoPersistence.getAccountVersion())) {
            LanmeTroPlan plan = repository.getLanmeTroPlan();
            if (plan != null) {
                return plan.getIncludedDevices().contains(deviceContext.getDeviceId()) && plan.isFreeTrial();
            }
        } else {
            DeviceLanmeTroInfo deviceLanmeTroInfo = infoRepository.getCachedDeviceInfo(deviceContext);
            if (deviceLanmeTroInfo != null) {
                return deviceLanmeTroInfo.isDeviceOnFreeTrial();
            }
        }

        return false;
    }

    /**
     * Only the device id is stored, so the fragment re-resolves the full context from the device
     * manager when its view is created.
     */
    public static LanmeTroWelcomeFragment newInstance(DeviceContext deviceContext) {
        LanmeTroWelcomeFragment fragment = new LanmeTroWelcomeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEVICE_ID, deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isTrialUpgradeEligible(LanmeTroRegionChecker lanmeTroRegionChecker) {
        // All three conditions must hold: the region checker reports coming soon, the repository
        // does not report the feature enabled, and the stored account version is v2, compared
        // case-insensitively.
        boolean isLanmeTroEnabled = Utils.get(((LanmeTroRepository) AppController.getInstance().getDependencyContainer().get(LanmeTroRepository.class)).isLanmeTroEnabled(), false);
        LanmeTroInfoPersistence accountPersistence = AppController.getInstance().getDependencyContainer().get(LanmeTroInfoPersistence.class);
        String accountVersion = accountPersistence.getAccountVersion();
        boolean isV2Account = "v2".equalsIgnoreCase(accountVersion);
        return lanmeTroRegionChecker.isComingSoon(deviceContext)
                && !isLanmeTroEnabled
                && isV2Account;
    }
}
