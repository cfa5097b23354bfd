/*
 * Shows two switches for analytics and bug-report consent and saves them when leaving the page.
 * After the view is built the presenter loads consent, and showConsentState sets both switches.
 * Back press shows progress and passes both switch states to the presenter. onConsentSaved applies
 * the result and onConsentFailed shows a toast. Both then hide the progress and return the host to
 * its settings page.
 */
package com.jaltatia.hellotp.features.appsettings.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.startup.AppInitializer;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.kasa_android.R;
import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.consent.ElectiveConsentPresenter;
import app.consent.ElectiveConsentPresenterImpl;
import app.consent.ElectiveConsentView;
import app.core.AppController;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class PrivacyPreferenceFragment extends AbstractMvpFragment<ElectiveConsentView, ElectiveConsentPresenter> implements ElectiveConsentView, BackPressHandler {
    private static final String TAG = PrivacyPreferenceFragment.class.getSimpleName();
    private static final String progressDialogTag = PrivacyPreferenceFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    private HomeActivityListener homeListener;

    private SwitchWithProgressView analyticsSwitch;
    private SwitchWithProgressView bugReportSwitch;

    @Override
    public ElectiveConsentPresenter createPresenter() {
        final AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        final ConsentCache consentManager = ConsentCache.getInstance(getActivity());
        return new ElectiveConsentPresenterImpl(appConfig, consentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        return inflater.inflate(R.layout.fragment_app_setting_privacy, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeActivityListener) {
            homeListener = (HomeActivityListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implement HomeActivityListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View analyticsView = view.findViewById(R.id.switch_analytics);
        // Each ControlRow only gets a display name here; the switch state is set later from the
        // loaded consent.
        final ControlRow analyticsPresenter = new ControlRow(analyticsView);
        analyticsPresenter.bind(new ControlRowModel.Builder()
                .setName(getString(R.string.cloud_onboarding_anonymous_analytics_title))
                .build());

        final View bugReportView = view.findViewById(R.id.switch_bug_reporting);
        final ControlRow bugReportPresenter = new ControlRow(bugReportView);
        bugReportPresenter.bind(new ControlRowModel.Builder()
                .setName(getString(R.string.cloud_onboarding_bug_reports_title))
                .build());

        // Both rows contain a view with the same id, so each switch must be looked up inside its
        // own row view; a lookup on the fragment view would find only one of them.
        analyticsSwitch = (SwitchWithProgressView) analyticsView.findViewById(R.id.switch_with_progress_view);
        bugReportSwitch = (SwitchWithProgressView) bugReportView.findViewById(R.id.switch_with_progress_view);

        // Called after both switch fields are set, because showConsentState uses them when the
        // consent arrives.
        getPresenter().loadConsent();
    }

    @Override
    public void showConsentState(boolean isAnalyticsEnabled, boolean isBugReportEnabled) {
        analyticsSwitch.setEnableState(isAnalyticsEnabled, true);
        bugReportSwitch.setEnableState(isBugReportEnabled, true);
    }

    @Override
    public void onConsentSaved() {
        setProgressVisible(false);
        // The switch states read here are the ones that were just saved, because the progress
        // dialog is shown during the save.
        AnalyticsTracker.setAnalyticsEnabled(AppController.getInstance(), analyticsSwitch.isEnabled());

        // Bug reporting is only initialized here when its switch is on; when it is off, nothing in
        // this method changes it.
        if (bugReportSwitch.isEnabled()) {
            AppInitializer.initBugReporting(getActivity());
        }

        hideHomeProgress();
    }

    @Override
    public void onConsentFailed() {
        Toast.makeText(getActivity(), R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
        setProgressVisible(false);
        hideHomeProgress();
    }

    @Override
    public boolean onBackPressed() {
        // Progress is shown before the save starts and is hidden only in onConsentSaved or
        // onConsentFailed, so the page stays until one of them runs.
        setProgressVisible(true);

        getPresenter().saveConsent(analyticsSwitch.isEnabled(), bugReportSwitch.isEnabled());
        // Always consumes the back press; the host leaves this page through hideHomeProgress after
        // the save result.
        return true;
    }

    private void setProgressVisible(boolean isVisible) {
        // While isActive is false the progress dialog is neither shown nor hidden, but the save
        // and its callbacks still go ahead.
        if (isActive) {
            if (isVisible) {
                ContentLoadingProgressDialogFragment.showLoadingWithIndicator((AppCompatActivity) getActivity(), progressDialogTag, true);
            } else {
                ContentLoadingProgressDialogFragment.hideLoading((AppCompatActivity) getActivity(), progressDialogTag);
            }
        }
    }


    private void hideHomeProgress() {
        if (homeListener != null) {
            homeListener.hideProgress();
            // The save ends the page: back to the settings list, with the action bar hidden on creation.
            homeListener.setToolbarVisible(true);
            homeListener.showSettings();
        }
    }
}
