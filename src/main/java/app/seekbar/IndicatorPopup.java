/*
 * Shows a floating value marker above an anchor view in a separate application panel window. show
 * attaches a translucent window that takes neither touch nor focus to the anchor's window token.
 * That window is as wide as the screen and as tall as the marker, and its bottom is placed by the
 * given bounds. updatePosition then slides the marker sideways inside the window without adding it
 * again. The showing flag gates updatePosition, hide and repeated show calls, and windowLocation,
 * filled during show, supplies the x offset for every move.
 */
package app.seekbar;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jaltatia.libtpcontrols.materialnormalcompat.seekbar.internal.Marker;

import animation.ViewHelper;
import app.widget2.CheckMorphDrawable;

/**
 * A wrapper to host a indicator.
 */

public class IndicatorPopup {
    private final WindowManager windowManager;
    private IndicatorLayout indicator;
    /**
     * Anchor position from getLocationInWindow: index 0 is added to every marker x and index 1
     * sets the popup y. It holds real values only after a show call has reached placeIndicator.
     */
    private int[] windowLocation = new int[2];
    /**
     * Screen size read once in the constructor; it sets the popup width and the measure limits.
     */
    Point screenSize = new Point();
    private boolean showing;
    private CheckMorphDrawable.CheckListener listener;

    public IndicatorPopup(Context context, AttributeSet attrs, int defStyleAttr, String typefacePath) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        indicator = new IndicatorLayout(context, attrs, defStyleAttr, typefacePath);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenSize.set(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Clears six flags and then sets four of them again, so the result always has
     * watch-outside-touch and alt-focusable-IM off. The popup then neither takes focus nor
     * receives touches, and input falls through to the window below.
     */
    private int applyWindowFlags(int flags) {
        flags &= ~(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        flags |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        return flags;
    }

    /**
     * Builds full-size translucent panel params tied to the anchor's token; placeIndicator later
     * replaces the width and height. The title includes this object's hash, so several popups can
     * be told apart.
     */
    private WindowManager.LayoutParams createLayoutParams(IBinder windowToken) {
        final WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.gravity = Gravity.START | Gravity.TOP;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.format = PixelFormat.TRANSLUCENT;
        p.flags = applyWindowFlags(p.flags);
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        p.token = windowToken;
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        p.setTitle("DiscreteSeekBar Indicator:" + Integer.toHexString(hashCode()));
        return p;
    }

    private void showWindow(WindowManager.LayoutParams params) {
        windowManager.addView(indicator, params);
        indicator.marker.open();
    }

    private void measureIndicator() {
        // The width is forced to the screen width and the height may grow up to the screen height;
        // IndicatorLayout.onMeasure then cuts the height to the marker's.
        int rootWidth = View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.EXACTLY);
        int rootHeight = View.MeasureSpec.makeMeasureSpec(screenSize.y, View.MeasureSpec.AT_MOST);
        indicator.measure(rootWidth, rootHeight);
    }

    private void positionIndicator(int indicatorCenterX) {
        indicator.moveMarkerTo(indicatorCenterX + windowLocation[0]);
    }

    private void placeIndicator(View anchor, WindowManager.LayoutParams params, int boundsTop) {
        // Measuring must come first, because rootHeight is read from the measured size.
        measureIndicator();
        int rootHeight = indicator.getMeasuredHeight();
        int translation = indicator.marker.getPaddingBottom();

        anchor.getLocationInWindow(windowLocation);
        params.x = 0;
        // Anchor window y minus popup height, plus bounds bottom and the marker's bottom padding.
        // For example, anchor y 500, height 120, bounds.bottom 40 and padding 10 give 500 - 120 +
        // 40 + 10 = 430.
        params.y = windowLocation[1] - rootHeight + boundsTop + translation;
        params.width = screenSize.x;
        params.height = rootHeight;
    }

    public void refresh() {
        // Closes the marker but leaves the window attached and showing true; a later show then
        // only reopens it.
        indicator.marker.close();
    }

    public void hide() {
        // The flag is cleared before the view is removed synchronously, so a repeated hide does
        // nothing.
        if (isShowing()) {
            showing = false;
            windowManager.removeViewImmediate(indicator);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void updatePosition(int indicatorCenterX) {
        // Ignored until show has attached the window, which also ensures that windowLocation has
        // been filled.
        if (!isShowing()) {
            return;
        }
        positionIndicator(indicatorCenterX);
    }

    public void setColors(int textColor, int progressColor) {
        indicator.setColors(textColor, progressColor);
    }

    public void setListener(CheckMorphDrawable.CheckListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        indicator.marker.setValue(text);
    }

    public void show(View anchor, Rect bounds) {
        // An already visible popup only has its marker reopened; its position is not recomputed.
        if (isShowing()) {
            indicator.marker.open();
            return;
        }
        IBinder windowToken = anchor.getWindowToken();
        // With no token, as when the anchor is not attached to a window, nothing happens and
        // showing stays false.
        if (windowToken != null) {
            WindowManager.LayoutParams params = createLayoutParams(windowToken);
            params.gravity = Gravity.START | Gravity.TOP;
            // Must run before positionIndicator, which adds windowLocation[0], the value that
            // placeIndicator fills.
            this.placeIndicator(anchor, params, bounds.bottom);
            showing = true;
            positionIndicator(bounds.centerX());
            this.showWindow(params);
        }
    }

    public void showMessage(String message) {
        // The window is removed before the text changes, so the new text is seen on the next show.
        hide();
        if (indicator != null) {
            indicator.marker.updateText(message);
        }
    }

    /**
     * An inner, non-static class, so it can read the popup's listener and call its hide.
     */
    private class IndicatorLayout extends FrameLayout implements CheckMorphDrawable.CheckListener {

        private Marker marker;
        private int centerX;

        public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr, String typefacePath) {
            super(context);
            marker = new Marker(context, attrs, defStyleAttr, typefacePath);
            this.addView(marker, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        }

        /**
         * Notifies the listener first and then removes the popup window; onUnchecked only
         * notifies.
         */
        @Override
        public void onChecked() {
            if (listener != null) {
                listener.onChecked();
            }
            hide();
        }

        @Override
        public void onUnchecked() {
            if (listener != null) {
                listener.onUnchecked();
            }
        }

        public void setColors(int textColor, int progressColor) {
            marker.setColors(textColor, progressColor);
        }

        /**
         * Stores centerX so that onLayout rebuilds the same position, then shifts the marker with
         * offsetLeftAndRight instead of a new layout. For example, x 300 and width 80 give a left
         * of 260, so a marker currently at left 200 moves by 60.
         */
        public void moveMarkerTo(int x) {
            centerX = x;

            int dx = x - marker.getMeasuredWidth() / 2;

            marker.offsetLeftAndRight(dx - marker.getLeft());

            // Invalidates only when ViewHelper.hasFocusHighlight returns false for this layout.
            if (!ViewHelper.hasFocusHighlight(this)) {
                //Refresh the area
                this.invalidate();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int markerHalfWidth = marker.getMeasuredWidth() / 2;
            int markerLeft = centerX - markerHalfWidth;
            // The marker sits at the top, centred on the stored centerX, at its measured size.
            marker.layout(markerLeft, 0, markerLeft + marker.getMeasuredWidth(), marker.getMeasuredHeight());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // The measured height equals the marker's; placeIndicator uses it as the window height
            // and in the y calculation.
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), marker.getMeasuredHeight());
        }
    }
}
