/*
 * A tutorial page that plays Lottie animations. When the page's visibility turns on, it loads the
 * LED-check asset, registers the listener and reveals the view after 100 ms. When that animation
 * ends, the listener switches to the blinking-LED asset. When the visibility turns off, the view
 * is hidden and the listener handed over again.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.smartplug;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.hellotp.features.onboarding.common.pager.PagerBundles;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.kasa_android.R;

public class CustomAnimationHelperFragment
    extends PagerStaticPageFragment {

  /**
   * Stays null until onViewCreated, which is why the visibility handler checks it first.
   */
  LottieAnimationView animationView;
  /**
   * Kept as one instance, so the same listener object is passed both when the page is shown and
   * when it is hidden.
   */
  AnimationListener animationListener;

  private class AnimationListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
      // Switches from the check asset to the blinking asset once the first one ends.
      animationView.setAnimation("lottie/ixvafen/smartplug/wifi_led_light_blinking.json");
      animationView.b(true);
      // The delayed step runs 100 ms later on the looper of the thread that made the Handler.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          animationView.c();
        }
      }, 100);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
      // Stop the looping animation once the page is no longer shown
      if (!D()) {
        animationView.d();
        animationView.clearAnimation();
        animationView.b(animationListener);
      }
    }
  }

  public static CustomAnimationHelperFragment newInstance(final PageViewModel pageViewModel) {
    final Bundle args = new Bundle();
    PagerBundles.put(args, pageViewModel);
    final CustomAnimationHelperFragment fragment = new CustomAnimationHelperFragment();
    fragment.g(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Only delegates; the layout comes from the parent page fragment.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    animationView = (LottieAnimationView) view.findViewById(R.id.view_animation);
    // Created after the view lookup, so the listener's callbacks can rely on animationView.
    animationListener = new AnimationListener();
  }

  @Override
  public void h(boolean isVisibleToUser) {
    super.h(isVisibleToUser);
    // A visibility change before the view exists is ignored; nothing is loaded until a later call.
    if(animationView != null) {
      if (isVisibleToUser) {
        animationView.setAnimation("lottie/ixvafen/smartplug/check_wifi_led_light.json");
        animationView.b(false);
        animationView.a(animationListener);
        // The view is made visible only inside the delayed step, 100 ms after the asset is loaded.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            animationView.c();
            animationView.setVisibility(View.VISIBLE);
          }
        }, 100);
      } else {
        // Hiding happens at once, with no delay, when the page stops being visible.
        animationView.setVisibility(View.INVISIBLE);
        animationView.b(animationListener);
      }
    }
  }
}
