/*
 * Confirmation screen built from the common onboarding template: a title, a description, three
 * bullet points and two buttons. The back arrow, the create-account button and the system back key
 * all run goBack, which pops the back stack and tells the host the rationale was dismissed. The
 * continue-without-account button turns the cloud account off and marks it skipped in AppConfig,
 * then restarts HomeActivity and finishes the current activity. The host activity must implement
 * CredentialsListener, or onAttach throws.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.fragment.TPFragment;
import app.activity.BackPressHandler;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

/**
 * Fragment asking the user to confirm continuing without a cloud account.
 */
public class CloudAccountNeededRationaleFragment extends TPFragment implements BackPressHandler {
    /**
     * Set in onAttach; goBack calls it without a null check, so goBack relies on the fragment
     * having been attached.
     */
    private CredentialsListener credentialsListener;

    /**
     * Returns to the previous screen; it serves both the navigation icon and the create-account
     * button.
     */
    private View.OnClickListener goBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goBack();
        }
    };

    private View.OnClickListener continueWithoutAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getActivity() is null once the fragment is detached, and both restart and finish
            // need an activity.
            if (getActivity() == null) {
                return;
            }

            // Clear state
            AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
            // Both flags are written before the restart; finish then removes the current activity
            // so it is not left under the restarted one.
            appConfig.setCloudAccountEnabled(false);
            appConfig.setSkippedCloudAccount(true);

            HomeActivity.restart(getActivity());
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_page_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper binds the built template onto the inflated common layout; the navigation
        // icon and the primary button share goBackListener, so both lead back.
        OnboardingTemplateView viewTemplate = new OnboardingTemplateView(view);
        OnboardingTemplate template = new OnboardingTemplate.OnboardingTemplateBuilder()
                .title(getString(R.string.cloud_onboarding_are_you_sure_title))
                .description(getString(R.string.cloud_onboarding_are_you_sure_detail))
                .navigationIcon(R.drawable.ic_arrow_back)
                .navigationClickListener(goBackListener)
                .contentLayout(R.layout.view_bullet_points_content)
                .primaryButtonText(getString(R.string.cloud_create_account))
                .secondaryButtonText(getString(R.string.button_continue_without_an_account))
                .primaryButtonClickListener(goBackListener)
                .secondaryButtonClickListener(continueWithoutAccountListener)
                .build();
        viewTemplate.bind(template);

        // Do any custom work on contentView here
        View contentView = viewTemplate.getContentView();

        // The content view may be null, in which case no bullet points are filled in.
        if (contentView != null) {
            populateBulletPoints(contentView);
        }
    }

    /**
     * Looks up three icon, title and text triples in the bullet-point layout and gives each icon
     * the same circle drawable; getActivity() must be non-null here, which holds while the view is
     * being created.
     */
    private void populateBulletPoints(View contentView) {
        // Bullet Point ONE
        ImageView bulletOneIcon = (ImageView) contentView.findViewById(R.id.image_bullet_one_icon);
        TextView bulletOneTitle = (TextView) contentView.findViewById(R.id.text_bullet_one_title);
        TextView bulletOneText = (TextView) contentView.findViewById(R.id.text_bullet_one_text);

        // Bullet Point TWO
        ImageView bulletTwoIcon = (ImageView) contentView.findViewById(R.id.image_bullet_two_icon);
        TextView bulletTwoTitle = (TextView) contentView.findViewById(R.id.text_bullet_two_title);
        TextView bulletTwoText = (TextView) contentView.findViewById(R.id.text_bullet_two_text);

        // Bullet Point THREE
        ImageView bulletThreeIcon = (ImageView) contentView.findViewById(R.id.image_bullet_three_icon);
        TextView bulletThreeTitle = (TextView) contentView.findViewById(R.id.text_bullet_three_title);
        TextView bulletThreeText = (TextView) contentView.findViewById(R.id.text_bullet_three_text);

        // Bullet Point ONE
        bulletOneIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bullet_point_circle));
        bulletOneTitle.setText(R.string.cloud_onboarding_are_you_sure_smart_integrations_title);
        bulletOneText.setText(R.string.cloud_onboarding_are_you_sure_smart_integrations_msg);

        // Bullet Point TWO
        bulletTwoIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bullet_point_circle));
        bulletTwoTitle.setText(R.string.cloud_onboarding_are_you_sure_remote_control_title);
        bulletTwoText.setText(getString(R.string.cloud_onboarding_are_you_sure_remote_control_msg));

        // Bullet Point THREE
        bulletThreeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bullet_point_circle));
        bulletThreeTitle.setText(getString(R.string.cloud_onboarding_are_you_sure_remote_advanced_features));
        bulletThreeText.setText(getString(R.string.cloud_onboarding_are_you_sure_remote_advanced_msg));
    }

    private void goBack() {
        // The back stack is popped only when a fragment manager is available, but the listener is
        // notified either way.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }

        credentialsListener.onCloudAccountRationaleDismissed();
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press, since goBack has already handled navigation.
        goBack();

        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with IllegalArgumentException when the host does not implement
        // CredentialsListener.
        if (!(activity instanceof CredentialsListener)) {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        }

        credentialsListener = (CredentialsListener) activity;
    }
}
