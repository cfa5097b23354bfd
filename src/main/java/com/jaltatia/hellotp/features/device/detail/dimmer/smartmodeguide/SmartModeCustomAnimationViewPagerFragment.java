/*
 * A guide page that plays two Lottie animation files from its page model in turn while the page is
 * visible to the user. onViewCreated reads both asset paths and starts playback;
 * setUserVisibleHint starts playback or hides the view as the pager shows or hides the page. The
 * first file plays once after a short delay. Each end event in AnimationListener then loads the
 * other asset file and plays it once, and isSecondLoopPlaying records which file comes next. A
 * repeat event while the page is hidden cancels playback and removes the listener.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;

import app.resources4.ViewIds;

public class SmartModeCustomAnimationViewPagerFragment extends SmartModeGuideStaticFragment {

    private static final String KEY_FIRST_ANIMATION_FILE = SmartModeCustomAnimationViewPagerFragment.class.getSimpleName() + ".EXTRA_FIRST_ANIMATION_FILE";
    private static final String KEY_SECOND_LOOP_ANIMATION_FILE = SmartModeCustomAnimationViewPagerFragment.class.getSimpleName() + ".EXTRA_SECOND_LOOP_ANIMATION_FILE";

    KasaLottieAnimationView animationView;

    AnimationListener animationListener;

    private String firstAnimationPath;
    private String secondAnimationPath;
    /**
     * True means the next end event loads the second file. Trace: start sets true; the first file
     * ends, flag becomes false and the second loads; the second ends, flag becomes true and the
     * first loads again.
     */
    private boolean isSecondLoopPlaying;

    /**
     * The model goes in the arguments under EXTRA_PAGER_VIEW_MODEL; SmartModeGuideActivity writes
     * the same key when it rebinds restored pages.
     */
    public static SmartModeCustomAnimationViewPagerFragment newInstance(SmartModeGuidePagerViewModel smartModeGuidePagerViewModel) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_PAGER_VIEW_MODEL", smartModeGuidePagerViewModel);
        SmartModeCustomAnimationViewPagerFragment fragment = new SmartModeCustomAnimationViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void playAnimation(boolean autoPlay) {
        // setUserVisibleHint can run before onViewCreated, when animationView is still null.
        // Playback also needs both paths; if either is empty the call does nothing.
        if (animationView == null || TextUtils.isEmpty(firstAnimationPath)
                || TextUtils.isEmpty(secondAnimationPath)) {
            return;
        }
        if (autoPlay) {
            animationView.setAnimation(firstAnimationPath);
            animationView.loop(false);
            // Removing before adding keeps one registration when this runs again on each
            // visibility change.
            animationView.removeAnimatorListener(animationListener);
            animationView.addAnimatorListener(animationListener);
            // Waits 100 ms before playing. The visibility hint is checked again inside the
            // runnable because the page may be hidden during the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SmartModeCustomAnimationViewPagerFragment.this.getUserVisibleHint()) return;
                    // Set before playing so the first end event switches to the second file.
                    isSecondLoopPlaying = true;
                    animationView.playAnimation();
                    // The view is shown only once playback starts; the hidden branch below makes
                    // it invisible.
                    animationView.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            // Hiding the view and removing the listener stops end events from chaining into the
            // next file while the page is off screen.
            animationView.setVisibility(View.INVISIBLE);
            animationView.removeAnimatorListener(animationListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // pagerViewModel comes from SmartModeGuideStaticFragment and holds the model passed in
        // newInstance.
        firstAnimationPath = pagerViewModel.getFirstAnimationPath();
        secondAnimationPath = pagerViewModel.getSecondAnimationPath();

        animationView = view.findViewById(ViewIds.view_animation);
        animationListener = new AnimationListener();

        // Called with true even if the page is not yet visible; the delayed runnable then skips
        // playback when the visibility hint is false.
        playAnimation(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        playAnimation(isVisibleToUser);
    }


    // Each time an animation ends, loads and plays the other of the two animation files.
    private class AnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Loading an asset needs the activity, so the chain stops once the fragment is
            // detached.
            if (getActivity() == null)
                return;

            if (isSecondLoopPlaying) {
                isSecondLoopPlaying = false;
                // The composition loads asynchronously. A null result means loading failed, and
                // the alternation ends there.
                LottieComposition.Factory.fromAssetFileName(getActivity(), secondAnimationPath, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        if (composition == null)
                            return;

                        // Applies the loaded composition after a 100 ms delay, then plays it once.
                        // Its end event triggers this method again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animationView.setComposition(composition);
                                animationView.loop(false);
                                animationView.playAnimation();
                            }
                        }, 100);
                    }
                });
            } else {
                isSecondLoopPlaying = true;
                LottieComposition.Factory.fromAssetFileName(getActivity(), firstAnimationPath, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        if (composition == null)
                            return;

                        // Same delayed play as the other branch, this time with the first file.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animationView.setComposition(composition);
                                animationView.loop(false);
                                animationView.playAnimation();
                            }
                        }, 100);
                    }
                });
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            // A repeat event on a hidden page stops playback and detaches the listener, so no
            // further file is loaded.
            if (!SmartModeCustomAnimationViewPagerFragment.this.getUserVisibleHint()) {
                animationView.cancelAnimation();
                animationView.clearAnimation();
                animationView.removeAnimatorListener(animationListener);
            }
        }
    }
}
