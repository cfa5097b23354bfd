/*
 * Declares the abstract binding for an item layout with an intro image, a content LinearLayout, a
 * learn-more link text, a tips text and a title, exposed as final view fields with no bound
 * variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraV2TapoCareIntroduceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIntroduce;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvLearnMoreUrl;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by the generated subclass with views already pulled from the mapped layout.
   */
  protected FragmentCameraV2TapoCareIntroduceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageIntroduce, LinearLayout llContent,
      TextView tvLearnMoreUrl, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIntroduce = imageIntroduce;
    this.llContent = llContent;
    this.tvLearnMoreUrl = tvLearnMoreUrl;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }
}
