/*
 * Helps screens draw under the status bar. It can make the bar transparent with content laid out
 * beneath it, and it can push a chosen view's content below the bar with padding. The bar height
 * comes from the window's visible frame, then from the system dimension resource, and finally from
 * 24 dp converted to pixels.
 */
package com.jaltatia.hellotp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

public class StatusBarUtils2 {

    /**
     * Adds the status bar height to the top padding of the view with the given id
     * when its top padding is smaller than the status bar height.
     */
    public static void applyStatusBarPadding(Activity applyPaddingTo, @IdRes int viewId) {
        // Any missing piece along the way, from the id to the view itself, ends the call without
        // changes.
        if (viewId == 0 || applyPaddingTo == null || applyPaddingTo.getWindow() == null || applyPaddingTo.getWindow()
                .getDecorView() == null) {
            return;
        }

        // the content view contains exactly one child that is the root view
        ViewGroup contentViewGroup = (ViewGroup) applyPaddingTo.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentViewGroup == null) {
            return;
        }

        // get root view
        ViewGroup rootviewGroup = (ViewGroup) contentViewGroup.getChildAt(0);
        // The search starts at the root layout given to setContentView, and a root with no
        // children is skipped even if the root itself would match the id.
        if (rootviewGroup == null || rootviewGroup.getChildCount() == 0) {
            return;
        }

        // try to get the view with the specified id
        View view = rootviewGroup.findViewById(viewId);
        if (view == null) {
            return;
        }

        int statusBarHeight = getStatusBarHeight(applyPaddingTo);

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        // Padding is added only while the top padding is below the bar height. With a 63 px bar, 8
        // becomes 71 while 70 stays 70, so a repeat call does not add the height twice.
        if (paddingTop < statusBarHeight) {
            paddingTop += statusBarHeight;
        }

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static int getStatusBarHeight(Activity context) {
        int statusBarHeight = getWindowTopInset(context);
        // The visible frame top is 0 when the window is not laid out yet or has nothing drawn
        // above it, so the resource value is tried next.
        if(statusBarHeight == 0) {
            //try to get the dimension resource
            statusBarHeight = getStatusBarResourceHeight(context);
        }

        if(statusBarHeight == 0) {
            statusBarHeight = (int) ScreenUtils.dpToPx(24.0F, context);
        }

        return statusBarHeight;
    }

    private static int getWindowTopInset(Activity context) {
        if (context == null || context.getWindow() == null || context.getWindow().getDecorView() == null) {
            return 0;
        }
        Rect topRect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(topRect);
        // The top edge of the visible display frame is the space taken above the window content,
        // such as the status bar.
        return topRect.top;
    }

    public static int getStatusBarResourceHeight(Context context) {
        if (context != null) {
            // Looks up the platform dimension by name; an id of 0 means the dimension does not
            // exist, and 0 is returned.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static void makeStatusBarTransparent(Activity applyTransparentTo, boolean isTransparent) {
        if (applyTransparentTo == null || applyTransparentTo.getWindow() == null || applyTransparentTo.getWindow()
                .getDecorView() == null)
            return;

        Window window = applyTransparentTo.getWindow();
        // Translucent status must be cleared and the window must draw system bar backgrounds for
        // the status bar colour to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Existing flags are kept and the two layout flags are added, so content extends under the
        // status bar while its insets stay stable.
        int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flags);

    }
}
