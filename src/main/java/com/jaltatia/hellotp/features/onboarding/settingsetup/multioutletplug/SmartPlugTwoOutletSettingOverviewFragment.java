/*
 * Overview step for a two-outlet plug. Two portrait views stand for outlets 0 and 1 and pass their
 * index to the slot listener when tapped, while next reports completion with no device. Each
 * resume or back stack pop first refreshes the base's child list. It then rebinds the page title,
 * description, image and button, and redraws both outlet views. A configured outlet shows its own
 * icon and alias; an unconfigured one shows a placeholder picture and a numbered add title.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.os.Bundle;
import android.view.View;

import app.accessibility.AccessibilityActions;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.devicesettings.common.deviceiconview.DevicePortraitAliasView;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import outlet.OutletListUtils;

import pageview.PageViewDelegate;

/**
 * Fragment to select slots of a two-outlet plug.
 */
public class SmartPlugTwoOutletSettingOverviewFragment extends AbstractMultiOutletSettingOverviewFragment {


    private DevicePortraitAliasView plug1View;

    private DevicePortraitAliasView plug2View;

    private PageViewDelegate pageController;

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (setupCallback != null) {
                // Null tells the setup activity that no single outlet was saved, only that the
                // overview is finished.
                setupCallback.onSetupComplete(null);
            }
        }
    };


    private String getDescriptionText() {
        // The count passed selects the message: 2 when every outlet is configured, 1 when at least
        // one is, 0 otherwise. Example: outlet 0 configured and outlet 1 not gives 1.
        if (isBothOutletsConfigured()) {
            return PlugSetupResources.getYourPlugsMessage(deviceContext, getResources(), 2);
        }
        if (isAnyOutletConfigured()) {
            return PlugSetupResources.getYourPlugsMessage(deviceContext, getResources(), 1);
        }
        return PlugSetupResources.getYourPlugsMessage(deviceContext, getResources(), 0);
    }

    private void markTitleAsHeading(View view) {
        AccessibilityActions.markAsHeading(view.findViewById(ViewIds.text_title), true);
    }

    public static SmartPlugTwoOutletSettingOverviewFragment newInstance(Bundle bundle) {
        SmartPlugTwoOutletSettingOverviewFragment fragment = new SmartPlugTwoOutletSettingOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateOutletViews() {
        if (childDevices == null || childDevices.isEmpty()) {
            // With no child outlets there is nothing to set up, so the hosting activity is closed.
            getActivity().finish();
            return;
        }
        // Indices 0 and 1 are read directly, so the list must hold at least two children.
        if (OutletListUtils.isConfigured((DeviceContext)childDevices.get(0))) {
            plug1View.setDeviceIconAlias((DeviceContext) childDevices.get(0), true);

        } else {
            // The picture takes the zero-based slot 0, while the add title is formatted with the
            // one-based number 1.
            plug1View.setDeviceIconAlias(getResources().getDrawable(PlugSetupResources.getPlugPictureRes(deviceContext, 0)),
                    getString(PlugSetupResources.getAddPlugTitleRes(deviceContext), 1));

        }

        if (OutletListUtils.isConfigured((DeviceContext)childDevices.get(1))) {
            plug2View.setDeviceIconAlias((DeviceContext) childDevices.get(1), true);

        } else {
            plug2View.setDeviceIconAlias(getResources().getDrawable(PlugSetupResources.getPlugPictureRes(deviceContext, 1)),
                    getString(PlugSetupResources.getAddPlugTitleRes(deviceContext), 2));

        }

    }

    @Override
    public int getLayoutResId() {
        // The layout depends on the parent device, so deviceContext must already be read in
        // onCreate, which runs before inflation.
        return PlugSetupResources.getOverviewLayoutRes(deviceContext);
    }

    @Override
    public void onBackStackPopped() {
        // Runs first so that the description and outlet views use the newly loaded child list.
        super.onBackStackPopped();
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.plug_hs107_name_your_plugs_title))
                .setSubText(getDescriptionText())
                .setSvgFileName(PlugSetupResources.getOverviewImagePath(deviceContext))
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener(nextClickListener)
                .build();
        pageController.bind(pageViewModel);
        updateOutletViews();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        plug1View = (DevicePortraitAliasView)view.findViewById(ViewIds.view_plug_1);
        plug2View = (DevicePortraitAliasView)view.findViewById(ViewIds.view_plug_2);
        // The delegate must exist before onBackStackPopped binds to it, which onResume triggers
        // after this method.
        pageController = new PageViewDelegate(view);
        plug1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slotListener != null) {
                    // Reports the zero-based slot; the activity stores it and advances to that
                    // outlet's next step.
                    slotListener.onSlotSelected(0);
                }
            }
        });

        plug2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slotListener != null) {
                    slotListener.onSlotSelected(1);
                }
            }
        });

        markTitleAsHeading(view);

    }
}
