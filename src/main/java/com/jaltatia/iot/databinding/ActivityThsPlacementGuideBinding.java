/*
 * Typed references to every id-bearing view of the placement guide layout, so screen code can fill
 * texts and images without id lookups. A subclass finds and casts the twenty-two views and passes
 * them, in the constructor's parameter order, to the protected constructor. Static helpers inflate
 * or bind R.layout.activity_ths_placement_guide through ViewDataBinding and the default binding
 * component. The type declares no binding variables, so callers read the fields directly after
 * obtaining an instance.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.viewgroup.OptionNumberView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the temperature-humidity sensor placement guide: the close button, the note before starting, the
 * three placement options (title, images, descriptions) and the two tips with their extra layout.
 */
public abstract class ActivityThsPlacementGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivOption1;

  @NonNull
  public final ImageView ivOption21;

  @NonNull
  public final ImageView ivOption22;

  @NonNull
  public final ImageView ivOption31;

  @NonNull
  public final ImageView ivOption32;

  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final ImageView ivTips2;

  /**
   * A LinearLayout container rather than a single image or text, so code can reach the views it
   * holds through it.
   */
  @NonNull
  public final LinearLayout tipsExtraLayout;

  /**
   * OptionNumberView comes from the app's own widget package rather than the platform.
   */
  @NonNull
  public final OptionNumberView titleOption1;

  @NonNull
  public final OptionNumberView titleOption2;

  @NonNull
  public final OptionNumberView titleOption3;

  @NonNull
  public final TextView tvBeforeStart;

  @NonNull
  public final TextView tvOption1Desc;

  @NonNull
  public final TextView tvOption21Desc;

  @NonNull
  public final TextView tvOption22Desc;

  @NonNull
  public final TextView tvOption31Desc;

  @NonNull
  public final TextView tvOption32Desc;

  @NonNull
  public final TextView tvTips1Desc;

  @NonNull
  public final TextView tvTips1Title;

  @NonNull
  public final TextView tvTips2Desc;

  @NonNull
  public final TextView tvTips2Title;

  /**
   * Parameter order groups the views by type, images first, then the layout, the option titles and
   * the texts. It does not follow their order on screen, so a subclass must pass them in exactly
   * this order. For example, tvTips1Desc comes before tvTips1Title. _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ActivityThsPlacementGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnClose,
      ImageView ivOption1,
      ImageView ivOption21,
      ImageView ivOption22,
      ImageView ivOption31,
      ImageView ivOption32,
      ImageView ivTips1,
      ImageView ivTips2,
      LinearLayout tipsExtraLayout,
      OptionNumberView titleOption1,
      OptionNumberView titleOption2,
      OptionNumberView titleOption3,
      TextView tvBeforeStart,
      TextView tvOption1Desc,
      TextView tvOption21Desc,
      TextView tvOption22Desc,
      TextView tvOption31Desc,
      TextView tvOption32Desc,
      TextView tvTips1Desc,
      TextView tvTips1Title,
      TextView tvTips2Desc,
      TextView tvTips2Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivOption1 = ivOption1;
    this.ivOption21 = ivOption21;
    this.ivOption22 = ivOption22;
    this.ivOption31 = ivOption31;
    this.ivOption32 = ivOption32;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.tipsExtraLayout = tipsExtraLayout;
    this.titleOption1 = titleOption1;
    this.titleOption2 = titleOption2;
    this.titleOption3 = titleOption3;
    this.tvBeforeStart = tvBeforeStart;
    this.tvOption1Desc = tvOption1Desc;
    this.tvOption21Desc = tvOption21Desc;
    this.tvOption22Desc = tvOption22Desc;
    this.tvOption31Desc = tvOption31Desc;
    this.tvOption32Desc = tvOption32Desc;
    this.tvTips1Desc = tvTips1Desc;
    this.tvTips1Title = tvTips1Title;
    this.tvTips2Desc = tvTips2Desc;
    this.tvTips2Title = tvTips2Title;
  }

  @NonNull
  public static ActivityThsPlacementGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add
    // getRoot() to a parent.
    return ViewDataBinding.<ActivityThsPlacementGuideBinding>inflateInternal(inflater, R.layout.activity_ths_placement_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThsPlacementGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityThsPlacementGuideBinding>inflateInternal(inflater, R.layout.activity_ths_placement_guide, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityThsPlacementGuideBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout and casts the result to this type.
    return (ActivityThsPlacementGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ths_placement_guide);
  }
}
