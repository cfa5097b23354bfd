/*
 * Binds a layout whose root is itself the banner ImageView. inflate builds the view and passes it
 * to bind, which stores that one view both as the root and as bannerImage.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

public final class LayoutBannerRecyclerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bannerImage;

  private LayoutBannerRecyclerBinding(@NonNull ImageView rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_banner_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerRecyclerBinding bind(@NonNull View rootView) {
    // Rejects a null root right away; casting null would succeed, so without this check the
    // binding would quietly hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root is the image itself; a root of any other type
    // fails here with ClassCastException.
    ImageView bannerImage = (ImageView) rootView;

    return new LayoutBannerRecyclerBinding((ImageView) rootView, bannerImage);
  }
}
