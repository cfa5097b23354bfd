/*
 * Abstract binding whose constructor receives every view in a fixed parameter order and stores
 * each one in a public final field. The two @Bindable fields hold the view model and the click
 * handler, which are set through the abstract setters. Callers reach the views directly through
 * the fields, and nothing in this class reads the view model.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

/**
 * Views of the sub-G hub list: the online and offline hub lists with their titles and hints, the
 * shared hubs hint and the empty-state image.
 */
public abstract class FragmentKasaSubgHubListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSharedHubsHint;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final LinearLayout llOfflineDeviceLayout;

  @NonNull
  public final RecyclerView offlineRecyclerView;

  @NonNull
  public final RecyclerView onlineRecyclerView;

  @NonNull
  public final TextViewPlus textTitle;

  @NonNull
  public final TextView tvLoadStatusHint;

  @NonNull
  public final TextView tvLoadStatusHint1;

  @NonNull
  public final TextView tvOfflineTitle;
  public final ImageView appSmallHeaderSubg;
  public final TextView textviewSelectHubTip;

  @Bindable
  protected SubGViewModel mViewModel;

  @Bindable
  protected ClickHandler mClickListener;

  /**
   * Argument order is not declaration order: the last two views are appended after tvOfflineTitle,
   * so a subclass must pass them in exactly this sequence. Several same-typed neighbours would
   * accept swapped arguments without a compile error.
   */
  protected FragmentKasaSubgHubListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSharedHubsHint, ImageView emptyStateImage,
      LinearLayout llOfflineDeviceLayout, RecyclerView offlineRecyclerView,
      RecyclerView onlineRecyclerView, TextViewPlus textTitle, TextView tvLoadStatusHint,
      TextView tvLoadStatusHint1, TextView tvOfflineTitle, ImageView appSmallHeaderSubg, TextView textviewSelectHubTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSharedHubsHint = flSharedHubsHint;
    this.emptyStateImage = emptyStateImage;
    this.llOfflineDeviceLayout = llOfflineDeviceLayout;
    this.offlineRecyclerView = offlineRecyclerView;
    this.onlineRecyclerView = onlineRecyclerView;
    this.textTitle = textTitle;
    this.tvLoadStatusHint = tvLoadStatusHint;
    this.tvLoadStatusHint1 = tvLoadStatusHint1;
    this.tvOfflineTitle = tvOfflineTitle;
    this.appSmallHeaderSubg = appSmallHeaderSubg;
    this.textviewSelectHubTip = textviewSelectHubTip;
  }

  public abstract void setViewModel(SubGViewModel viewModel);

  public abstract void setClickListener(ClickHandler clickListener);
}
