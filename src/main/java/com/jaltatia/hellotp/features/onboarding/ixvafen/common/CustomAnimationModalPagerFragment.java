/*
 * Shows a modal pager page that plays an intro Lottie animation once and then loops a second one,
 * with its text and buttons taken from a PageViewModel passed as JSON. Arguments hold the model,
 * the two asset file names and an optional view type; readArguments fills the fields in
 * onCreateView before onViewCreated uses them. onViewCreated binds the model with click listeners
 * and schedules the first animation after 100 ms. The inner AnimationListener swaps in the looping
 * file when the first one ends, and stops the animation on a repeat while the page is not
 * user-visible. For the outdoor two-outlet plug type, the primary button checks Bluetooth before
 * advancing the registered pager callbacks.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.common;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BackPressHandler;
import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import cloud.BleUtils;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.ble.KasaBleAllowActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.util.JsonExtras;
import pageview.PageViewDelegate;
import bluetooth.PermissionUtils;

public class CustomAnimationModalPagerFragment extends TPFragment
        implements BackPressHandler, PagerComponent {

    /**
     * Keys start with the class's simple name, so they cannot clash with keys used by other pages.
     */
    private static final String KEY_PAGE_VIEW_MODEL = CustomAnimationModalPagerFragment.class.getSimpleName() + ".EXTRA_PAGE_VIEW_MODEL";
    private static final String KEY_FIRST_ANIMATION_FILE = CustomAnimationModalPagerFragment.class.getSimpleName() + ".EXTRA_FIRST_ANIMATION_FILE";
    private static final String KEY_SECOND_ANIMATION_FILE = CustomAnimationModalPagerFragment.class.getSimpleName() + ".EXTRA_SECOND_LOOP_ANIMATION_FILE";

    private String firstAnimationFile;
    private String secondAnimationFile;
    private PageViewModel pageModel;
    private PageViewDelegate pageBinder;
    private KasaLottieAnimationView animationView;
    /**
     * A single listener instance, so the one that is added is also the one removed in
     * onAnimationRepeat.
     */
    AnimationListener animationListener;
    private PagerCallbacks completionListener;
    /**
     * Null unless newInstanceWithType was given a type, and null skips the Bluetooth check.
     */
    private AddDeviceViewType viewType;


    private void readArguments() {
        // With no arguments every field stays null, so onViewCreated stops before binding and no
        // animation plays.
        if (getArguments() == null) return;
        pageModel = (PageViewModel) JsonExtras.getJsonFromBundle(getArguments(),
                KEY_PAGE_VIEW_MODEL, PageViewModel.class);
        if (getArguments().containsKey(KEY_FIRST_ANIMATION_FILE)) {
            firstAnimationFile = getArguments().getString(KEY_FIRST_ANIMATION_FILE);
        }
        if (getArguments().containsKey(KEY_SECOND_ANIMATION_FILE)) {
            secondAnimationFile = getArguments().getString(KEY_SECOND_ANIMATION_FILE);
        }

        // The view type is read only when the key is present, leaving viewType null otherwise.
        if (getArguments().containsKey("EXTRA_ADD_DEVICE_VIEW_TYPE")) {
            this.viewType = AddDeviceViewType.fromValue(getArguments().getString("EXTRA_ADD_DEVICE_VIEW_TYPE"));
        }
    }

    public static CustomAnimationModalPagerFragment newInstance(PageViewModel pageModel,
                                                                String firstAnimationFile,
                                                                String secondAnimationFile) {
        Bundle extras = new Bundle();
        // Null file names are stored as they are; readArguments then yields null and the
        // TextUtils.isEmpty guard skips the animation.
        extras.putString(KEY_FIRST_ANIMATION_FILE, firstAnimationFile);
        extras.putString(KEY_SECOND_ANIMATION_FILE, secondAnimationFile);
        JsonExtras.putJsonBundle(extras, KEY_PAGE_VIEW_MODEL, pageModel);

        CustomAnimationModalPagerFragment fragment = new CustomAnimationModalPagerFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    public static CustomAnimationModalPagerFragment newInstanceWithType(PageViewModel pageModel,
                                                                        String firstAnimationFile,
                                                                        String secondAnimationFile,
                                                                        AddDeviceViewType viewType) {
        Bundle extras = new Bundle();
        extras.putString(KEY_FIRST_ANIMATION_FILE, firstAnimationFile);
        extras.putString(KEY_SECOND_ANIMATION_FILE, secondAnimationFile);
        JsonExtras.putJsonBundle(extras, KEY_PAGE_VIEW_MODEL, pageModel);
        // A null type is simply not written, so the page behaves as if built by newInstance.
        if (viewType != null) {
            extras.putString("EXTRA_ADD_DEVICE_VIEW_TYPE", viewType.getValue());
        }

        CustomAnimationModalPagerFragment fragment = new CustomAnimationModalPagerFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    private void completeStep() {
        if (completionListener != null) {
            completionListener.onNextClicked();
        }
    }

    @Override
    public void registerCallbacks(PagerCallbacks completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used when starting the permission activity below; any other
        // result leaves the page where it is.
        if ((requestCode == 101) && (resultCode == Activity.RESULT_OK)) {
            completeStep();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        return inflater.inflate(LayoutRes2.fragment_common_page_with_animation_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view and listener are set up before the null-model check, so they exist even when
        // nothing is bound.
        animationView = view.findViewById(ViewIds.view_animation);
        animationListener = new AnimationListener();
        if (pageModel == null) return;
        pageBinder = new PageViewDelegate(view);
        // Rebuilds the model from a copy so it carries listeners that reference this fragment.
        pageModel = new PageViewModel.Builder(pageModel)
                .setPrimaryButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A is gated on Bluetooth;
                        // every other type, including null, advances at once.
                        if (AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A == viewType) {
                            if (!PermissionUtils.isBluetoothReady(getActivity())) {
                                // Missing permissions open the permission activity and wait for
                                // onActivityResult; otherwise the enable dialog is shown and its
                                // click advances right after requesting enable.
                                if (BleUtils.needsBluetoothPermissions()) {
                                    startActivityForResult(new Intent(getActivity(),
                                            KasaBleAllowActivity.class), 101);
                                } else {
                                    PermissionUtils.showEnableDialog(getActivity(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PermissionUtils.requestEnable(getActivity());
                                                    completeStep();
                                                }
                                            });
                                }
                            } else {
                                completeStep();
                            }

                        } else {
                            completeStep();
                        }
                    }
                })
                .setNavigateBackImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) return;
                        getActivity().onBackPressed();
                    }
                })
                .build();
        pageBinder.bind(pageModel);

        // Both file names are required; if either is empty the animation view is left untouched.
        if (animationView != null && !TextUtils.isEmpty(firstAnimationFile) && !TextUtils.isEmpty(secondAnimationFile)) {
            animationView.setAnimation(firstAnimationFile);
            // Playing the first file once, without looping, is what makes onAnimationEnd fire and
            // hand over to the second file.
            animationView.loop(false);
            animationView.addAnimatorListener(animationListener);
            // The no-argument Handler uses the calling thread's looper, which is the UI thread
            // here, so the delayed playback runs on it 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }

    private class AnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Loading the asset needs a Context, so the handover stops if the fragment has been
            // detached.
            if (getActivity() == null) return;
            // The second file is loaded as a composition from assets and the callback delivers it;
            // a null composition leaves the finished first animation as it is.
            LottieComposition.Factory.fromAssetFileName(getActivity(), secondAnimationFile, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition == null) {
                        return;
                    }
                    animationView.setComposition(composition);
                    // Looping keeps the second file playing instead of ending again.
                    animationView.loop(true);
                    animationView.playAnimation();
                }
            });
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // On each loop, a page that is no longer user-visible stops its animation and detaches
            // the listener, so it receives no further callbacks.
            if (!getUserVisibleHint()) {
                animationView.cancelAnimation();
                animationView.clearAnimation();
                animationView.removeAnimatorListener(animationListener);
            }
        }
    }
}
