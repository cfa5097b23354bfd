/*
 * Shows a modal alert as a Fragment by adding its inflated layout straight onto the activity
 * window's decor view, with a blurred crop of the screen placed behind the dialog container.
 * onCreateView inflates the layout; initViews captures the screen bitmap, finds the child views
 * and calls applyContent, which fills in text, buttons and the custom view and then picks
 * paddings. A one-shot pre-draw listener blurs and fades in the dialog. A layout listener calls
 * animateContainer whenever the keyboard height changes, so the container moves above the keyboard
 * and the background is blurred again at the new offset. dismissFragment removes the fragment
 * once; onDestroyView detaches the view, with an optional fade.
 */
package com.jaltatia.libtpcontrols;

import util.DensityUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.andexert.library.RippleView;
import com.commit451.nativestackblur.NativeStackBlur;

public class TPBlurAlertDialog extends Fragment implements View.OnClickListener {
    // region alert parameter

    private FragmentManager fragmentManager = null;

    private CharSequence title = null;

    /**
     * -1 means no resource; a non-empty title takes precedence over it in applyContent.
     */
    private int titleResId = -1;

    /**
     * -1 keeps the title colour from the layout.
     */
    private int titleColorRes = -1;

    private CharSequence message = null;

    private int messageResId = -1;

    private int messageColorRes = -1;

    /**
     * -1 means no layout to inflate; updatePaddings also tests this value, not customView, to
     * choose its padding case.
     */
    private int customViewResId = -1;

    private View customView = null;

    private int positiveButtonResId = -1;

    private int positiveButtonColorRes = -1;

    private CharSequence positiveButtonText = null;

    private int negativeButtonResId = -1;

    private int negativeButtonColorRes = -1;

    private CharSequence negativeButtonText = null;

    // endregion

    // region views
    private View dialogView = null;

    private LayoutInflater layoutInflater = null;

    private Activity activity = null;

    private TextView titleView = null;

    private TextView messageView = null;

    private TextView negativeButtonView = null;

    private TextView positiveButtonView = null;

    private View blurTargetView = null;

    private View containerView = null;
    // endregion

    private ImageView blurBackgroundView = null;

    /**
     * Last value read from DensityUtils.getKeyboardHeight by the layout listener; starting at 0
     * means a layout with no keyboard does not trigger animateContainer.
     */
    private int lastWindowHeight = 0;

    /**
     * Radius handed to NativeStackBlur.process for every blur.
     */
    private int blurRadius = 150;

    private View buttonDivider = null;

    private LinearLayout customViewContainer = null;

    /**
     * When true, a click on the dialog root dismisses with animation.
     */
    private boolean cancelOnTouchOutside = true;

    private RippleView positiveButtonContainer = null;

    private RippleView negativeButtonContainer = null;

    /**
     * Set on the first dismiss so later dismiss calls do nothing; kept across recreation through
     * onSaveInstanceState.
     */
    private boolean dismissed = false;

    /**
     * Drawing-cache bitmap of the blur source; blurInto crops the region under the container from
     * it each time.
     */
    private Bitmap blurSourceBitmap = null;

    private boolean positiveButtonEnabled = true;

    private boolean negativeButtonEnabled = true;

    /**
     * Written by dismissFragment and read in onDestroyView to choose a delayed fade or immediate
     * removal.
     */
    private boolean animateDismiss = false;

    /**
     * Both button flags default to false, so a button stays hidden unless its flag is set; hiding
     * either one also hides the divider.
     */
    private boolean hasNegativeButton = false;

    private boolean hasPositiveButton = false;

    private boolean consumeBackKey = true;

    /**
     * The first keyboard-driven move snaps into place; later ones animate.
     */
    private boolean firstLayout = true;

