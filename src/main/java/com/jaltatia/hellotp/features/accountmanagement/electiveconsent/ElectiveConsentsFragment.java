/*
 * Lets the user choose whether to allow anonymous analytics and crash reporting, both preselected,
 * then records those choices with a marketing preference fetched from the account service. Each
 * checkbox tap toggles its row and logs an analytics event. The main button fetches topic
 * subscriptions off the main thread, reads the marketing flag, and builds a UserConsent from all
 * three choices for the ConsentLogPresenter. In onConsentCompleted, crash reporting starts if its
 * box is checked and the host activity is finished. With the returning-user argument, the body
 * text is collapsed and the button relabelled.
 */
package com.jaltatia.hellotp.features.accountmanagement.electiveconsent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.cloud.bean.account.result.TopicSubscriptionResult;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.midetec.legalese.model.UserConsent;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;
import appcontext.AppContextHolder;
import app.config.AppConfig;
import app.config.AppInfo;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.core.AppController;
import crash.reporting.CrashReportHelper;
import app.mivatro.ConsentCompletionView;
import app.mivatro.ConsentEntries;
import app.mivatro.ConsentLogPresenter;
import app.mivatro.ConsentView;
import navigation.AppNavigator;
import app.login.presenter.PresenterProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ElectiveConsentsFragment extends AbstractMvpFragment<ConsentCompletionView, ConsentView> implements
        ConsentCompletionView {

    /**
     * Used by the host activity as the back-stack screen name and here as the log tag.
     */
    static final String TAG = "ElectiveConsentsFragment";

    private CheckableContainerLayout analyticsLayout;
    private CheckableContainerLayout bugReportLayout;
    private ButtonWithProgress getStartedButton;
    private TextView bodyTextView;

    public ElectiveConsentsFragment() {
        // Required empty public constructor
    }

    /**
     * Toggles before logging, so the event carries the new state: unchecking a checked box logs
     * false.
     */
    private View.OnClickListener analyticsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            analyticsLayout.toggle();

            Analytics.logEvent("account_opt", "privacy_policy_edit",
                    new EventValuePair("app_analytics", analyticsLayout.isChecked()));
        }
    };

    /**
     * Same order as the analytics listener, so crash_reporting is logged with the state after the
     * tap.
     */
    private View.OnClickListener bugReportClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            bugReportLayout.toggle();

            Analytics.logEvent("account_opt", "privacy_policy_edit",
                    new EventValuePair("crash_reporting", bugReportLayout.isChecked()));
        }
    };

    /**
     * Builds the presenter from the app config and the shared consent cache; saveConsents hands it
     * the finished UserConsent.
     */
    @Override
    public ConsentView createPresenter() {
        AppConfig config = AppConfig.getOrCreateInstance(getActivity());
        ConsentCache cache = ConsentCache.getInstance(getActivity());
        return new ConsentLogPresenter(config, cache);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_elective_consents, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View mLayout = view;

        // Kept in fields because the click listeners, saveConsents and onConsentCompleted read the
        // checked state later.
        analyticsLayout = mLayout.findViewById(ViewIds.check_box_analytics);
        bugReportLayout = mLayout.findViewById(ViewIds.check_box_bug_reporting);
        getStartedButton = mLayout.findViewById(ViewIds.get_started_button);
        bodyTextView = mLayout.findViewById(ViewIds.body_text_view);

        setupViews();
    }

    private void setupViews() {
        new ControlRow(analyticsLayout).bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.cloud_onboarding_anonymous_analytics_title))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.selector_check_box_teal)
                .setClickListener(analyticsClickListener)
                .build());

        new ControlRow(bugReportLayout).bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.cloud_onboarding_bug_reports_title))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.selector_check_box_teal)
                .setClickListener(bugReportClickListener)
                .build());

        // Both consents start checked, so pressing the button without changes opts into analytics
        // and crash reporting.
        analyticsLayout.setChecked(true);
        bugReportLayout.setChecked(true);

        getStartedButton.setOnClickListener(getStartedClickListener);

        // Applied after binding, so the returning-user case only changes the body text and button
        // label.
        if(isReturningUserFlow()) {
            configureReturningUserButton();
        }
    }

    /**
     * Missing arguments or a missing key both give false, so a fragment built without newInstance
     * keeps the default layout.
     */
    private boolean isReturningUserFlow() {
        if(getArguments() == null) {
            return false;
        } else if (!getArguments().containsKey("EXTRA_IS_RETURNING_USER_FLOW")){
            return false;
        } else {
            return  getArguments().getBoolean("EXTRA_IS_RETURNING_USER_FLOW", false);
        }
    }

    /**
     * Stores the flag under the same key isReturningUserFlow reads; arguments must be set before
     * the fragment is attached.
     */
    public static ElectiveConsentsFragment newInstance(boolean isAddOnBoarding) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_RETURNING_USER_FLOW", isAddOnBoarding);
        ElectiveConsentsFragment btpLightService =
                new ElectiveConsentsFragment();
        btpLightService.setArguments(bundle);
        return btpLightService;
    }

    private void configureReturningUserButton() {
        ViewGroup.LayoutParams layoutParams = bodyTextView.getLayoutParams();
        // Shrinks the body text to 16dp and hides it with INVISIBLE rather than GONE, so it still
        // leaves a 16dp gap.
        layoutParams.height = (int) ScreenUtils.dpToPx(16f, bodyTextView.getContext());
        bodyTextView.setLayoutParams
                (layoutParams);
        bodyTextView.setVisibility(View.INVISIBLE);
        getStartedButton.setButtonText(getString(StringIds.button_done));
    }

    private View.OnClickListener getStartedClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            loadMarketingConsent();
        }
    };

    /**
     * Fetches topic subscriptions for this build on an IO thread and handles the answer on the
     * main thread, where saveConsents reads the checkboxes and the presenter is called.
     */
    private void loadMarketingConsent() {
        TCAccountRepository accountRepo =
                PresenterProvider.providePresenter(AppContextHolder.getContext(), TCAccountRepository.class);
        accountRepo.getTopicSubscription(
                AppInfo.getAppBuildNumber(), "NBU")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicSubscriptionResult>() {
                    @Override
                    public void accept(TopicSubscriptionResult result) {
                        // A null result or null subscription map saves nothing, so the screen
                        // stays open after the tap.
                        if (result == null || result.getTopicSubscription() == null) {
                            return;
                        }

                        // A missing GlobalMarketing key gives null here and is saved as false
                        // below.
                        Boolean marketingConsent = (Boolean) result.getTopicSubscription().get("GlobalMarketing");

                        if (marketingConsent != null) {
                            saveConsents(marketingConsent);
                        } else {
                            // No marketing value in the result: save marketing consent as not given
                            saveConsents(false);
                        }
                    }
                }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // Request failed: save marketing consent as not given
                saveConsents(false);
            }
        });
    }

    /**
     * Marketing comes from the service, the other two from the current checkboxes: service true
     * with analytics unchecked gives marketing true, analytics false, bug reports true.
     */
    private void saveConsents(boolean marketingConsent) {
        Map<ElectiveConsentType, Boolean> electiveConsents = new HashMap<>();
        AppConfig config = AppConfig.getInstanceFromApp(app);

        electiveConsents.put(ElectiveConsentType.MARKETING_COMMUNICATIONS, marketingConsent);
        electiveConsents.put(ElectiveConsentType.ANONYMOUS_ANALYTICS, analyticsLayout.isChecked());
        electiveConsents.put(ElectiveConsentType.BUG_REPORTS, bugReportLayout.isChecked());

        // ConsentEntries turns the three-entry map into the entry list, using the config passed
        // alongside it.
        List consentEntries = ConsentEntries.buildConsentEntries(electiveConsents, config);

        UserConsent userConsent = UserConsent.builder()
                .consentEntry(consentEntries)
                .build();

        getPresenter().onConsentLogged(userConsent);

        AppLog.debug(TAG, "Non Legal consents Saved");
    }

    @Override
    public void onConsentCompleted() {
        // Re-applies analytics tracking from its own stored setting, not from the analytics
        // checkbox.
        AnalyticsTracker.setAnalyticsEnabled(app,
                AnalyticsTracker.isAnalyticsEnabled(app));
        // An unchecked box leaves crash reporting uninitialised here.
        if (bugReportLayout.isChecked()) {
            CrashReportHelper.initCrashReporting(AppController.getApplication());
        }
        // Stops when already detached, since finishing and navigation both need the activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();

        // finish() only schedules teardown, so getActivity() still returns the activity for this
        // navigation call.
        AppNavigator.openMainIfActive(getActivity());
    }
}
