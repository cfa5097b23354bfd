/*
 * Holds four views of the lab features layout and creates the binding by inflating that layout
 * through the data binding runtime. No variables are declared, so callers only read the view
 * fields once the binding exists.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the lab features page: the geofencing row with its name, new-feature red point and on/off
 * status; none is bound to data.
 */
public abstract class ActivityLabFuncBinding extends ViewDataBinding {
  @NonNull
  public final TextView geofencingStatusText;

  @NonNull
  public final TextView geofencingText;

  @NonNull
  public final LinearLayout itemGeofencing;

  @NonNull
  public final View viewRedPoint;

  /**
   * Takes the views by position from the implementing binding, so each argument must match the
   * type and place of its parameter. The local field count goes to ViewDataBinding unchanged.
   */
  protected ActivityLabFuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView geofencingStatusText,
      TextView geofencingText,
      LinearLayout itemGeofencing,
      View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.geofencingStatusText = geofencingStatusText;
    this.geofencingText = geofencingText;
    this.itemGeofencing = itemGeofencing;
    this.viewRedPoint = viewRedPoint;
  }

  @NonNull
  public static ActivityLabFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and the activity_lab_func layout id. The inflated view is
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityLabFuncBinding>inflateInternal(inflater, R.layout.activity_lab_func, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
