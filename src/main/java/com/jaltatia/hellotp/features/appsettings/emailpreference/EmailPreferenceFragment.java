/*
 * Runs the email preference screen, which shows a marketing-consent switch and a
 * preferred-language row; it is the view half of an MVP pair whose presenter is built in
 * createPresenter. onViewCreated binds both rows and asks the presenter to load the consent state,
 * which arrives through setMarketingEnabled, and the account locale, which arrives through
 * showPreferredLanguage. Changes are saved only on back press. onBackPressed shows progress, sends
 * the consent through the presenter, logs an analytics event and pushes a preference map through
 * the account repository. The activity closes when the presenter calls onRequestSucceeded or
 * showError; both hide the progress dialog first.
 */
package com.jaltatia.hellotp.features.appsettings.emailpreference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libcloud.repository.TCAccountRepository;

import app.activity.BackPressHandler;
import app.analytics.events.MeEvents;
import appcontext.AppContextHolder;
import app.config.AppConfig;
import app.config.AppInfo;
import app.dialog2.ProgressHelper;
import app.login.presenter.PresenterProvider;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.view.ScreenView;
import locale.cloud.CloudLocaleRepository;
import locale.cloud.LocaleDisplayNames;
import locale.cloud.LocalePrefs;

import java.util.HashMap;
import java.util.Map;

public class EmailPreferenceFragment extends AbstractMvpFragment<EmailPreferenceView, EmailPreferencePresenter> implements
        EmailPreferenceView, BackPressHandler {

    /**
     * The same tag is used to show and to hide the progress dialog, so hideMessage finds the one
     * showProgressWithIndicator created.
     */
    private static final String PROGRESS_DIALOG_TAG =
            EmailPreferenceFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    private SwitchWithProgressView marketingSwitch;

    /**
     * Obtained in the constructor through PresenterProvider, using the context from
     * AppContextHolder, so it is ready before the fragment attaches.
     */
    private TCAccountRepository tcAccountRepository;

    public EmailPreferenceFragment() {
        tcAccountRepository = (TCAccountRepository) PresenterProvider.providePresenter(AppContextHolder.get(), TCAccountRepository.class);
    }

    private void setProgressVisible(boolean visible) {
        // Does nothing while the fragment is not in the foreground, so no progress dialog is shown
        // or hidden then.
        if (inForeground) {
            if (visible) {
                ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(),
                        PROGRESS_DIALOG_TAG,
                        true);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG);
            }
        }
    }

    private void onMarketingClicked(ControlRow controlRow, View view) {
        // When TalkBack is on, a click on the row flips the switch to the opposite of its current
        // state; otherwise this handler changes nothing.
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            controlRow.setSwitchEnabled(!marketingSwitch.isEnabled());
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), StringIds.error_try_again_later, Toast.LENGTH_SHORT).show();
        setProgressVisible(false);
        getActivity().finish();
    }

    @Override
    public void onRequestSucceeded() {
        setProgressVisible(false);
        getActivity().finish();
    }

    @Override
    public EmailPreferencePresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        ConsentCache mivaTroManager = ConsentCache.getInstance(getActivity());
        return new EmailPreferencePresenterImpl(appConfig, mivaTroManager);
    }

    @Override
    public void showPreferredLanguage(String language) {

        // The locale result arrives asynchronously and may land after the view is destroyed; in
        // that case it is dropped.
        if (getView() == null) return;

        // Turns the locale code into a display name through LocalePrefs, CloudLocaleRepository and
        // LocaleDisplayNames.
        LocalePrefs prefs = LocalePrefs.getInstance(getActivity());
        CloudLocaleRepository repository = new CloudLocaleRepository(prefs);
        LocaleDisplayNames names = new LocaleDisplayNames(repository);
        String displayName = names.getDisplayName(language);
        View preferredLanguageView = getView().findViewById(ViewIds.preferred_language);
        ControlRow preferredLanguage = new ControlRow(preferredLanguageView);
        // Rebinds the row set up in onViewCreated, adding the display name as its value and a
        // click listener that passes the locale code on.
        preferredLanguage.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.email_preferences_setting__preferred_language_title))
                .setValue(displayName)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof ScreenView) {
                            ((ScreenView) getActivity()).showMessage(language);
                        }
                    }
                })
                .build());

    }

    @Override
    public boolean onBackPressed() {
        setProgressVisible(true);
        getPresenter().setGlobalMarketingConsent(marketingSwitch.isEnabled());
        MeEvents.logMarketCommunicationsSwitch(marketingSwitch.isEnabled());

        Map<String, Object> map = new HashMap<>();
        map.put("GlobalMarketing", marketingSwitch.isEnabled());
        // Fire-and-forget: the update runs on the io scheduler with no result handling, and it
        // does not decide when the screen closes.
        tcAccountRepository.updateAccountPreferences(AppInfo.getAppBuildNumber(), "NBU", map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();

        // Returning true consumes the back press. The activity is finished later by
        // onRequestSucceeded or showError.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the support action bar only when both the activity and its action bar exist.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }

        return inflater.inflate(LayoutRes2.fragment_app_setting_email_preference, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View marketingView = view.findViewById(ViewIds.switch_marketing);
        ControlRow marketing = new ControlRow(marketingView);
        marketing.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.email_preferences_setting_marketing_communications_title))
                .build());
        // Must be assigned before loadConsentStatus, which applies cached consent synchronously
        // through setMarketingEnabled.
        marketingSwitch = (SwitchWithProgressView) marketingView.findViewById(
                ViewIds.switch_with_progress_view);
        getPresenter().loadConsentStatus();

        View preferredLanguageView = view.findViewById(ViewIds.preferred_language);
        ControlRow preferredLanguage = new ControlRow(preferredLanguageView);
        // Initial binding has no value. showPreferredLanguage rebinds the row once the account
        // locale loads.
        preferredLanguage.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.email_preferences_setting__preferred_language_title))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof ScreenView) {
                            ((ScreenView) getActivity()).showMessage("");
                        }
                    }
                })
                .build());

        getPresenter().loadAccountLocale();

        // The listener is set on the whole row view, which is what lets TalkBack users toggle the
        // switch through onMarketingClicked.
        marketingView.setOnClickListener(v -> {
            onMarketingClicked(marketing, v);
        });
    }

    @Override
    public void setMarketingEnabled(boolean enabled) {
        marketingSwitch.setEnableState(enabled, true);
    }
}
