/*
 * Exposes the back icon and the got-it text of fragment_summary_guidance_bottom and a single
 * layout variable, a View.OnClickListener. Callers inflate or bind the layout, then pass the
 * listener to setClickListener, which a subclass implements. getClickListener returns whatever was
 * last stored there.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The daily summary's first-use guidance sheet: its back icon and got-it button, which take the click listener.
 */
public abstract class FragmentSummaryGuidanceBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSummaryFirstGuidanceBack;

  @NonNull
  public final TextView tvSummaryFirstGuidanceGotIt;

  /**
   * Null until assigned; getClickListener returns it as is.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The back icon comes first and the got-it text second; the subclass's casts must follow the
   * same order.
   */
  protected FragmentSummaryGuidanceBottomBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivSummaryFirstGuidanceBack,
      TextView tvSummaryFirstGuidanceGotIt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSummaryFirstGuidanceBack = ivSummaryFirstGuidanceBack;
    this.tvSummaryFirstGuidanceGotIt = tvSummaryFirstGuidanceGotIt;
  }

  /**
   * Abstract; null is allowed by the annotation.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static FragmentSummaryGuidanceBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSummaryGuidanceBottomBinding>inflateInternal(inflater, R.layout.fragment_summary_guidance_bottom, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentSummaryGuidanceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSummaryGuidanceBottomBinding>inflateInternal(inflater, R.layout.fragment_summary_guidance_bottom, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_summary_guidance_bottom for the cast to hold.
   */
  public static FragmentSummaryGuidanceBottomBinding bind(@NonNull View view) {
    return (FragmentSummaryGuidanceBottomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_summary_guidance_bottom);
  }
}
