/*
 * Binds the banner layout. inflate builds the view tree and hands it to bind, which looks up five
 * required children by ID and stores them with the root in a ViewBinding. bind checks the children
 * one at a time, and the first missing one ends the search and is reported by its resource name in
 * a NullPointerException. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.jaltatia.libtpinappmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltatia.libtpinappmessaging.view.banner.Banner;
import com.jaltatia.libtpinappmessaging.view.banner.NestedScrollableHost;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final FrameLayout layoutDelete;

  @NonNull
  public final NestedScrollableHost bannerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Banner banner;

  private LayoutBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull FrameLayout layoutDelete,
      @NonNull NestedScrollableHost bannerContainer, @NonNull RecyclerView recyclerView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutDelete = layoutDelete;
    this.bannerContainer = bannerContainer;
    this.recyclerView = recyclerView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so it is never added
    // twice; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so after a break out of the labelled block the
    // error names the exact view that was missing.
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

      id = ViewIds.nsh_pad_banner_container;
      NestedScrollableHost bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds.rcv_pad_banner;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.view_banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutBannerBinding((ConstraintLayout) rootView, ivDelete, layoutDelete,
          bannerContainer, recyclerView, banner);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
