/*
 * Full-screen dialog asking the user to connect the phone to Wi-Fi. Its primary button opens the
 * system Wi-Fi settings, and the close icon records the onboarding end and dismisses. When the
 * fragment resumes, for example after returning from settings, it checks the Wi-Fi connection. If
 * the phone is connected and both a listener and an add-device view type are present, it hands the
 * view type to the listener and dismisses itself. In every other case the page stays open.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;

import pageview.PageViewDelegate;

public class SwitchToWifiFragment extends DialogFragment {
    public static final String TAG = SwitchToWifiFragment.class.getSimpleName();
    /**
     * The arguments must hold an AddDeviceViewType as a Serializable under this key, unlike
     * NoInternetFragment, which stores the type as a string.
     */
    public static String viewTypeArgKey = "AddDeviceViewType";

    /**
     * Set through setListener and not through the arguments. With no listener, reconnecting does
     * not close the page.
     */
    WifiSettingsListener listener;

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing records the onboarding end and does not notify the listener.
            AnalyticsUtil.trackOnboardingEnd(null, false);
            dismiss();
        }
    };

    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // This leaves the app for the system settings screen. onResume runs again when the
            // user comes back.
            startActivity(intent);
        }
    };

    public static SwitchToWifiFragment newInstance(Bundle args) {
        SwitchToWifiFragment fragment = new SwitchToWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(WifiSettingsListener wifiSettingsListener) {
        this.listener = wifiSettingsListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a different theme from the other pages in this package. onStart still makes the
        // window full screen.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.KasaBaseAppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
        new PageViewDelegate(rootView).bind(
                new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.tws_connect_to_wifi))
                        .setSubText(getString(StringIds.kc200_presetup_connect_to_Wi_Fi_msg, getString(StringIds.text_android_device)))
                        .setSvgFileName("svg/onboardingpresetup/connect_to_wifi.svg")
                        .setPrimaryButtonText(getString(StringIds.qig_go_to_settings))
                        .setPrimaryButtonClickListener(settingsClickListener)
                        .setNavigateBackImageRes(DrawableIds.close)
                        .setNavigateBackImageClickListener(closeClickListener)
                        .build()
        );

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AddDeviceViewType viewType = null;
        if(getArguments() != null) {
            // Without arguments the view type stays null, and the resume check below cannot pass.
            viewType = (AddDeviceViewType) getArguments().getSerializable(viewTypeArgKey);
        }
        // All three conditions must hold. With Wi-Fi on but no listener or no view type, the page
        // stays open.
        if (PreSetupValidator.isConnectedToWifi(getContext()) && listener != null && viewType != null) {
            listener.onWifiConnected(getContext(), viewType);
            // Dismissed only after the listener has been given the view type.
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is embedded, so sizing only happens when it is shown
        // as a dialog.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public interface WifiSettingsListener {
        /**
         * Receives the context and the view type from the arguments once Wi-Fi is detected on
         * resume.
         */
        void onWifiConnected(Context context, AddDeviceViewType viewType);
    }

}
