/*
 * A two-tab switch: a slider view sits over two titles and can be dragged, tapped across or set
 * from code to pick tab 0 or tab 1. Dragging moves the slider by its X translation, kept between 0
 * and maxOffset (or between -maxOffset and 0 in right-to-left layouts). Release hands off to
 * settleSlider, which either animates the switch through switchTab or springs back through
 * snapToCurrentTab. currentTab changes only when a switch animation ends or is cancelled, or at
 * once in setTab. The optional touch-cancel listener hears false while a touch is in progress and
 * true once it ends.
 */
package com.jaltatia.libtpcontrols;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TPSwitchableTab extends FrameLayout implements View.OnClickListener{
    /**
     * Raw screen X of the previous touch event, so each ACTION_MOVE applies only the distance
     * moved since the last event.
     */
    private float lastRawX;
    /**
     * Farthest the slider can travel: container width minus slider width, found after layout and
     * again on each ACTION_DOWN.
     */
    private float maxOffset;
    View slider = null;
    private int currentTab = 0;
    /**
     * True from the start of switchTab until its animation ends or is cancelled; handleTap ignores
     * taps while it is set.
     */
    private boolean animating = false;
    private TextView tabOneTitle;
    private TextView tabTwoTitle;

    public TPSwitchableTab(@NonNull Context context) {
        this(context, null);
    }

    public TPSwitchableTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TPSwitchableTab(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes2.switchable_tab_main, this, true);
        slider = findViewById(IdRes2.tab_slider);
        tabOneTitle = findViewById(IdRes2.tab_one_title);
        tabTwoTitle = findViewById(IdRes2.tab_two_title);
        // Posted so it runs after layout, when both widths are known; in the constructor they are
        // still zero.
        slider.post(() -> maxOffset = getWidth() - slider.getWidth());
        setUpTouchListeners();
    }

    /**
     * A tap counts only if it lands on the side opposite the current tab. Left-to-right, on tab 0
     * x must be at least the first title's width; on tab 1 it must be at most the container width
     * minus that width. Right-to-left mirrors both tests.
     */
    private void handleTap(MotionEvent event) {
        if (!animating) {
            float x = event.getX();
            float y = event.getY();

            if (isRtlLocale()) {
                if (currentTab == 0) {
                    if (x >= 0 && x <= getWidth() - tabOneTitle.getWidth() && y >= 0 && y <= getHeight()) {
                        switchTab();
                    }
                } else {
                    if (x >= tabOneTitle.getWidth() && x <= getWidth() && y >= 0 && y <= getHeight()) {
                        switchTab();
                    }
                }
            } else {
                if (currentTab == 0) {
                    if (x >= tabOneTitle.getWidth() && x <= getWidth() && y >= 0 && y <= getHeight()) {
                        switchTab();
                    }
                } else {
                    if (x >= 0 && x <= getWidth() - tabOneTitle.getWidth() && y >= 0 && y <= getHeight()) {
                        switchTab();
                    }
                }
            }
        }
    }


    // After a drag, either completes the switch or springs back, depending on how far the slider moved.
    private void settleSlider() {
        float currentTranslation = slider.getTranslationX();

        // Math.abs maps the negative right-to-left translation into the same 0 to 1 range as
        // left-to-right.
        float relativePercent = Math.abs(currentTranslation / maxOffset);

        // Thresholds are measured from tab 0's end: with maxOffset 200, a drag to 80 gives 0.4,
        // which is above 0.35, so tab 0 switches. From tab 1, a drag back to 120 gives 0.6, at
        // most 0.65, so it also switches. Both need the slider to move more than 35% of its
        // travel. A currentTab other than 0 or 1 does nothing here.
        if (currentTab == 0) {
            if (relativePercent > 0.35) {
                switchTab();
            } else {
                snapToCurrentTab();
            }
        } else if (currentTab == 1) {
            if (relativePercent <= 0.65) {
                switchTab();
            } else {
                snapToCurrentTab();
            }
        }
    }

    private boolean isRtlLocale() {
        return getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    private void snapToCurrentTab() {
        float currentTranslation = slider.getTranslationX();
        float relativePercent = Math.abs(currentTranslation / maxOffset);
        ObjectAnimator anim;
        if (currentTab == 0) {
            anim = ObjectAnimator.ofFloat(slider, "translationX", slider.getTranslationX(), 0);
            // Duration scales with the distance left: at 0.2 of the way to the far end the snap
            // back to 0 takes 60 ms. This path does not set animating and does not change
            // currentTab.
            anim.setDuration((long) (relativePercent * 300));
        } else {
            anim = ObjectAnimator.ofFloat(slider, "translationX", slider.getTranslationX(), isRtlLocale() ? -maxOffset : maxOffset);
            anim.setDuration((long) ((1 - relativePercent) * 300));
        }
        anim.start();
    }

    private TabListeners.EnabledStateListener touchCancelListener;
    public void setOnTouchCancelListener(TabListeners.EnabledStateListener listener) {
        touchCancelListener = listener;
    }

    private void setUpTouchListeners() {
        slider.setOnTouchListener((v, event) -> {
            // This is the container's enabled state, which setEnabled also copies to the slider;
            // returning false leaves the event unhandled by the slider.
            if (!isEnabled()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN : {
                    lastRawX = event.getRawX();
                    // Recomputed on each press so a size change since the last gesture still gives
                    // the right limit.
                    maxOffset = getWidth() - slider.getWidth();
                    if (touchCancelListener != null) {
                        touchCancelListener.onStateChanged(false);
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE :
                    // Delta since the previous event is added to the current translation, then
                    // clamped to the allowed range for the layout direction.
                    float offset = (event.getRawX() - lastRawX);
                    float newTranslation = slider.getTranslationX() + offset;
                    if (isRtlLocale()) {
                        if (newTranslation > 0) {
                            newTranslation = 0;
                        } else if (newTranslation < -maxOffset) {
                            newTranslation = -maxOffset;
                        }
                    } else {
                        if (newTranslation < 0) {
                            newTranslation = 0;
                        } else if (newTranslation > maxOffset) {
                            newTranslation = maxOffset;
                        }
                    }
                    slider.setTranslationX(newTranslation);
                    lastRawX = event.getRawX();
                    if (touchCancelListener != null) {
                        touchCancelListener.onStateChanged(false);
                    }
                    break;

                case MotionEvent.ACTION_UP :
                case MotionEvent.ACTION_CANCEL :
                    Log.e("aaaaaaa", "aaaaaaa x = " + event.getX() + "");
                    settleSlider();
                    if (touchCancelListener != null) {
                        touchCancelListener.onStateChanged(true);
                    }
                    break;
            }
            // Returning true consumes the gesture, so a drag that starts on the slider does not
            // also reach the container's own listener below.
            return true;
        });

        // Handles touches that no child consumed, such as taps on the titles or any touch while
        // the slider listener declines them. Only ACTION_UP triggers a possible switch.
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE :
                case MotionEvent.ACTION_DOWN :
                    if (touchCancelListener != null) {
                        touchCancelListener.onStateChanged(false);
                    }
                    break;

                case MotionEvent.ACTION_UP :
                    handleTap(event);
                    if (touchCancelListener != null) {
                        touchCancelListener.onStateChanged(true);
                    }
                    break;
            }
            return true;
        });
    }



    public void setListener(TabListeners.ViewMarker listener) {
    }

    /**
     * currentTab is updated at once, but the position and colors change in a posted runnable. It
     * runs after the constructor's posted maxOffset calculation, because runnables posted to one
     * view run in order. Any value other than 0 is drawn as tab 1.
     */
    public void setTab(int tab) {
        if (currentTab == tab) {
            return;
        }
        currentTab = tab;
        slider.post(() -> {
            if (currentTab == 0) {
                slider.setTranslationX(0);
                tabOneTitle.setTextColor(Color.parseColor("#FFFFFF"));
                tabTwoTitle.setTextColor(Color.parseColor("#A7A9AC"));
            } else {
                slider.setTranslationX(isRtlLocale() ? -maxOffset : maxOffset);
                tabOneTitle.setTextColor(Color.parseColor("#A7A9AC"));
                tabTwoTitle.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
    }

    private void switchTab() {
        animating = true;
        float currentTranslation = slider.getTranslationX();
        // Fraction of the travel already covered, used so a partly dragged slider finishes in
        // proportionally less time. Example: from tab 0 at 0.4, the remaining 0.6 takes 180 ms.
        float relativePercent = Math.abs(currentTranslation / maxOffset);
        ObjectAnimator anim;
        if (currentTab == 0) {
            anim = ObjectAnimator.ofFloat(slider, "translationX", slider.getTranslationX(), isRtlLocale() ? -maxOffset : maxOffset);
            anim.setDuration((long) ((1 - relativePercent) * 300));

        } else {
            anim = ObjectAnimator.ofFloat(slider, "translationX", slider.getTranslationX(), 0);
            anim.setDuration((long) (relativePercent * 300));
        }

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // currentTab flips only here, so during the animation it still names the tab being
                // left, which the update listener below relies on.
                if (currentTab == 0) {
                    currentTab = 1;
                } else {
                    currentTab = 0;
                }
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled switch still counts as a switch, leaving currentTab opposite its
                // value from before.
                if (currentTab == 0) {
                    currentTab = 1;
                } else {
                    currentTab = 0;
                }
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        anim.addUpdateListener(valueAnimator -> {
            // The title colors swap once the slider passes half the first title's width, measured
            // from tab 0's end whichever way it is moving.
            float halfWidth = tabOneTitle.getWidth() / 2f;
            float translationAbs = isRtlLocale() ? Math.abs(slider.getTranslationX()) : slider.getTranslationX();
            if (currentTab == 0) {
                if (translationAbs >= halfWidth) {
                    tabOneTitle.setTextColor(Color.parseColor("#A7A9AC"));
                    tabTwoTitle.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                if (translationAbs <= halfWidth) {
                    tabOneTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    tabTwoTitle.setTextColor(Color.parseColor("#A7A9AC"));
                }
            }
        });
        anim.start();

    }

    @Override
    public void onClick(View view) {
        // Switches only when the clicked title is not the tab already shown; a click on the
        // current tab does nothing.
        if (view.getId() == IdRes2.tab_one_title) {
            if (currentTab != 0) {
                switchTab();
            }
        }
        if (view.getId() == IdRes2.tab_two_title) {
            if (currentTab != 1) {
                switchTab();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the slider's enabled flag in step with the container's.
        slider.setEnabled(enabled);
    }
}
