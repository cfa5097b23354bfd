/*
 * Static helpers that fit Android activity content around the status and navigation bars. Most
 * entry points first call shouldUseEdgeToEdge(), which is true on API 35 and up or through a debug
 * preference, and do nothing when it is false; applyStatusBarPadding, setTranslucentStatusBar and
 * setImmersiveStatusBar skip that check. Bar heights come from getStatusBarHeight and
 * getNavigationBarHeight. The direct padding and margin helpers add those heights to a view's
 * current values, so repeated calls stack. setupTranslucentStatusBar chains the status bar setup
 * with an inset listener on the activity's content.
 */
package systembar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.common2.AppPreferences;

import com.jaltatia.iot.view.quicksetup.base.DisplayCutoutUtils;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

public class SystemBarUtils {

    /**
     * Adds the navigation bar height to the view's bottom margin, and each call adds it again.
     */
    public static void applyNavigationBarMargin(View view) {
        if (!shouldUseEdgeToEdge()) return;
        addNavigationBarBottomMargin(view);
    }

    private static void applyWindowInsetsPadding(View contentView) {
        if (contentView == null) return;

        // Bottom padding is captured once, before any insets arrive, so each inset dispatch sets
        // the bottom to this base plus the current inset instead of piling up. With a base of 16
        // px and a 48 px bar, the result is 64 px every time.
        int originalBottomPadding = contentView.getPaddingBottom();

        // Clear any existing listener
        ViewCompat.setOnApplyWindowInsetsListener(contentView, null);

        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

            // Apply padding while preserving existing padding
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    originalBottomPadding + navBarInsets.bottom // Add navigation bar height to existing padding
            );

            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }

    public static void applyInsetsToContent(Activity activity) {
        if (!shouldUseEdgeToEdge()) return;

        // Only the first child of the content frame, the view set through setContentView, gets the
        // listener; an empty frame is left alone.
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Get the first child if available (actual content view)
        if (contentView.getChildCount() != 0) {
            View actualContent = contentView.getChildAt(0);
            applyWindowInsetsPadding(actualContent);
        }
    }

    /**
     * Unlike applyWindowInsetsPadding, this adds a height measured once instead of listening for
     * insets, so later inset changes are not tracked.
     */
    public static void applyNavigationBarPadding(View contentView) {
        if (!shouldUseEdgeToEdge()) return;
        int navigationBarHeight = SystemBarUtils.getNavigationBarHeight(contentView.getContext());
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop(),
                contentView.getPaddingRight(),
                contentView.getPaddingBottom() + navigationBarHeight
        );
    }

    /**
     * Runs even when edge-to-edge is off and adds the status bar height to the current top
     * padding.
     */
    public static void applyStatusBarPadding(View contentView) {
        int statusBarHeight = SystemBarUtils.getStatusBarHeight(contentView.getContext());
        // Apply the padding to move content below the status bar
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop() + statusBarHeight,
                contentView.getPaddingRight(),
                contentView.getPaddingBottom()
        );
    }


    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // absent, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sum of both bars: for example, a 48 px navigation bar plus a 24 px status bar gives 72.
     * Returns 0 whenever edge-to-edge is off.
     */
    public static int getSystemBarHeight(Context context) {
        if (!shouldUseEdgeToEdge()) return 0;
        return getNavigationBarHeight(context) + getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        int navBarHeight = 0;

        // On API 30 and up, the height is the bottom inset of the current window's navigation
        // bars, measured even while they are hidden; a bar on the left or right edge contributes
        // nothing because only the bottom is read. Older versions read the navigation_bar_height
        // resource, or return 0 if it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
            if (windowManager != null) {
                android.graphics.Insets insets = windowManager.getCurrentWindowMetrics()
                        .getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                navBarHeight = insets.bottom;
            }
        } else {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                navBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return navBarHeight;
    }

    /**
     * Lets the window draw under the status bar, then offsets the content view by the status bar
     * height; a posted check later undoes all of this when the visible frame starts at the top.
     */
    public static void setTranslucentStatusBar(Activity activity, View contentView) {
        if (activity == null || contentView == null) return;

        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The decor view's visibility flags from before the change are kept for the revert.
        int defaultVisibility = window.getDecorView().getSystemUiVisibility();

        int flags = defaultVisibility
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        window.getDecorView().setSystemUiVisibility(flags);

        // Height and top padding are saved before adjustment so the revert restores them exactly;
        // the content view must already have layout params.
        ViewGroup.LayoutParams originalLayoutParams = contentView.getLayoutParams();
        int originHeight = originalLayoutParams.height;
        int originTopPadding = contentView.getPaddingTop();

        // Only a fixed pixel height grows, so the added top padding does not squeeze the content;
        // for example, 56 px becomes 80 px with a 24 px bar. MATCH_PARENT and WRAP_CONTENT are
        // negative and stay unchanged.
        if (originalLayoutParams.height >= 0) {
            originalLayoutParams.height = originalLayoutParams.height + getStatusBarHeight(activity);
        }
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + getStatusBarHeight(activity), contentView.getPaddingRight(),
                contentView.getPaddingBottom());

        // Revert the changes when the visible display frame still starts at the top
        final View decorView = activity.getWindow().getDecorView();
        // Posting runs the check later on the UI thread instead of during this call, when the
        // window frame can reflect the new flags.
        decorView.post(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // A nonzero top keeps the translucent setup in place.
            if (rect.top != 0) return;

            final Window window1 = activity.getWindow();
            window1.clearFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window1.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(defaultVisibility);
            contentView.getLayoutParams().height = originHeight;
            contentView.setPadding(contentView.getPaddingLeft(), originTopPadding, contentView.getPaddingRight(),
                    contentView.getPaddingBottom());
        });
    }

    /**
     * Status bar handling runs first, then the content's first child gets the navigation bar inset
     * listener, which is applied only under edge-to-edge.
     */
    public static void setupTranslucentStatusBar(Activity activity, View contentView) {
        setTranslucentStatusBar(activity, contentView);
        applyInsetsToContent(activity);
    }

    private static void addNavigationBarBottomMargin(View toolView) {
        if (toolView == null) return;
        // The cast requires margin-capable layout params, and other types throw
        // ClassCastException; missing params simply return.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolView.getLayoutParams();
        if (params == null) return;
        int navigationBarHeight = getNavigationBarHeight(toolView.getContext());
        params.bottomMargin += navigationBarHeight;
        // Setting the params back makes the view lay out again with the new margin.
        toolView.setLayoutParams(params);
    }

    /**
     * Uses the same window flag setup as setTranslucentStatusBar, but adjusts no content view and
     * schedules no later revert.
     */
    public static void setImmersiveStatusBar(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // On API 28 and up, the cutout mode is set on the window attributes, which are then
        // written back with setAttributes so the window applies them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayCutoutUtils.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            window.setAttributes(params);
        }

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Android 15 (API 35) and newer always use edge-to-edge; below that, it is used only when
     * ServiceKeys.isDebugBuild() is true and the AppPreferences debug switch is on.
     */
    public static boolean shouldUseEdgeToEdge() {
        if (ServiceKeys.isDebugBuild()) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM || AppPreferences.isEdgeToEdgeEnabledDebug();
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

}
