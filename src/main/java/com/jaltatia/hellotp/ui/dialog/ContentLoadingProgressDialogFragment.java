/*
 * Shows and hides a full-screen loading dialog that is tracked by a fragment tag, and can place a
 * progress indicator level with the host activity's title view. The static show methods build an
 * argument Bundle, reuse any fragment already registered under the tag or create a new one, and
 * show it as non-cancelable. hideLoading looks up the fragment by the same tag and dismisses it.
 * The layout, the theme and the indicator flag are read back from the arguments when the dialog is
 * built, and each falls back to 0 or false when absent, so the show and hide calls must use the
 * same tag.
 */
package com.jaltatia.hellotp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.libtapocameranetwork.util.DensityUtils;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.hellotp.util.StatusBarUtils2;
import com.jaltatia.kasa_android.R;

public class ContentLoadingProgressDialogFragment extends DialogFragment {
    public static final String TAG = ContentLoadingProgressDialogFragment.class.getSimpleName();

    /**
     * Key to pass the layout res for the dialog
     */
    private static final String EXTRA_KEY_LAYOUT_RES = "EXTRA_KEY_LAYOUT_RES";

    /**
     * Key to pass the theme res for the dialog
     */
    private static final String EXTRA_KEY_THEME = "EXTRA_KEY_THEME";

