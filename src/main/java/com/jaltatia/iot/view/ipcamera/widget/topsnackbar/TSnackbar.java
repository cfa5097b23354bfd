/*
 * Builds a plain TextView bar, attaches it to the top of a frame found from the given view, and
 * lets SnackbarManager decide when it shows and hides. The manager reaches the bar only through
 * managerCallback. Its show runs showView, which adds the view and slides it down. Its dismiss
 * runs hideView, which slides the view up, removes it and reports onDismissed.
 */
package com.jaltatia.iot.view.ipcamera.widget.topsnackbar;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * A message bar that slides in at the top of the screen; SnackbarManager shows one bar at a time and hides it after its duration.
 */
public class TSnackbar {

    private static final long ANIMATION_DURATION = 250;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private int margin;
    private final CharSequence message;
    private CharSequence actionText;
    private int actionTextColor = Color.WHITE;

    /**
     * The handle SnackbarManager keeps for this bar. content() gives the text as shown, so once an
     * action is set it includes the action text. dismiss ignores the event code.
     */
    private final SnackbarManager.SnackbarView managerCallback = new SnackbarManager.SnackbarView() {
        @Override
        public String content() {
            return view.getText().toString();
        }

        @Override
        public void dismiss(int event) {
            hideView();
        }

        @Override
        public View getParentView() {
            return parent;
        }

        @Override
        public void show() {
            showView();
        }
    };

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        int horizontal = dp(16);
        int vertical = dp(12);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setBackgroundColor(0xFF323232);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        view.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        view.setText(text);
        // The plain message is kept apart from the view's text, so updateText can rebuild from it
        // each time.
        message = text;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    /** A bar kept margin px off the parent's top and side edges. */
    public static TSnackbar make(View view, CharSequence text, int duration, int margin) {
        TSnackbar snackbar = make(view, text, duration);
        // Read only when showView first adds the view, so it must be set before the bar is shown.
        snackbar.margin = margin;
        return snackbar;
    }

    public static View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static TSnackbar make(View view, @StringRes int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    public static TSnackbar make(Activity activity, CharSequence text, int duration) {
        return make(activity.findViewById(android.R.id.content), text, duration);
    }

    public static TSnackbar make(Activity activity, @StringRes int resId, int duration) {
        return make(activity, activity.getText(resId), duration);
    }

    /** The bar's action: its text follows the message, and a tap on the bar runs it and hides the bar. */
    public TSnackbar setAction(@StringRes int resId, View.OnClickListener listener) {
        actionText = view.getResources().getText(resId);
        // The whole bar is the click target: the listener runs first, then the bar is dismissed
        // through the manager.
        view.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        updateText();
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        actionTextColor = color;
        updateText();
        return this;
    }

    private void updateText() {
        if (actionText == null) {
            return;
        }
        // Built from the stored message every time, so calling this again for a new colour does
        // not repeat the action. For message Saved and action Undo the text is "Saved  Undo", with
        // the colour over characters 7 to 11.
        SpannableStringBuilder text = new SpannableStringBuilder(message).append("  ");
        int start = text.length();
        text.append(actionText);
        text.setSpan(new ForegroundColorSpan(actionTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    public void show() {
        // Does not add the view itself; the view appears only when the manager calls
        // managerCallback.show.
        SnackbarManager.getInstance().show(duration, managerCallback);
    }

    public void dismiss() {
        // 3: dismissed by the caller
        SnackbarManager.getInstance().dismiss(managerCallback, 3);
    }

    private void showView() {
        // The view is added only once, so a bar shown again reuses it. Top and side margins apply;
        // the bottom margin is 0.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.setMargins(margin, margin, margin, 0);
            parent.addView(view, params);
        }
        // Kept hidden until the posted step runs. By then its height is known, so it can be moved
        // up by that height before sliding in, and it does not flash in place.
        view.setVisibility(View.INVISIBLE);
        view.post(() -> {
            view.setTranslationY(-view.getHeight());
            view.setVisibility(View.VISIBLE);
            // The manager's timeout is restarted after the slide-in ends, rather than when show
            // was called.
            view.animate().translationY(0).setDuration(ANIMATION_DURATION)
                    .withEndAction(() -> SnackbarManager.getInstance().restartTimeout(managerCallback)).start();
        });
    }

    private void hideView() {
        view.animate().translationY(-view.getHeight()).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            // Removal and the onDismissed report both wait for the slide-out to finish.
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(managerCallback);
        }).start();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, parent.getResources().getDisplayMetrics());
    }

    /** The activity's content frame above the view, else the outermost frame layout it lies in. */
    private static ViewGroup findSuitableParent(View view) {
        // Holds the last frame layout met on the way up, which is the outermost one when no
        // content frame is found.
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent viewParent = view.getParent();
            view = viewParent instanceof View ? (View) viewParent : null;
        }
        if (fallback == null) {
            // A view with no frame layout in itself or any of its ancestors cannot host a bar.
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return fallback;
    }
}