    /**
     * Without a keyboard, centres the container vertically; with one, raises it to sit 20 dp above
     * the keyboard but never above centre. Example, screen 2000, keyboard 800, container 400, 20
     * dp = 60 px: 2000-800-400-60 = 740, centre is (2000-400)/2 = 800, so 740 is kept. With the
     * container's top at 800 on screen, translateY becomes -60.
     */
    private void animateContainer() {
        int bottomGap = DensityUtils.getKeyboardHeight(activity);
        final int windowH = DensityUtils.getScreenHeight(activity);

        int containerH = containerView.getHeight();
        int translateY;
        ObjectAnimator containerAnim;
        if (bottomGap > 0) {
            translateY = windowH - bottomGap - containerH - DensityUtils.dp2px(activity, 20);
            int middleTranslateY = (windowH - containerH) / 2;
            translateY = translateY > middleTranslateY ? middleTranslateY : translateY;

            int[]windowLocation = new int[2];
            containerView.getLocationOnScreen(windowLocation);
            int top = windowLocation[1];
            translateY = translateY - top;
            // The first time the keyboard appears, the translation is set directly and no
            // animation runs.
            if (firstLayout){
                containerView.setTranslationY(translateY);
                firstLayout = false;
                int y = translateY;
                // Deferred to the view's queue so the crop is taken after the new translation; the
                // negated translation is passed as the offset blurInto subtracts.
                containerView.post(() -> blurBackgroundWithOffset(-y));
                return;
            } else {
                containerAnim = ObjectAnimator.ofFloat(containerView, "translationY", 0, translateY);
            }
        } else {
            // The no-keyboard branch also runs when the keyboard closes, because the listener
            // reacts to any change of its height.
            translateY = (windowH - containerH) / 2;

            int[]windowLocation = new int[2];
            containerView.getLocationOnScreen(windowLocation);
            int top = windowLocation[1];
            translateY = translateY - top;

            // Runs from -translateY back to 0, 50 ms late, because the target offset is measured
            // against the container's current top.
            containerAnim = ObjectAnimator.ofFloat(containerView, "translationY", -translateY, 0);
            containerAnim.setStartDelay(50);
        }

        int finalTranslateY = translateY;
        // The background fades in while the container moves; on end or cancel it is blurred again
        // for the final position, so the blur matches where the container stopped.
        containerAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ObjectAnimator blurAnim = ObjectAnimator.ofFloat(blurBackgroundView, "alpha", 0, 1);
                blurAnim.setDuration(250);
                blurAnim.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                blurBackgroundWithOffset(-finalTranslateY);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                blurBackgroundWithOffset(-finalTranslateY);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        containerAnim.setDuration(250);
        containerAnim.start();
    }

    private void fadeInDialog() {
        ObjectAnimator dialogAnim = ObjectAnimator.ofFloat(dialogView, "alpha", 0, 1);
        dialogAnim.setDuration(400);
        dialogAnim.start();
    }

