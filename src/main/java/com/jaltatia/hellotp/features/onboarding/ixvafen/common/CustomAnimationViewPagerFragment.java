/*
 * Adds a two-stage Lottie animation to a static ViewPager page: the first asset plays once, then
 * the second one loops. Starting and stopping follow page visibility, because setUserVisibleHint
 * and onViewCreated both call updateAnimation. One Handler instance holds the 100 ms delayed
 * start, so hiding the page or destroying its view can cancel a start that has not run yet. The
 * page model itself goes into the arguments through PageBundles for the base page class.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.common;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.onboarding4.PageBundles;
import app.resources4.ViewIds;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import pages.FragmentTarget;

public class CustomAnimationViewPagerFragment extends PagerStaticPageFragment {

    private static final String KEY_FIRST_ANIMATION_FILE = CustomAnimationViewPagerFragment.class.getSimpleName() + ".EXTRA_FIRST_ANIMATION_FILE";
    private static final String KEY_SECOND_ANIMATION_FILE = CustomAnimationViewPagerFragment.class.getSimpleName() + ".EXTRA_SECOND_LOOP_ANIMATION_FILE";

    private String firstAnimationFile;
    private String secondAnimationFile;
    KasaLottieAnimationView animationView;
    AnimationListener animationListener;
    /**
     * Created with the fragment on the constructing thread's looper; one instance, so
     * removeCallbacksAndMessages(null) clears every pending start.
     */
    private final Handler handler = new Handler();

    private void readArguments() {
        if (getArguments() == null) return;
        if (getArguments().containsKey(KEY_FIRST_ANIMATION_FILE)) {
            firstAnimationFile = getArguments().getString(KEY_FIRST_ANIMATION_FILE);
        }
        if (getArguments().containsKey(KEY_SECOND_ANIMATION_FILE)) {
            secondAnimationFile = getArguments().getString(KEY_SECOND_ANIMATION_FILE);
        }
    }

    public static CustomAnimationViewPagerFragment newInstance(FragmentTarget pagerTarget,
                                                               String firstAnimationFile,
                                                               String secondAnimationFile) {
        Bundle extras = new Bundle();
        extras.putString(KEY_FIRST_ANIMATION_FILE, firstAnimationFile);
        extras.putString(KEY_SECOND_ANIMATION_FILE, secondAnimationFile);
        // Only the animation names are read by this class; the page target is written through
        // PageBundles for the base class.
        PageBundles.putPageViewModel(extras, pagerTarget);

        CustomAnimationViewPagerFragment fragment = new CustomAnimationViewPagerFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    private void updateAnimation(boolean isUserVisible) {
        // Before onViewCreated animationView is still null, so visibility hints that arrive
        // earlier do nothing.
        if (animationView == null || TextUtils.isEmpty(firstAnimationFile) || TextUtils.isEmpty(secondAnimationFile))
            return;

        if (isUserVisible) {
            animationView.setAnimation(firstAnimationFile);
            animationView.loop(false);
            // Removing before adding keeps the listener registered once, even when the page is
            // shown several times.
            animationView.removeAnimatorListener(animationListener);
            animationView.addAnimatorListener(animationListener);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            // A null token removes all pending callbacks, including a delayed start that has not
            // run yet.
            handler.removeCallbacksAndMessages(null);
            animationView.setVisibility(View.INVISIBLE);
            animationView.removeAnimatorListener(animationListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a pending start from touching the animation view after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read after the base class has built the view, which is still before
        // updateAnimation needs the file names.
        readArguments();
        animationView = view.findViewById(ViewIds.view_animation);
        animationListener = new AnimationListener();
        // The animation starts as if visible whenever the view is created, whatever the current
        // hint is.
        updateAnimation(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hint change restarts the animation from the first file when shown, or hides it and
        // detaches the listener when hidden.
        updateAnimation(isVisibleToUser);
    }

    private class AnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (getActivity() == null) return;
            LottieComposition.Factory.fromAssetFileName(getActivity(), secondAnimationFile, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    if (composition == null) {
                        return;
                    }
                    animationView.setComposition(composition);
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
            // A loop that repeats while the page is not user-visible detaches the listener, then
            // stops and clears the animation.
            if (!getUserVisibleHint()) {
                animationView.removeAnimatorListener(animationListener);
                animationView.cancelAnimation();
                animationView.clearAnimation();
            }
        }
    }
}
