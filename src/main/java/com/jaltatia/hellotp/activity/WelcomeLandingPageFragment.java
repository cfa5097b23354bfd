/*
 * Shows the onboarding landing page, with a create-account button and a log-in button that hand
 * off to the host's `CredentialsListener`. A close button finishes the host activity. The host
 * must implement the listener, which `onAttach` checks. On view creation the page forces the
 * window into fullscreen and binds an onboarding template. When the host is a
 * `CredentialsActivity` in its onboarding flow, the close icon is drawn transparent.
 */
package com.jaltatia.hellotp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

public class WelcomeLandingPageFragment extends TPFragment {

    public static final String TAG = "com.jaltatia.hellotp.activity.WelcomeLandingPageFragment";
    private CredentialsListener credentialsListener;
    /**
     * Set only in `onViewCreated`, and only when the host is a `CredentialsActivity`. It stays
     * false for any other host.
     */
    private boolean isOpenedFromCredentials = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws at attach time, before
        // any view is built.
        if (!(context instanceof CredentialsListener)) {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        }
        credentialsListener = (CredentialsListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_landing_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateWindowFlags();
        OnboardingTemplateView onboardingTemplateView = new OnboardingTemplateView(view);
        FragmentActivity hostActivity = getActivity();
        if(hostActivity != null && hostActivity instanceof CredentialsActivity){
            isOpenedFromCredentials = ((CredentialsActivity)hostActivity).isOnboardingFlow();
        }
        // The close listener is bound in both cases. In the onboarding flow only its icon changes,
        // to a transparent drawable instead of the cross.
        onboardingTemplateView.bind(new OnboardingTemplate.OnboardingTemplateBuilder()
                .title(getString(R.string.welcome_title))
                .description(getString(R.string.welcome_detail))
                .closeIcon(!isOpenedFromCredentials ? R.drawable.ic_close_cross : R.drawable.background_transparent)
                .backgroundSvgPath("svg/landingpage/new_user_landing_page_background.svg")
                .primaryButtonText(getString(R.string.cloud_create_account))
                .secondaryButtonText(getString(R.string.cloud_log_in_button))
                .primaryButtonClickListener(createAccountClickListener)
                .secondaryButtonClickListener(loginClickListener)
                .closeClickListener(closeClickListener)
                .build()
        );
    }

    /**
     * The listener fields are set when the fragment is constructed, so they already exist when
     * `onViewCreated` passes them to the builder.
     */
    private View.OnClickListener createAccountClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            credentialsListener.showCreateAccountFragment();
        }
    };

    private View.OnClickListener loginClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            credentialsListener.showLoginFragment();
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Closing finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    };

    private void updateWindowFlags() {
        if (getActivity() != null) {
            // `FLAG_FORCE_NOT_FULLSCREEN` overrides `FLAG_FULLSCREEN`, so it is cleared for
            // fullscreen to take effect.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

}
