/*
 * Static view helpers; all but setHotspotInset forward to ActivityZoneOverviewPresenterApi, while
 * setHotspotInset computes an inset hotspot itself and applies it with DrawableCompat.
 */
package animation;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import viewtouch.TouchListener;

public class ViewHelper {

  public static Drawable createRippleDrawable(ColorStateList tint) {
    return ActivityZoneOverviewPresenterApi.createRippleDrawable(tint);
  }

  public static boolean hasFocusHighlight(View view) {
    return ActivityZoneOverviewPresenterApi.hasFocusHighlight(view);
  }

  public static boolean isParentScrolling(ViewParent view) {
    return ActivityZoneOverviewPresenterApi.isParentScrolling(view);
  }

  public static void setBackgroundCompat(View view, Drawable drawable) {
    ActivityZoneOverviewPresenterApi.setBackgroundCompat(view, drawable);
  }

  public static void setHotspotInset(Drawable drawable, int left, int top, int right, int bottom) {
    // shrink the hotspot on every side by an eighth of the width
    int offsetPx = ((right - left) / 8);
    // Example: bounds 0,0 to 80,40 give an offset of 10 and hotspot bounds 10,10 to 70,30. Integer
    // division truncates, so widths below 8 give no inset, and the vertical inset is also taken
    // from the width.
    DrawableCompat.setHotspotBounds(drawable, left + offsetPx, top + offsetPx, right - offsetPx, bottom - offsetPx);
  }

  public static void setTouchListener(View view, TouchListener listener) {
    ActivityZoneOverviewPresenterApi.setTouchListener(view, listener);
  }

  public static void setTextAppearance(TextView view, int id) {
    ActivityZoneOverviewPresenterApi.setTextAppearance(view, id);
  }

}
