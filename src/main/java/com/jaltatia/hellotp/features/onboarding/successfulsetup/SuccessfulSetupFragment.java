/*
 * Builds the success page for bound or remote devices. newInstance stores the view type's value
 * and the device id as string arguments. onCreateView turns these back into an AddDeviceViewType
 * and a DeviceContext fetched from the device manager, obtains the UI resource resolver, and picks
 * a layout from the camera-hub count. onViewCreated then collects text, graphics and button labels
 * from the resolver into a PageViewModel and binds it. Button clicks are forwarded to the hosting
 * activity's SuccessfulSetupListener.
 */
package com.jaltatia.hellotp.features.onboarding.successfulsetup;

import app.core.AppController;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import pageview.PageViewDelegate;

import java.util.List;

public class SuccessfulSetupFragment extends TPFragment {

    public static final String TAG = "SuccessfulSetupFragment";
    private PageViewDelegate pageView;
    private AddDeviceViewType addDeviceViewType;
    private DeviceContext deviceContext;
    private SuccessfulSetupUIResourceResolver uiResourceResolver;
    private SuccessfulSetupListener listener;
    /**
     * The primary button continues onboarding. The null check matters because listener is set only
     * when the activity implements the interface.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onContinueClicked();
            }
        }
    };

    public SuccessfulSetupFragment() {
    }

    /**
     * addDeviceViewType must be non-null because getValue is called on it. A null or empty
     * deviceId only means readArguments skips the device lookup.
     */
    public static SuccessfulSetupFragment newInstance(AddDeviceViewType addDeviceViewType, String deviceId) {

        Bundle args = new Bundle();
        args.putString("EXTRA_ADD_DEVICE_TYPE", addDeviceViewType.getValue());
        args.putString("EXTRA_DEVICE_ID", deviceId);

        SuccessfulSetupFragment fragment = new SuccessfulSetupFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Leaves both fields null when there are no arguments. The device lookup is nested under a
     * non-empty type string, so a missing type leaves deviceContext null even when an id is
     * present. Later resolver calls receive these nulls.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey("EXTRA_ADD_DEVICE_TYPE")) {
            String addDeviceTypeString = getArguments().getString("EXTRA_ADD_DEVICE_TYPE");
            if (!TextUtils.isEmpty(addDeviceTypeString)) {
                this.addDeviceViewType = AddDeviceViewType.fromValue(addDeviceTypeString);
                if (getArguments().containsKey("EXTRA_DEVICE_ID")) {
                    String deviceId = getArguments().getString("EXTRA_DEVICE_ID");
                    if (!TextUtils.isEmpty(deviceId)) {
                        this.deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
                    }
                }
            }
        }
    }

    /**
     * If the activity does not implement the listener, listener stays null and both buttons do
     * nothing.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SuccessfulSetupListener) {
            listener = (SuccessfulSetupListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs here because the framework calls onCreateView before onViewCreated, which depends
        // on these fields.
        readArguments();

        // Fetched before onViewCreated, which needs this instance for the background and
        // foreground graphics. The other values come from static helpers on the same class.
        this.uiResourceResolver = (SuccessfulSetupUIResourceResolver) AppController.getInstance().getDependencyContainer().get(SuccessfulSetupUIResourceResolver.class);

        // Exactly one camera hub selects the multi-layer template. Zero hubs, two or more, or a
        // null list all select the full-bleed button variant.
        List cameras = SuccessfulSetupUIResourceResolver.getCameraHubs(getContext());
        if (cameras != null && cameras.size() == 1) {
            return inflater.inflate(LayoutRes2.fragment_common_page_multi_layer_template, container, false);
        } else {
            return inflater.inflate(LayoutRes2.fragment_common_page_multi_layer_full_bleed_button_template, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);

        String title = SuccessfulSetupUIResourceResolver.getSetupTitle(addDeviceViewType, getResources());
        String subtext = SuccessfulSetupUIResourceResolver.getSetupMessage(addDeviceViewType, getContext());
        String svgFileName = this.uiResourceResolver.getBackgroundFileName(addDeviceViewType);
        String animationFileName = SuccessfulSetupUIResourceResolver.getCongratsAnimationPath();
        // Unlike the other lookups, the foreground graphic also depends on the device context,
        // which may be null.
        String svgFileNameForeground = uiResourceResolver.getModelGraphicFileName(addDeviceViewType, deviceContext);
        String primaryButtonText = SuccessfulSetupUIResourceResolver.getPrimaryButtonText(addDeviceViewType, getResources());
        String linkTextButtonText = SuccessfulSetupUIResourceResolver.getSecondaryButtonText(addDeviceViewType, getContext());

        // The link button gets a click handler only when it has text. Its click asks the activity
        // to close, which finishes with the EXIT flow-control state.
        View.OnClickListener secondaryClickListener = null;
        if (!TextUtils.isEmpty(linkTextButtonText)) {
            secondaryClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCloseRequested();
                    }
                }
            };
        }

        // Looping is off, so the congratulation animation plays once and stops.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(title)
                .setSubText(subtext)
                .setAnimationFilename(animationFileName)
                .setLoopAnimation(false)
                .setSvgFileName(svgFileName)
                .setSvgFileNameForeground(svgFileNameForeground)
                .setPrimaryButtonText(primaryButtonText)
                .setLinkTextButtonText(linkTextButtonText)
                .setPrimaryButtonClickListener(closeClickListener)
                .setLinkTextButtonClickListener(secondaryClickListener)
                .build();

        pageView.bind(pageViewModel);
    }
}
