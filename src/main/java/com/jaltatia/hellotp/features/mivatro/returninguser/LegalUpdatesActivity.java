/*
 * Hosts AgreementFragment, which opens a non-cancelable TOURemindMeLaterDialogFragment targeted
 * back at itself. The dialog's RESULT_OK reaches the fragment's onActivityResult. That handler
 * builds a consent from ConsentCache's latest documents through UserConsentHelper, saves it in the
 * cache, hands it to ConsentLogPresenter and closes the activity. Any other result leaves the
 * activity open.
 */
package com.jaltatia.hellotp.features.mivatro.returninguser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.UserConsentHelper;
import com.midetec.legalese.model.UserConsent;

import app.config.AppConfig;
import app.mivatro.ConsentLogPresenter;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Asks a returning user to accept the updated legal documents; agreeing stores the consent for them
 * and logs it to the cloud.
 */
public class LegalUpdatesActivity extends TPActivity {
    public static final String extraTouUpdated = LegalUpdatesActivity.class.getSimpleName() + ".EXTRA_TOU_UPDATED";
    public static final String extraPpUpdated = LegalUpdatesActivity.class.getSimpleName() + ".EXTRA_PP_UPDATED";
    /** Result extra: the add-device view type whose setup waits on the agreement. */
    public static final String EXTRA_IS_DEVICE_ONBOARDING = LegalUpdatesActivity.class.getSimpleName() + ".EXTRA_IS_DEVICE_ONBOARDING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.content, new AgreementFragment(), AgreementFragment.TAG)
                    .commit();
        }
    }

    /** Shows the agreement dialog and saves the consent when the user agrees. */
    public static class AgreementFragment extends Fragment {
        static final String TAG = AgreementFragment.class.getSimpleName();
        /**
         * Matched in onActivityResult to recognise the dialog's result.
         */
        private static final int REQUEST_AGREE = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation the dialog is restored by the fragment manager, so it is shown only
            // once.
            if (savedInstanceState == null) {
                TOURemindMeLaterDialogFragment dialog = TOURemindMeLaterDialogFragment.newInstance();
                // Not cancelable, so the dialog can only close with a result. Its target is this
                // fragment, so that result arrives here with REQUEST_AGREE.
                dialog.setCancelable(false);
                dialog.setTargetFragment(this, REQUEST_AGREE);
                dialog.show(getParentFragmentManager(), TOURemindMeLaterDialogFragment.TAG);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A result other than RESULT_OK, or another request code, does nothing and the
            // activity stays open.
            if (requestCode == REQUEST_AGREE && resultCode == Activity.RESULT_OK) {
                ConsentCache consentCache = ConsentCache.getInstance(getActivity());
                AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
                UserConsent userConsent = UserConsentHelper.buildUserConsent(consentCache.getLatestDocuments(), appConfig);
                // Null when the cache knows no latest documents. Nothing is then saved or logged,
                // but the activity still finishes.
                if (userConsent != null) {
                    // The consent is saved in the cache before it is handed to the presenter.
                    consentCache.saveUserConsent(userConsent);
                    new ConsentLogPresenter(appConfig, consentCache).onConsentLogged(userConsent);
                }
                getActivity().finish();
            }
        }
    }
}
