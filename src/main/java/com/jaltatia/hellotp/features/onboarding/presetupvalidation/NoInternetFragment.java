/*
 * Full-screen dialog telling the user there is no internet, with a rescan button and a close icon.
 * Rescan shows a progress dialog. If the device is on Wi-Fi it asks NetworkReachabilityPresenter
 * to check the cloud; otherwise it hides the progress again. The presenter answers through
 * onNetworkCheckResult and onNetworkCheckStarted, and both hide the progress. On a reachable
 * result, an add-device view type in the arguments goes to ViewTypeCallback and the dialog
 * dismisses itself; otherwise NoInternetCallback.onConnected is called.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialog2.ProgressHelper;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpDialogFragment;
import com.jaltatia.hellotp.util.AppLog;

import pageview.PageViewDelegate;

public class NoInternetFragment extends AbstractMvpDialogFragment<PreSetupValidationView, PreSetupValidationPresenter> implements PreSetupValidationView {

    public static final String TAG = NoInternetFragment.class.getSimpleName();
    /**
     * One fixed tag lets hideMessage find the same progress dialog that showProgress added.
     */
    private static final String progressDialogTag = TAG + ".TAG_PROGRESS_DIALOG";

    /**
     * Public so callers can put the add-device view type into the arguments. It is stored as a
     * string and read back with AddDeviceViewType.fromValue.
     */
    public static final String addDeviceTypeKey = TAG + ".EXTRA_ADD_DEVICE_TYPE";

    private NoInternetCallback listener;
    private ViewTypeCallback viewTypeCallback;

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back callback runs before the onboarding-end event is recorded and the dialog is
            // dismissed.
            if (listener != null) {
                listener.onBackPressed();
            }
            AnalyticsUtil.trackOnboardingEnd(null, false);
            dismiss();
        }
    };

    private View.OnClickListener rescanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The progress is shown first. Off Wi-Fi it is hidden again right away and no check is
            // started.
            setProgressShown(false);
            if (PreSetupValidator.isConnectedToWifi(getContext())) {
                getPresenter().rescanNetwork(getContext());
            } else {
                setProgressShown(true);
            }
        }
    };

    public static NoInternetFragment newInstance(Bundle args) {
        NoInternetFragment fragment = new NoInternetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag is inverted: false shows the progress dialog and true hides it. The host activity
     * must be an AppCompatActivity for the cast.
     */
    private void setProgressShown(boolean isHide) {
        if (!isHide) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), progressDialogTag);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), progressDialogTag);
        }
    }

    @Override
    public PreSetupValidationPresenter createPresenter() {
        return new NetworkReachabilityPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full-screen dialog theme. onStart also stretches the window to fill the screen.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
        // The shared SVG page template is filled with the no-internet text and image. Rescan is
        // the primary button, and the close icon is the back action.
        new PageViewDelegate(rootView).bind(
                new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.device_list_no_internet))
                        .setSubText(getString(StringIds.kc200_presetup_no_internet_msg))
                        .setSvgFileName("svg/onboardingpresetup/no_internet.svg")
                        .setPrimaryButtonText(getString(StringIds.button_rescan))
                        .setPrimaryButtonClickListener(rescanClickListener)
                        .setNavigateBackImageRes(DrawableIds.close)
                        .setNavigateBackImageClickListener(closeClickListener)
                        .build()
        );

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is embedded rather than shown as a dialog, so
        // sizing only happens in the dialog case.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onNetworkCheckResult(boolean result) {
        // The progress is hidden whatever the result. On false nothing else happens, so the page
        // stays up for another rescan.
        setProgressShown(true);
        if (result) {
            // The view-type path takes precedence and returns early, so onConnected is not called
            // in that case. Only this path dismisses the dialog.
            if (viewTypeCallback != null && getArguments() != null && getArguments().containsKey(addDeviceTypeKey)) {
                AddDeviceViewType viewType = AddDeviceViewType.fromValue(getArguments().getString(addDeviceTypeKey));
                viewTypeCallback.onViewTypeSelected(viewType);
                dismiss();
                return;
            }
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onNetworkCheckStarted() {
        // Hides the progress. The presenter calls this when its health check finishes.
        setProgressShown(true);
    }

    public void setListener(NoInternetCallback listener) {
        this.listener = listener;
    }

    public void setViewTypeCallback(ViewTypeCallback viewTypeCallback) {
        this.viewTypeCallback = viewTypeCallback;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host has saved its state throws IllegalStateException. That exception
        // is logged here, and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ise) {
            AppLog.debug(TAG, ise.getMessage());
        }
    }

    public interface NoInternetCallback {
        /**
         * Called when the cloud is reachable and no view type was passed in the arguments.
         */
        void onConnected();

        void onBackPressed();
    }

    public interface ViewTypeCallback {
        /**
         * Receives the view type from the arguments once the network is confirmed reachable.
         */
        void onViewTypeSelected(AddDeviceViewType addDeviceViewType);
    }
}
