/*
 * Child-device pre-install page that reads the add-device view type from its arguments and reacts
 * to two buttons. The link-text button closes the current activity and starts onboarding for the
 * matching camera hub, setting skip flags first. The primary button only records analytics after
 * the superclass handling. viewType is filled in onViewCreated, so the link-text path depends on
 * that step running before any click.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.hubdevice;

import android.os.Bundle;
import android.view.View;

import app.onboarding.ixvafen.Kh300IxvaFenProvider;
import app.onboarding4.PageBundles;
import pages.FragmentTarget;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;

public class DorviDorChildPreInstallPageFragment extends PagerStaticPageFragment {

    /**
     * Prefixing the key with the class's simple name keeps it apart from other entries in the same
     * bundle, such as the page view model.
     */
    private final static String ADD_DEVICE_VIEW_TYPE_KEY = DorviDorChildPreInstallPageFragment.class.getSimpleName()+"_ADD_DEVICE_VIEW_TYPE";
    private AddDeviceViewType viewType;

    private void readViewTypeArgument() {
        // When the arguments or the key are missing, viewType keeps its current value.
        if (getArguments() != null && getArguments().containsKey(ADD_DEVICE_VIEW_TYPE_KEY)){
            viewType = AddDeviceViewType.fromValue(getArguments().getString(ADD_DEVICE_VIEW_TYPE_KEY));
        }
    };

    /**
     * deviceViewType is stored as its string value and turned back into the enum by fromValue in
     * readViewTypeArgument.
     */
    public static DorviDorChildPreInstallPageFragment newInstance(FragmentTarget fragmentTarget, AddDeviceViewType deviceViewType){
        Bundle bundle = new Bundle();
        PageBundles.putPageViewModel(bundle, fragmentTarget);
        bundle.putString(ADD_DEVICE_VIEW_TYPE_KEY, deviceViewType.getValue());

        DorviDorChildPreInstallPageFragment fragment = new DorviDorChildPreInstallPageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private AddDeviceViewType resolveHubViewType() {
        // Maps the child type to its parent hub: DEVICE_CAMERA_HUB_CHILD_LITE becomes
        // DEVICE_CAMERA_HUB_LITE, and every other view type becomes DEVICE_CAMERA_HUB.
        switch (viewType){
            case DEVICE_CAMERA_HUB_CHILD_LITE:
                return AddDeviceViewType.DEVICE_CAMERA_HUB_LITE;
            default:
                return AddDeviceViewType.DEVICE_CAMERA_HUB;
        }
    }

    private void markOnboardingStarted() {
        // Only the lite child sets the hub skip flag; the device-redirect skip flag below is set
        // for every view type.
        switch (viewType){
            case DEVICE_CAMERA_HUB_CHILD_LITE:
                HubDeviceIxvaFen.Companion.updateSkipIxvaFen(true);
                break;
        }
        Kh300IxvaFenProvider.setSkipDeviceRedirect(Boolean.TRUE);
    }

    private void trackOnboardingEvents() {
        // The category always comes from DEVICE_CAMERA_HUB_CHILD, whatever viewType holds, and
        // both events carry it. The begin event goes through sendEvent and the end event through
        // dispatchEvent, one right after the other.
        String category = AnalyticsUtil.getDeviceName(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD);
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("onboarding_begin")
                .putString("category", category)
                .build());
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("onboarding_end")
                .putString("category", category)
                .build());
    }

    @Override
    protected void onButtonClick(View view) {
        super.onButtonClick(view);
        int id = view.getId();
        if (id == ViewIds.button_link_text) {
            // The activity is finished first; the hub type is resolved, the flags are set and the
            // new onboarding activity is started after that.
            getActivity().finish();
            AddDeviceViewType resolvedHubViewType = resolveHubViewType();

            markOnboardingStarted();

            OnboardingDeviceActivity.start(getActivity(),
                    new OnboardingCriteria(resolvedHubViewType.getValue(), false, false, null, null)
            );
            return;
        }
        if (id == ViewIds.button_primary) {
            trackOnboardingEvents();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readViewTypeArgument();
    }
}
