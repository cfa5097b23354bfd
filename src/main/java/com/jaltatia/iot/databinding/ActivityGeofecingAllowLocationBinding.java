/*
 * Declares the five views of the location permission layout as public final fields. It also
 * provides one inflate overload, which builds the layout's generated subclass through the library
 * with the default component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the geofencing location permission page: back, the location picture, title, subtitle and
 * the allow button; none is bound to data.
 */
public abstract class ActivityGeofecingAllowLocationBinding extends ViewDataBinding {
  /**
   * A TextView, not a Button, so click handling is whatever the caller sets on it.
   */
  @NonNull
  public final TextView buttonAllow;

  /**
   * An app SVG view rather than a plain ImageView; the concrete binding casts slot 2 to it.
   */
  @NonNull
  public final AppSVGImageView imageLocation;

  @NonNull
  public final ImageView imageNavBack;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameters arrive in field order. buttonAllow, textSubtitle and textTitle are all TextViews
   * and would not fail a cast if swapped.
   */
  protected ActivityGeofecingAllowLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TextView buttonAllow,
      AppSVGImageView imageLocation,
      ImageView imageNavBack,
      TextView textSubtitle,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAllow = buttonAllow;
    this.imageLocation = imageLocation;
    this.imageNavBack = imageNavBack;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * When attachToRoot is true the views are added to root; root may be null.
   */
  @NonNull
  public static ActivityGeofecingAllowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityGeofecingAllowLocationBinding>inflateInternal(inflater, R.layout.activity_geofecing_allow_location, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
