/*
 * Typed references to the effective range test screen's views: a close image, title and note, and
 * two options with tip images. Static helpers inflate or bind
 * R.layout.activity_ths_effective_range_test through ViewDataBinding and the default binding
 * component. The type declares no binding variables, so callers obtain an instance from a helper
 * and then use the fields directly, for example to attach click handlers.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sensor effective range test: the close image, title and note, and the two options with their tip
 * images.
 */
public abstract class ActivityThsEffectiveRangeTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final ImageView tip2;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNote;

  /**
   * All seven views arrive already found and cast by a subclass and are stored unchanged.
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
   */
  protected ActivityThsEffectiveRangeTestBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView imgClose,
      ImageView tip1,
      ImageView tip2,
      TextView tvOption1,
      TextView tvOption2,
      TextView tvTitle,
      TextView tvTitleNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvTitle = tvTitle;
    this.tvTitleNote = tvTitleNote;
  }

  @NonNull
  public static ActivityThsEffectiveRangeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ActivityThsEffectiveRangeTestBinding>inflateInternal(inflater, R.layout.activity_ths_effective_range_test, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThsEffectiveRangeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityThsEffectiveRangeTestBinding>inflateInternal(inflater, R.layout.activity_ths_effective_range_test, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityThsEffectiveRangeTestBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout with the default component, and casts the
    // result to this type.
    return (ActivityThsEffectiveRangeTestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ths_effective_range_test);
  }
}
