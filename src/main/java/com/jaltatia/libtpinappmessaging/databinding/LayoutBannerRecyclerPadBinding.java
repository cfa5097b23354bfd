/*
 * Binds the padded banner item, whose root is a CardView. inflate builds the view and forwards it
 * to bind, which finds the delete icon, its container and the banner image by ID, in that order.
 * The search stops at the first missing view, and that view is named in a NullPointerException.
 * The constructor takes the image last but assigns it first, so the argument order used in bind
 * has to match the parameter list.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class LayoutBannerRecyclerPadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final FrameLayout layoutDelete;

  private LayoutBannerRecyclerPadBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull FrameLayout layoutDelete,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.ivDelete = ivDelete;
    this.layoutDelete = layoutDelete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerRecyclerPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so passing true together with a null
    // parent throws in addView.
    View root = inflater.inflate(LayoutIds.layout_banner_recycler_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerRecyclerPadBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that the error raised after the labelled break names the
    // view that was missing.
    int id;
    missingId: {
      id = ViewIds.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.layout_delete;
      FrameLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      // This uses the same view_banner ID that the other banner layout binds as a Banner; here it
      // is read as a plain ImageView.
      id = ViewIds.view_banner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the root to be a CardView.
      return new LayoutBannerRecyclerPadBinding((CardView) rootView, ivDelete, layoutDelete,
          bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
