/*
 * Shows the last doorbell instruction page, with a fixed model built in onCreateView and bound in
 * onViewCreated. The title is a format string filled with the smart doorbell name string. This
 * class does not implement PagerComponent, so no pager registers callbacks on it; Next instead
 * calls onNextClicked on the hosting activity when that activity implements PagerCallbacks.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BackPressHandler;
import app.onboarding4.PagerCallbacks;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import pageview.PageViewDelegate;

public class ResetDoorbellFragment extends TPFragment implements BackPressHandler {
    public static final String TAG = "ResetDoorbellFragment";

    private PageViewDelegate pageBinder;
    private PageViewModel pageModel;

    private View.OnClickListener nextClickListener = v -> onNextClicked(v);
    private View.OnClickListener backClickListener = v -> onBackClicked(v);

    private void onNextClicked(View view) {
        if (getActivity() == null) return;
        // Next does nothing if the activity is not a PagerCallbacks.
        if (getActivity() instanceof PagerCallbacks) {
            ((PagerCallbacks) getActivity()).onNextClicked();
        }
    }

    private void onBackClicked(View view) {
        if (getActivity() == null) return;
        // A back tap is forwarded to the activity, so the activity's own back behavior decides
        // where the user goes.
        getActivity().onBackPressed();
    }

    public static ResetDoorbellFragment newInstance() {
        Bundle args = new Bundle();

        ResetDoorbellFragment fragment = new ResetDoorbellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this page adds no back handling of its own.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is built before inflation because onViewCreated binds it directly, with no
        // null check.
        pageModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kd_install_guide_reset_doorbell_title, getString(StringIds.smart_doorbell)))
                .setSubText(getString(StringIds.kd_install_guide_reset_doorbell_message))
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/camera/doorbell/reset_doorbell.json")
                .setPrimaryButtonClickListener(nextClickListener)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        return inflater.inflate(LayoutRes2.fragment_common_page_with_animation_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageBinder = new PageViewDelegate(view);
        pageBinder.bind(pageModel);
    }
}
