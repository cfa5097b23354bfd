/*
 * Shows the first chime pairing page, built from a PageViewModel and an AnimatedTutorialPage. The
 * pair button sends the chime request through ChimeSetter and then posts navigation action 3,
 * whether pairing fails at once or not. The link button posts action 2 instead. Both actions go to
 * the navigationListener supplied by the base page, and nothing is posted when it is null.
 */
package com.jaltatia.hellotp.features.onboarding.chimepair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import actions.ActionTarget;

import pages.AnimatedTutorialPage;

public class StartChimePairFragment extends PagerStaticPageFragment implements ChimeSetter.ChimeCallback {

    private static final String EXTRA_KEY_DEVICE_ID = StartChimePairFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    private String deviceId;
    /**
     * Saved from the pair click so that dispatchNavigationEvent, which also runs from the
     * onPairFailed callback without a view argument, can still pass on the tapped view.
     */
    private View clickedView;
    private ChimeSetter chimeSetter;
    /**
     * Set only by onPairFailed, and reset before each request so that one tap yields a single
     * navigation.
     */
    private boolean pairFailed;

    private void readArguments(){
        Bundle arguments = getArguments();
        if(arguments != null && arguments.containsKey(EXTRA_KEY_DEVICE_ID)){
            deviceId = arguments.getString(EXTRA_KEY_DEVICE_ID);
        }
    }

    /**
     * Action 3 is used for both success and failure, so the next page is the same either way.
     */
    private void dispatchNavigationEvent(){
        if(navigationListener != null){
            ActionTarget navigationTarget = new ActionTarget(3);
            navigationListener.onPageAction(navigationTarget, clickedView);
        }
    }

    private void onStartClicked(View view){
        if(navigationListener == null){
            return;
        }

        ActionTarget navigationTarget = new ActionTarget(2);
        navigationListener.onPageAction(navigationTarget, view);
    }

    public static Fragment newInstance(String deviceId) {
        Fragment fragment = new StartChimePairFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    /* Sends the chime pair request, then moves on without waiting for the result */
    private View.OnClickListener pairClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            clickedView = v;
            // With no listener, or with no ChimeSetter yet because it is created in onCreate, the
            // click counts as a failure; that still navigates when a listener exists.
            if(navigationListener == null || chimeSetter==null){
                onPairFailed();
                return;
            }
            // A device id that no longer matches any device gives null here, which pairChime turns
            // into onPairFailed.
            DeviceContext deviceContext = app.getAppManager().findDeviceContext(deviceId);
            // pairChime reports a null or unresolvable device through onPairFailed synchronously,
            // which already navigates, so onPairSucceeded must not navigate again.
            pairFailed = false;
            chimeSetter.pairChime(deviceContext);
            if(!pairFailed){
                onPairSucceeded();
            }
        }
    };

    public void onPairSucceeded() {
        dispatchNavigationEvent();
    }

    @Override
    public void onPairFailed() {
        pairFailed = true;
        dispatchNavigationEvent();
    }

    private View.OnClickListener startClickListener = this::onStartClicked;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // The fragment passes itself as the callback, so pairChime reports failures straight to
        // onPairFailed.
        chimeSetter = new ChimeSetter(AppConfig.getOrCreateInstance(this.getContext()), this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        PageViewModel uiModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kd_settings_setup_pair_your_chime_title))
                .setSubText(getString(StringIds.doorbell_pair_chime_msg1))
                .setPrimaryButtonText(getString(StringIds.button_pair))
                .setLinkTextButtonText(getString(StringIds.kd_setting_chime_pair_not_ring))
                .setSvgFileName("svg/chimepair/start_pair_chime.svg")
                .setPrimaryButtonClickListener(pairClickListener)
                .setLinkTextButtonClickListener(startClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .build();
        // The built page is stored in the inherited page field; only the template layout is
        // inflated here.
        page = new AnimatedTutorialPage.Builder()
                .setPageViewModel(uiModel)
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build();
        return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
