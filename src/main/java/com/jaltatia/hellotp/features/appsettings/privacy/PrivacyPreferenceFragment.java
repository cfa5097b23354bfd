package com.jaltatia.hellotp.features.appsettings.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.features.devicesettings.item.SettingItemPresenter;
import com.jaltatia.hellotp.features.devicesettings.item.config.SettingItemConfigBuilder;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.startup.AppInitializer;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.backpress.BackPressHandler;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

public class PrivacyPreferenceFragment extends AbstractMvpFragment implements PrivacyContract.View, BackPressHandler {
    private static final String TAG = PrivacyPreferenceFragment.class.getSimpleName();
    /**
     * A fixed tag lets setProgressVisible find and dismiss the same progress dialog it showed.
     */
    private static final String progressDialogTag = PrivacyPreferenceFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    private HomeActivityListener homeListener;

    private SwitchWithProgressView analyticsSwitch;
    private SwitchWithProgressView bugReportSwitch;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public PrivacyContract.Presenter buildPresenter() {
        final AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        final ConsentCache consentManager = ConsentCache.getInstance(getActivity());
        return new PrivacyPresenter(appConfig, consentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null && ((TPActivity) getActivity()).h() != null) {
            ((TPActivity) getActivity()).h().c();
        }
        return inflater.inflate(R.layout.fragment_app_setting_privacy, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeActivityListener) {
            homeListener = (HomeActivityListener) activity;
        } else {
            // The fragment relies on the host for progress control, so any other host is rejected
            // at attach time.
            throw new IllegalArgumentException("Activity must implement HomeActivityListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View analyticsView = view.findViewById(R.id.switch_analytics);
        final SettingItemPresenter analyticsPresenter = new SettingItemPresenter(analyticsView);
        analyticsPresenter.bind(new SettingItemConfigBuilder()
                .title(e_(R.string.cloud_onboarding_anonymous_analytics_title))
                .build());

        final View bugReportView = view.findViewById(R.id.switch_bug_reporting);
        final SettingItemPresenter bugReportPresenter = new SettingItemPresenter(bugReportView);
        bugReportPresenter.bind(new SettingItemConfigBuilder()
                .title(e_(R.string.cloud_onboarding_bug_reports_title))
                .build());

        analyticsSwitch = (SwitchWithProgressView) analyticsView.findViewById(R.id.switch_with_progress_view);
        // Both rows use the same child id, so each switch is looked up inside its own row rather
        // than in the whole view.
        bugReportSwitch = (SwitchWithProgressView) bugReportView.findViewById(R.id.switch_with_progress_view);

        PrivacyContract.Presenter presenter = (PrivacyContract.Presenter) aW();
        presenter.loadPreferences();
    }

    @Override
    public void showSwitchStates(boolean isAnalyticsEnabled, boolean isBugReportEnabled) {
        analyticsSwitch.setEnableState(isAnalyticsEnabled, true);
        bugReportSwitch.setEnableState(isBugReportEnabled, true);
    }

    @Override
    public void onSaveSuccess() {
        setProgressVisible(false);
        // Tracking follows the switch state only after the save succeeds.
        AnalyticsTracker.setTrackingEnabled(app, analyticsSwitch.isEnabled());

        if (bugReportSwitch.isEnabled()) {
            // Bug reporting is started when enabled but is not stopped here when disabled.
            AppInitializer.initBugReporting(getActivity());
        }

        hideHomeProgress();
    }

    @Override
    public void onSaveError() {
        Toast.makeText(getActivity(), R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
        setProgressVisible(false);
        hideHomeProgress();
    }

    @Override
    public boolean onBackPressed() {
        // Leaving the screen saves both switches; the back press is consumed, and progress is
        // hidden when the save succeeds or fails.
        setProgressVisible(true);

        PrivacyContract.Presenter presenter = (PrivacyContract.Presenter) aW();
        presenter.savePreferences(analyticsSwitch.isEnabled(), bugReportSwitch.isEnabled());
        return true;
    }

    private void setProgressVisible(boolean isVisible) {
        // Progress dialog calls are skipped while the fragment is inactive.
        if (isActive) {
            if (isVisible) {
                ContentLoadingProgressDialogFragment.showDialog((AppCompatActivity) getActivity(), progressDialogTag, true);
            } else {
                ContentLoadingProgressDialogFragment.dismissDialog((AppCompatActivity) getActivity(), progressDialogTag);
            }
        }
    }


    private void hideHomeProgress() {
        if (homeListener != null)
            homeListener.hideProgress();
    }
}
