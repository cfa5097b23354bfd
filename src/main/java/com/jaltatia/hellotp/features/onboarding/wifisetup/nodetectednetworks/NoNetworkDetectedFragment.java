/*
 * Shows the screen for when a Wi-Fi scan found no networks, with three actions: rescan, join a
 * hidden network and exit. A rescan shows a tagged progress dialog, puts the button into its
 * loading state and asks the presenter to scan. The presenter answers through onScanResult, which
 * hides the dialog and either shows a failure toast or passes the networks to the hosting
 * activity. Join is forwarded to the activity and exit to the coordinator. attachView must run
 * before createPresenter, because no presenter is created without a coordinator.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.nodetectednetworks;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;

import app.wifiscan.WifiScanView;
import app.wifiscan.WifiScanResultView;
import app.wifiscan.WifiScanPresenter;

import app.dialog2.ProgressHelper;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import devicesetup.AccessPointListener;
import devicesetup.ScanNetworkView;

/**
 * Fragment to show no wifi detected and a rescan option
 */
public class NoNetworkDetectedFragment extends AbstractMvpFragment<WifiScanResultView, WifiScanView>
        implements WifiScanResultView, View.OnClickListener, AddDevicePresenter {

    /**
     * Also returned as the fragment tag by getFragmentTag().
     */
    public static final String TAG = NoNetworkDetectedFragment.class.getSimpleName();

    private static final String PROGRESS_DIALOG_TAG = NoNetworkDetectedFragment.class.getSimpleName() + ".TAG_PROGRESS_DIALOG";

    private ButtonWithProgress rescanButton;
    private ScanNetworkView networkListener;
    private AccessPointListener joinHiddenListener;
    private AddDeviceContract coordinator;

    /**
     * Returns true for every back press, so the press is reported as handled by this fragment.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; clicks on any other id are ignored.
        int i = v.getId();
        if (i == ViewIds.button_rescan) {
            setProgressHidden(false);
            rescanButton.setLoading(true);
            getPresenter().startScan();
        } else if (i == ViewIds.button_join_hidden_network) {
            // If the activity does not implement AccessPointListener, this tap does nothing.
            if (joinHiddenListener != null) {
                joinHiddenListener.showManualJoinNetwork();
            }
        } else if (i == ViewIds.button_exit) {
            // Exit only asks the coordinator to show its progress; nothing happens if attachView
            // was never called.
            if (coordinator != null) {
                coordinator.showProgress();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept so that setupAccessibility, which runs later from onViewCreated, can
        // find the same child views.
        rootView = inflater.inflate(LayoutRes2.fragment_no_network_detcted, container, false);
        rescanButton = rootView.findViewById(ViewIds.button_rescan);
        rescanButton.setOnClickListener(this);
        rescanButton.setButtonText(getString(StringIds.button_rescan));
        TextViewPlus joinHiddenNetwork = (TextViewPlus) rootView.findViewById(ViewIds.button_join_hidden_network);
        // The pair gives the pressed and unpressed drawables for the text button's press
        // animation.
        joinHiddenNetwork.setAnimationRes(new Pair<>(
                DrawableIds.btn_with_border_animation_pressed,
                DrawableIds.btn_with_border_animation_unpressed));
        joinHiddenNetwork.setOnClickListener(this);

        rootView.findViewById(ViewIds.button_exit).setOnClickListener(this);
        // Consuming every touch on the root stops taps from reaching any views that lie beneath
        // this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAccessibility();
    }

    private void setupAccessibility() {
        // Labels are passed as method references, so each string is read from resources when the
        // description is needed. The title is marked as a heading, and the class names make
        // accessibility services announce the other views as buttons.
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.tv_title))
                       .description(this::getNoWifiTitle)
                       .asHeading();
        AccessibilityUtilsKt.defaultDelegate(rescanButton)
                       .description(this::getRescanLabel)
                       .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_exit))
                       .description(this::getExitLabel)
                       .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_join_hidden_network))
                       .description(this::getJoinHiddenLabel)
                       .withClassName(Button.class.getName());
    }

    private String getNoWifiTitle() {
        return getString(StringIds.wifi_detect_no_wifi_title);
    }

    private String getRescanLabel() {
        return getString(StringIds.quicksetup_list_rescan);
    }

    private String getExitLabel() {
        return getString(StringIds.camera_onboarding_preconfigured_exit);
    }

    private String getJoinHiddenLabel() {
        return getString(StringIds.button_join_hidden_network);
    }

    /**
     * False shows the tagged progress dialog and true hides it.
     */
    private void setProgressHidden(boolean hidden) {
        if (!hidden) {
            // Both branches use the same tag, so hiding finds the dialog that the rescan click
            // showed; the activity must be an AppCompatActivity for the cast to succeed.
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG);
        } else {
            ProgressHelper.hideMessage(((AppCompatActivity) getActivity()), PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    public void attachView(AddDeviceContract coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public WifiScanView createPresenter() {
        if (coordinator != null) {
            DeviceContext deviceContext = coordinator.getDeviceContext();
            // The user context is built from the app-wide configuration, while the device context
            // comes from the coordinator.
            UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
            return new WifiScanPresenter(deviceContext, userContext);
        }
        return null;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onScanResult(ScanNetwork networks) {
        // The dialog is hidden first, so it closes on every result, whether or not the scan
        // succeeded.
        this.setProgressHidden(true);
        // A null result, a null or empty access point list, or a missing activity listener all
        // count as failure: the button stops loading and a failure toast is shown.
        if (networks == null || networks.getAccessPointList() == null || networks.getAccessPointList()
                .isEmpty()
                || networkListener == null) {
            rescanButton.stopLoading();
            Toast.makeText(getContext(), getString(StringIds.request_failed_dialog_message), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // On success, the networks are handed to the activity, and then its startScan is called.
        networkListener.setScanNetwork(networks);
        networkListener.startScan();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each listener is set only if the activity implements that interface, so either one may
        // stay null and the code that uses it then does nothing.
        if (activity instanceof AccessPointListener) {
            joinHiddenListener = (AccessPointListener) activity;
        }
        if (activity instanceof ScanNetworkView) {
            networkListener = (ScanNetworkView) activity;
        }
    }
}