    /**
     * Key to decide whether to show the custom progress indicator
     */
    private static final String EXTRA_KEY_USE_PROGRESS_INDICATOR = "EXTRA_KEY_USE_PROGRESS_INDICATOR";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing or zero layout argument selects the default loading layout.
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            layoutResId = R.layout.dialog_content_loading_progress;
        }

        final View v = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Positioning waits until just before the first draw, when view heights and the title's
        // screen location are known. The listener removes itself first so the adjustment runs only
        // once.
        v.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        v.getViewTreeObserver().removeOnPreDrawListener(this);

                        boolean shouldShowProgressIndicator = shouldShowProgressIndicator();
                        View progressIndicatorControlView = v.findViewById(R.id.progress_control_view);

                        // The indicator is positioned and made visible only when the flag is set
                        // and the layout contains the control view; otherwise it keeps the
                        // visibility it was inflated with.
                        if (shouldShowProgressIndicator && progressIndicatorControlView != null) {
                            if (shouldShowProgressIndicator) {
                                adjustProgressPosition(progressIndicatorControlView);
                                progressIndicatorControlView.setVisibility(View.VISIBLE);
                            } else {
                                progressIndicatorControlView.setVisibility(View.INVISIBLE);
                            }
                        }

                        // Returning true lets the current frame draw rather than skipping it.
                        return true;
                    }
                }
        );

        // Without a theme argument this is 0, so Dialog uses the context's default dialog theme.
        int themeResId = getThemeResId();

        Dialog dialog = new Dialog(v.getContext(), themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);

        // The window background is transparent, it has no dim, and it fills the screen, so only
        // the inflated layout decides what covers the activity.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    /**
     * Sets the progress view's top margin so that its centre lines up with the title's centre.
     * Example: title at screen y 100 with height 40, progress height 24 and status bar 24 gives
     * 100 + 20 - 12 - 24 = 84. The progress view must have MarginLayoutParams for the cast to
     * work.
     */
    private void adjustProgressPosition(View progressView) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger2.debug(TAG, "Activity is null");
            return;
        }

        View titleView = activity.findViewById(R.id.text_title);
        if (titleView == null) {
            Logger2.debug(TAG, "Cannot find titleView");
        } else {
            int[] titleLocation = new int[2];
            titleView.getLocationOnScreen(titleLocation);
            int titleYLocation = titleLocation[1];
            int titleViewHeight = titleView.getMeasuredHeight();
            int progressViewHeight = progressView.getHeight();
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(activity);

            int progressYLocation = titleYLocation + (titleViewHeight / 2) - (progressViewHeight / 2) - statusBarHeight;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
            // A zero or negative result, such as for a title scrolled above the status bar, falls
            // back to a fixed 17dp top margin.
            if (progressYLocation <= 0) {
                progressYLocation = (int) DensityUtils.dpToPx(17.f, titleView.getContext());
            }
            Logger2.info(TAG, "statusBarHeight = " + statusBarHeight + " progressTop = " + progressYLocation);
            params.setMargins(params.leftMargin, progressYLocation, params.rightMargin, params.bottomMargin);
            progressView.requestLayout();
        }
    }

    /**
     * Reports false when there are no arguments or the flag was never put.
     */
    private boolean shouldShowProgressIndicator() {
        if (getArguments() == null) {
            return false;
        }
        if (!getArguments().containsKey(EXTRA_KEY_USE_PROGRESS_INDICATOR)) {
            return false;
        }
        return getArguments().getBoolean(EXTRA_KEY_USE_PROGRESS_INDICATOR);
    }

    /**
     * Returns 0 when there are no arguments or no layout key.
     */
    private int getLayoutResId() {
        if (getArguments() == null) {
            return 0;
        }
        if (!getArguments().containsKey(EXTRA_KEY_LAYOUT_RES)) {
            return 0;
        }
        return getArguments().getInt(EXTRA_KEY_LAYOUT_RES, 0);
    }

    /**
     * Returns 0 when there are no arguments or no theme key.
     */
    private int getThemeResId() {
        if (getArguments() == null) {
            return 0;
        }
        if (!getArguments().containsKey(EXTRA_KEY_THEME)) {
            return 0;
        }
        return getArguments().getInt(EXTRA_KEY_THEME, 0);
    }

    public static ContentLoadingProgressDialogFragment newInstance(Bundle args) {
        ContentLoadingProgressDialogFragment fragment = new ContentLoadingProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing if the fragment is already added. An IllegalStateException from show is logged
     * and swallowed, so in that case the dialog simply does not appear.
     */
    public void showFragment(AppCompatActivity activity, String tag) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        try {
            if (!isAdded()) {
                show(fragmentManager, tag);
            }
        } catch (IllegalStateException e) {
            Logger2.debug(TAG, Log.getStackTraceString(e));
        }
    }

    public static void showLoading(AppCompatActivity activity, String tag) {
        showLoadingWithIndicator(activity, tag, false);
    }

    public static void showLoadingWithIndicator(AppCompatActivity activity, String tag, boolean shouldShowProgressIndicator) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_KEY_USE_PROGRESS_INDICATOR, shouldShowProgressIndicator);
        showLoadingWithArguments(activity, tag, args);
    }

    public static void showLoadingWithArguments(AppCompatActivity activity, String tag, @Nullable Bundle args) {
        if (activity == null) {
            return;
        }

        if (activity.getSupportFragmentManager() == null) {
            return;
        }
        // Reusing the fragment under this tag keeps repeated calls from stacking dialogs. In that
        // case the passed args are ignored.
        ContentLoadingProgressDialogFragment fragment = findFragment(activity.getSupportFragmentManager(), tag);
        if (fragment == null) {
            if (args == null) {
                args = new Bundle();
            }
            fragment = newInstance(args);
        }

        if (!fragment.isAdded()) {
            // A fragment that is being removed but is no longer added is detached before it is
            // shown again. If that commit throws, the method returns without showing anything.
            if (fragment.isRemoving()) {
                try {
                    activity.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
                } catch (IllegalStateException e) {
                    Logger2.error(TAG, Logger2.getStackTraceString(e));
                    return;
                }
            }

            // As non-cancelable, the back key and outside touches cannot close it; hideLoading is
            // the way to dismiss it.
            fragment.setCancelable(false);
            fragment.showFragment(activity, tag);
        }
    }

    public static void hideLoading(AppCompatActivity activity, String tag) {

        if (activity == null) {
            return;
        }

        if (activity.getSupportFragmentManager() == null) {
            return;
        }

        ContentLoadingProgressDialogFragment fragment = findFragment(activity.getSupportFragmentManager(), tag);
        if (fragment == null) {
            // show commits asynchronously, so a hide called right after a show may not find the
            // fragment yet. Running pending transactions registers it so the second lookup can
            // succeed.
            activity.getSupportFragmentManager().executePendingTransactions();
            fragment = findFragment(activity.getSupportFragmentManager(), tag);
            if (fragment == null) {
                return;
            }
        }

        try {
            // An IllegalStateException from dismiss is logged rather than rethrown.
            fragment.dismiss();
        } catch (IllegalStateException e) {
            Logger2.error(TAG, Logger2.getStackTraceString(e));
        }
    }

    /**
     * The cast throws if the tag belongs to a fragment of another type; an unknown tag yields
     * null.
     */
    private static ContentLoadingProgressDialogFragment findFragment(FragmentManager fragmentManager, String tag) {
        return (ContentLoadingProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
    }
}
