/*
 * Shows a fixed doorbell-removal instruction page: its title, message, back arrow and Lottie
 * animation are all set in code, not passed in. The model is built in onCreateView and bound in
 * onViewCreated, so inflation must come before binding. Next asks the hosting activity, when it
 * implements FragmentShownListener, to show a new ResetDoorbellFragment under that fragment's TAG.
 * Back is passed to the activity's own back press.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.camera;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BackPressHandler;
import app.fragment.FragmentShownListener;
import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import pageview.PageViewDelegate;

public class RemoveDoorbellFragment extends TPFragment implements BackPressHandler, PagerComponent {
    public static final String TAG = "RemoveDoorbellFragment";

    private PageViewDelegate pageBinder;
    private PageViewModel pageModel;
    private PagerCallbacks completionListener;

    /**
     * Kept as fields so the same listener instances go into the page model each time it is built.
     */
    private View.OnClickListener nextClickListener = v -> onNextClicked(v);
    private View.OnClickListener backClickListener = v -> onBackClicked(v);

    private void onNextClicked(View view) {
        if (getActivity() == null) return;
        // Next does nothing when the activity does not implement FragmentShownListener.
        if (getActivity() instanceof FragmentShownListener) {
            try {
                ((FragmentShownListener) getActivity()).onFragmentShown(ResetDoorbellFragment.newInstance(), ResetDoorbellFragment.TAG);
            } catch (ClassCastException e) {
                // A ClassCastException from showing the next fragment is logged under TAG rather
                // than thrown, and the user stays on this page.
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    private void onBackClicked(View view) {
        // Back is ignored while the fragment is detached from an activity.
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    public static RemoveDoorbellFragment newInstance() {
        // The bundle is empty; arguments are still set so the fragment has a non-null bundle.
        Bundle args = new Bundle();

        RemoveDoorbellFragment fragment = new RemoveDoorbellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void registerCallbacks(PagerCallbacks callbacks) {
        // Stored when the pager registers this page; Next here goes through the activity instead.
        completionListener = callbacks;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built here so that pageModel is non-null by the time onViewCreated binds it.
        pageModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kd_install_guide_remove_doorbell_title))
                .setSubText(getString(StringIds.kd_install_guide_remove_doorbell_message))
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/camera/doorbell/remove_doorbell.json")
                .setPrimaryButtonClickListener(nextClickListener)
                .setNavigateBackImageClickListener(backClickListener)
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
