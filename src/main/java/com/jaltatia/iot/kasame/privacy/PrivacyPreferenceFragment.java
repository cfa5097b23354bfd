/*
 * Lets the user switch analytics and crash-reporting consent on or off, with a presenter loading
 * and saving the values. onViewCreated labels the two rows, finds their switches and then asks the
 * presenter to load consent, which comes back through showConsentState. A back press does not
 * close the screen directly: it shows a progress dialog, hands both switch states to the presenter
 * and logs them. The presenter then answers with onConsentSaved or onConsentFailed, and both hide
 * the progress and finish the host activity.
 */
package com.jaltatia.iot.kasame.privacy;

import app.core.AppController;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.view.about.AboutWebActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.activity.BackPressHandler;

import app.analytics.events.MeEvents;
import app.config.AppConfig;
import app.consent.ElectiveConsentPresenter;
import app.consent.ElectiveConsentPresenterImpl;
import app.consent.ElectiveConsentView;
import app.dialog2.ProgressHelper;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import crash.reporting.CrashReportHelper;
import ueip.ExperienceImprovementUrls;

public class PrivacyPreferenceFragment extends AbstractMvpFragment<ElectiveConsentView, ElectiveConsentPresenter> implements ElectiveConsentView, BackPressHandler {
    /**
     * One tag shared by show and hide, so hiding finds the same progress dialog that was shown.
     */
    private static final String progressDialogTag = PrivacyPreferenceFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";
    private SwitchWithProgressView bugReportingSwitch;
    private SwitchWithProgressView analyticsSwitch;

    /**
     * Skipped while the fragment is detached, when getActivity() would give null and the cast or
     * helper call could not work.
     */
    private void showProgressDialog(boolean show) {
        if (isAdded()) {
            if (show) {
                ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(), progressDialogTag, true);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), progressDialogTag);
            }
        }
    }

    @Override
    public void onConsentFailed() {
        // On failure the user is asked to try again later, yet the screen still closes just as on
        // success.
        Toast.makeText(getActivity(), R.string.error_try_again_later, Toast.LENGTH_SHORT).show();
        showProgressDialog(false);
        getActivity().finish();
    }

    @Override
    public void onConsentSaved() {
        showProgressDialog(false);
        // The saved analytics choice is applied to the tracker at once. Crash reporting is only
        // started when its switch is on; no call is made when it is off.
        AnalyticsTracker.setAnalyticsEnabled(AppController.getInstance(), analyticsSwitch.isEnabled());

        if (bugReportingSwitch.isEnabled()) {
            CrashReportHelper.initCrashReporting(getActivity());
        }

        getActivity().finish();
    }

    @Override
    public void showConsentState(boolean analyticsEnabled, boolean bugEnabled) {
        analyticsSwitch.setEnableState(analyticsEnabled, true);
        bugReportingSwitch.setEnableState(bugEnabled, true);
    }

    @Override
    public ElectiveConsentPresenter createPresenter() {
        // The presenter is built from the app-wide AppConfig and ConsentCache instances obtained
        // through the host activity.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        ConsentCache consentCache = ConsentCache.getInstance(getActivity());
        return new ElectiveConsentPresenterImpl(appConfig, consentCache);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press. The activity is closed later by the presenter's
        // callback, and the progress dialog stays up until then.
        showProgressDialog(true);
        getPresenter().saveConsent(analyticsSwitch.isEnabled(), bugReportingSwitch.isEnabled());
        // Both events log the switch states as they stand when leaving, whatever the save outcome
        // turns out to be.
        MeEvents.logCrashReportSwitch(bugReportingSwitch.isEnabled());
        MeEvents.logPrivacySwitch(analyticsSwitch.isEnabled());
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The action bar is hidden only when the host has a support action bar; the cast assumes
        // the host is an AppCompatActivity.
        if (getActivity() != null
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        return inflater.inflate(R.layout.fragment_app_setting_privacy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View analyticsRow = view.findViewById(R.id.switch_analytics);
        final ControlRow analyticsControlRow = new ControlRow(analyticsRow);
        analyticsControlRow.bind(new ControlRowModel.Builder()
                .setName(getString(R.string.join_user_experience_switch))
                .build());

        View bugReportingRow = view.findViewById(R.id.switch_bug_reporting);
        final ControlRow bugReportingControlRow = new ControlRow(bugReportingRow);
        bugReportingControlRow.bind(new ControlRowModel.Builder()
                .setName(getString(R.string.cloud_onboarding_bug_reports_title))
                .build());

        final TextView analyticsTextView = view.findViewById(R.id.analytics_desc);
        // The same sub string is inserted into the description and passed as the link text, so
        // that part of the sentence is tinted with the primary color and opens the
        // experience-improvement page.
        SpannableTextUtils.setFormattedLinkText(
                analyticsTextView,
                getString(R.string.join_user_experience_description, getString(R.string.join_user_experience_description_sub_str)),
                getString(R.string.join_user_experience_description_sub_str),
                ThemeColors.getPrimaryColor(requireContext()),
                this::openExperienceImprovementPage);

        // Both rows contain a view with the same id, so each lookup is scoped to its own row
        // rather than to the whole fragment view.
        analyticsSwitch = analyticsRow.findViewById(R.id.switch_with_progress_view);
        bugReportingSwitch = bugReportingRow.findViewById(R.id.switch_with_progress_view);

        // Must come after both switches are assigned, because showConsentState writes to them.
        getPresenter().loadConsent();

        // A row click flips its switch only while TalkBack is on; otherwise the listener does
        // nothing.
        analyticsRow.setOnClickListener(v -> toggleAnalyticsSwitch(analyticsControlRow, v));
        bugReportingRow.setOnClickListener(v -> toggleBugReportingSwitch(bugReportingControlRow, v));
    }

    private void openExperienceImprovementPage() {
        final Intent intent = new Intent(getActivity(), AboutWebActivity.class);
        intent.putExtra("toolbar_title", getString(R.string.check_experience_improvement_sub_str));
        intent.putExtra("url", ExperienceImprovementUrls.getUrl());
        startActivity(intent);
        // Called right after startActivity so the slide-in and slide-out animations apply to this
        // transition.
        getActivity().overridePendingTransition(R.anim.translate_between_interface_right_in,
                R.anim.translate_between_interface_left_out);
    }

    private void toggleAnalyticsSwitch(ControlRow analyticsControlRow, View row) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            analyticsControlRow.setSwitchEnabled(!analyticsSwitch.isEnabled());
        }
    }

    private void toggleBugReportingSwitch(ControlRow bugReportingControlRow, View row) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            bugReportingControlRow.setSwitchEnabled(!bugReportingSwitch.isEnabled());
        }
    }
}