    /**
     * Seven exclusive cases, chosen by title and message visibility and whether customViewResId is
     * set. It relies on applyContent having already hidden empty parts. Example: title shown,
     * message gone, no custom layout gives title padding 35/23/35/19 dp. With title and message
     * both gone and no custom layout, the layout's own paddings stay.
     */
    private void updatePaddings() {
        if (titleView.getVisibility() == View.VISIBLE && View.GONE == messageView.getVisibility() && customViewResId == -1) {
            titleView.setPadding(DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 23), DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 19));
        }

        if (titleView.getVisibility() == View.VISIBLE && messageView.getVisibility() == View.VISIBLE && customViewResId == -1) {
            titleView.setPadding(DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 18), DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 14));
            messageView.setPadding(DensityUtils.dp2px(activity, 15), 0, DensityUtils.dp2px(activity, 18), DensityUtils.dp2px(activity, 14));
        }

        if (View.GONE == titleView.getVisibility() && messageView.getVisibility() == View.VISIBLE && customViewResId == -1) {
            messageView.setPadding(DensityUtils.dp2px(activity, 15), DensityUtils.dp2px(activity, 29), DensityUtils.dp2px(activity, 18), DensityUtils.dp2px(activity, 29));
        }

        if (titleView.getVisibility() == View.VISIBLE && View.GONE == messageView.getVisibility() && customViewResId != -1) {
            titleView.setPadding(DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 23), DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 19));
            customViewContainer.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 19));
        }

        if (View.GONE == titleView.getVisibility() && messageView.getVisibility() == View.VISIBLE && customViewResId != -1) {
            messageView.setPadding(DensityUtils.dp2px(activity, 15), DensityUtils.dp2px(activity, 18), DensityUtils.dp2px(activity, 15), DensityUtils.dp2px(activity, 19));
            customViewContainer.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 19));
        }

        if (titleView.getVisibility() == View.VISIBLE && messageView.getVisibility() == View.VISIBLE && customViewResId != -1) {
            titleView.setPadding(DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 18), DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 14));
            messageView.setPadding(DensityUtils.dp2px(activity, 15), 0, DensityUtils.dp2px(activity, 18), DensityUtils.dp2px(activity, 14));
            customViewContainer.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 19));
        }

        if (View.GONE == titleView.getVisibility() && View.GONE == messageView.getVisibility() && customViewResId != -1) {
            customViewContainer.setPadding(0, DensityUtils.dp2px(activity, 19), 0, DensityUtils.dp2px(activity, 19));
        }
    }

    /**
     * Each text uses a non-empty CharSequence first, then a resource id, otherwise hides its view.
     * A shown button without text or id keeps the layout's text. Must run after initViews has
     * found the views.
     */
    private void applyContent() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else if (titleResId != -1) {
            titleView.setText(titleResId);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else if (messageResId != -1) {
            messageView.setText(messageResId);
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (hasPositiveButton) {
            positiveButtonContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(positiveButtonText)) {
                positiveButtonView.setText(positiveButtonText);
            } else if (positiveButtonResId != -1) {
                positiveButtonView.setText(positiveButtonResId);
            }

            if (positiveButtonColorRes != -1) {
                positiveButtonView.setTextColor(ContextCompat.getColorStateList(activity, positiveButtonColorRes));
            }
        } else {
            positiveButtonContainer.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        if (hasNegativeButton) {
            negativeButtonContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(negativeButtonText)) {
                negativeButtonView.setText(negativeButtonText);
            } else if (negativeButtonResId != -1) {
                negativeButtonView.setText(negativeButtonResId);
            }

            if (negativeButtonColorRes != -1) {
                negativeButtonView.setTextColor(ContextCompat.getColorStateList(activity, negativeButtonColorRes));
            }
        } else {
            negativeButtonContainer.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        if (titleColorRes != -1) {
            titleView.setTextColor(ContextCompat.getColorStateList(activity, titleColorRes));
        }

        if (messageColorRes != -1) {
            messageView.setTextColor(ContextCompat.getColorStateList(activity, messageColorRes));
        }

        // A supplied view is added as is; otherwise the layout resource is inflated into the
        // container, and its first child becomes customView.
        if (customView != null) {
            customViewContainer.addView(customView);
        } else {
            if (customViewResId != -1) {
                layoutInflater.inflate(customViewResId, customViewContainer, true);
                customView = customViewContainer.getChildAt(0);
            }
        }

        // Swallows only the back key, and only while consumeBackKey is true; other keys fall
        // through.
        dialogView.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && consumeBackKey);

        updatePaddings();
    }

    private void blurBackground() {
        blurBackgroundWithOffset(0);
    }

    private void blurBackgroundWithOffset(int top) {
        blurInto(containerView, blurSourceBitmap, blurBackgroundView, top);
    }

    /**
     * Maps the target's screen position into bitmap rows, crops the area the size of the target,
     * blurs it and shows it in out. The difference between screen height and bitmap height is
     * treated as the status bar. Example: screen 2000, bitmap 1920 gives 80; a target at y 800
     * with bottomGap 60 is cropped from row 800-80-60 = 660. If the crop falls outside the bitmap,
     * the exception is printed and the previous image stays.
     */
    private void blurInto(View target, Bitmap sourceBmp, ImageView out, int bottomGap) {
        if (null != sourceBmp) {
            try {
                int sourceHeight = sourceBmp.getHeight();
                int windowHeight = DensityUtils.getScreenHeight(activity);
                int statusBarHeight = windowHeight - sourceHeight;
                int screenY;

                int[] outLocation = new int[2];
                target.getLocationOnScreen(outLocation);
                screenY = outLocation[1] - statusBarHeight;

                screenY = screenY - bottomGap;

                Bitmap resBmp = Bitmap.createBitmap(sourceBmp, outLocation[0], screenY, target.getWidth(), target.getHeight());
                Canvas canvas = new Canvas(resBmp);
                Paint paint = new Paint();
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(resBmp, 0, 0, paint);

                Bitmap blurBmp = NativeStackBlur.process(resBmp, blurRadius);
                out.setImageDrawable(new BitmapDrawable(activity.getResources(), blurBmp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * fillAfter keeps the view transparent after the 400 ms fade until onDestroyView's delayed
     * removal detaches it.
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * Uses blurTargetView when set, otherwise the whole decor view; the bitmap is the view's own
     * drawing cache.
     */
    private void captureBlurSource() {
        View blurSourceView = blurTargetView;
        if (null == blurSourceView) {
            blurSourceView = activity.getWindow().getDecorView();
        }

        blurSourceView.setDrawingCacheEnabled(true);
        blurSourceView.buildDrawingCache();
        blurSourceBitmap = blurSourceView.getDrawingCache();
    }

    /**
     * The screen is captured before the dialog view is attached to the decor view, so the snapshot
     * shows only the activity. A null or recycled bitmap triggers a new capture.
     */
    private void initViews() {
        if (null == blurSourceBitmap || blurSourceBitmap.isRecycled()) {
            captureBlurSource();
        }

        // Both each button text and its ripple container get the same enabled flag.
        titleView = dialogView.findViewById(IdRes2.dialog_title_tv);
        messageView = dialogView.findViewById(IdRes2.dialog_message_tv);
        negativeButtonView = dialogView.findViewById(IdRes2.dialog_left_button_tv);
        negativeButtonView.setOnClickListener(this);
        negativeButtonView.setEnabled(negativeButtonEnabled);
        positiveButtonView = dialogView.findViewById(IdRes2.dialog_right_button_tv);
        positiveButtonView.setOnClickListener(this);
        positiveButtonView.setEnabled(positiveButtonEnabled);
        containerView = dialogView.findViewById(IdRes2.dialog_container_rl);
        buttonDivider = dialogView.findViewById(IdRes2.dialog_button_divider);
        blurBackgroundView = dialogView.findViewById(IdRes2.dialog_blur_bg_iv);
        customViewContainer = dialogView.findViewById(IdRes2.dialog_customer_view_container_ll);
        positiveButtonContainer = dialogView.findViewById(IdRes2.dialog_positive_button_container_rv);
        positiveButtonContainer.setEnabled(positiveButtonEnabled);
        negativeButtonContainer = dialogView.findViewById(IdRes2.dialog_negative_button_container_rv);
        negativeButtonContainer.setEnabled(negativeButtonEnabled);
        // Clicks on the dialog root reach onClick, which treats them as taps outside the
        // container.
        dialogView.setOnClickListener(this);

        applyContent();
    }

    /**
     * Same as dismissFragment(true): the view fades out.
     */
    public void dismiss() {
        dismissFragment(true);
    }

    @Override
    public void onClick(View view) {
        // Only the root view's id triggers dismissal, and only while cancelOnTouchOutside is true.
        if (view.getId() == IdRes2.blur_alert_dialog_root_view && cancelOnTouchOutside) {
            dismiss();
        }

        if (view.getId() == IdRes2.dialog_right_button_tv) {
        }

        if (view.getId() == IdRes2.dialog_left_button_tv) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept because later callbacks, including delayed ones after detach, use activity rather
        // than getActivity().
        activity = getActivity();

        // A restored dismissed flag makes dismissFragment return at once on a recreated fragment.
        if (null != savedInstanceState) {
            dismissed = savedInstanceState.getBoolean("EXTRA_DISMISSED");
        }
    }

    /**
     * The layout is inflated without attaching and then added to the decor view by hand.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == layoutInflater) {
            layoutInflater = inflater;
        }

        dialogView = inflater.inflate(LayoutRes2.tpblur_alert_dialog_main, container, false);
        initViews();

        // The inflated dialog is attached only to the window's decor view so it covers the whole
        // activity; onDestroyView removes it from there.
        ViewGroup contentViewContainer = (ViewGroup) getActivity().getWindow().getDecorView();
        contentViewContainer.addView(dialogView);

        // Runs once before the first draw, when the container has a position to crop from; it
        // removes itself so the blur and fade are not repeated.
        dialogView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                blurBackground();
                fadeInDialog();
                dialogView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // Fires on every layout pass; animateContainer is only called when the keyboard height has
        // changed since the last pass.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int windowHeight = DensityUtils.getKeyboardHeight(activity);
            if (windowHeight != lastWindowHeight) {
                animateContainer();
                lastWindowHeight = windowHeight;
            }
        });

        // The view already has the decor view as its parent, so null is returned when the fragment
        // has a container, because a view with a parent cannot be added again.
        return container == null ? dialogView : null;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden first so it does not stay open over the activity after the dialog
        // goes.
        DensityUtils.hideSoftInput(activity);
        // With animation, removal happens about 200 ms plus the 400 ms fade later.
        if (animateDismiss) {
            // When animated, the fade-out starts after 200 ms and the view is detached from the
            // decor view once it has finished.
            dialogView.postDelayed(() -> {
                Animation fadeOut = createFadeOutAnimation();
                dialogView.startAnimation(fadeOut);
                dialogView.postDelayed(() -> ((ViewGroup)activity.getWindow().getDecorView()).removeView(dialogView), fadeOut.getDuration());
            }, 200);
        } else {
            ((ViewGroup)activity.getWindow().getDecorView()).removeView(dialogView);
        }
        // Set here too so a dismiss call after the view is destroyed returns early.
        dismissed = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the flag that onCreate reads back under the same key.
        outState.putBoolean("EXTRA_DISMISSED", dismissed);
    }

    /**
     * animateDismiss is written before the dismissed check, so a repeat call still changes the
     * animation used by a pending onDestroyView.
     */
    public void dismissFragment(boolean animate) {
        animateDismiss = animate;
        if (dismissed) {
            return;
        }

        dismissed = true;

        // Posted on a Handler so the fragment transaction runs after the current callback returns.
        // If the fragment manager is null by then, nothing is removed, but dismissed stays true.
        new Handler().post(()-> {
            FragmentManager fragmentManager = TPBlurAlertDialog.this.getFragmentManager();
            if (null != fragmentManager) {
                // Pops the top back-stack entry and also removes this fragment directly.
                // commitAllowingStateLoss lets this run after the activity's state has been saved.
                fragmentManager.popBackStack();

                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(TPBlurAlertDialog.this);
                transaction.commitAllowingStateLoss();
            }
        });
    }
}
