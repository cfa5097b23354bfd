/*
 * Declares the binding type for a summary history screen, holding thirteen view references and a
 * bindable SummaryHistoryViewModel; the views are fixed at construction and setViewModel is left
 * to subclasses.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.dailysummary.viewmodel.SummaryHistoryViewModel;
import com.jaltatia.design.layout.TPRefreshLayout;

public abstract class ActivitySummaryHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TPRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @Bindable
  protected SummaryHistoryViewModel mViewModel;

  protected ActivitySummaryHistoryBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, TextView textView, ImageView imageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, RecyclerView recyclerView, TPRefreshLayout refreshLayout, ConstraintLayout constraintLayout, TextView secondTextView, ConstraintLayout secondConstraintLayout, TextView thirdTextView, TextView fourthTextView) {
    super(bindingComponent, root, localFieldCount);
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.constraintLayout = constraintLayout;
    this.secondTextView = secondTextView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  public abstract void setViewModel(@Nullable SummaryHistoryViewModel viewModel);
}
