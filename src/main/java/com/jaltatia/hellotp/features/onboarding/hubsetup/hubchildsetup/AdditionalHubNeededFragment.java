package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.onboarding.ixvafen.Kh300IxvaFenProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import setupflow.ChildSelectHubPresenter;
import setupflow.PresenterView;

import pageview.PageViewDelegate;

/**
 * Screen shown when the selected hub already has 16 or more children. It offers to add another
 * hub, go back, or exit setup.
 */
public class AdditionalHubNeededFragment extends TPFragment
        implements PresenterView {

    public static final String TAG = AdditionalHubNeededFragment.class.getSimpleName();
    private ChildSelectHubPresenter presenter;

    /**
     * Back on this page is handled by the activity, because onBackPressed below returns false and
     * so does not block it.
     */
    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    View.OnClickListener onExitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Exit does nothing until the activity has supplied a presenter.
            if (presenter != null) {
                presenter.onFlowFinished();
            }
        }
    };

    View.OnClickListener onAddHubClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current activity is finished before the hub onboarding flow is started from it.
            // getActivity is still used after finish, which works only while the fragment stays
            // attached.
            getActivity().finish();
            // This flag is set before the new flow starts so that flow can read it.
            Kh300IxvaFenProvider.setSkipDeviceRedirect(Boolean.TRUE);
            OnboardingDeviceActivity.start(getActivity(), new OnboardingCriteria(AddDeviceViewType.DEVICE_CAMERA_HUB.getValue(), false, false, null, null));
        }
    };

    public static AdditionalHubNeededFragment newInstance() {

        Bundle args = new Bundle();

        AdditionalHubNeededFragment fragment = new AdditionalHubNeededFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(ChildSelectHubPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        pageViewDelegate.bind(
                new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.kc300_additional_hub_needed_title))
                        .setSubText(getResources().
                                getString(StringIds.kc300_additional_hub_needed_msg, String.valueOf(16)))
                        .setBackgroundImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/onboarding/kc300_additional_hub_needed.svg")
                        .setNavigateBackImageClickListener(onBackClickListener)
                        .setPrimaryButtonText(getString(StringIds.kc300_additional_hub_needed_add_a_hub_button))
                        .setPrimaryButtonClickListener(onAddHubClickListener)
                        .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                        .setLinkTextButtonClickListener(onExitClickListener)
                        .build());
    }
}
