/*
 * Declares handles for the temperature correction tips sheet's four views, with factories that
 * inflate or bind fragment_temp_coorection_tips. There are no binding variables, so the close
 * button's listener and any text changes are set by the holder of the binding, through these final
 * fields.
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
 * Views of the temperature correction tips sheet: the close button, the title and the two tips.
 */
public abstract class FragmentTempCoorectionTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tvTitle;

  protected FragmentTempCoorectionTipsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnClose,
      TextView tips1,
      TextView tips2,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is set once here and keeps pointing to the same view for the lifetime of the
    // binding.
    this.btnClose = btnClose;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTempCoorectionTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentTempCoorectionTipsBinding>inflateInternal(inflater, R.layout.fragment_temp_coorection_tips, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTempCoorectionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the layout_ attributes on the layout's root
    // view are not resolved.
    return ViewDataBinding.<FragmentTempCoorectionTipsBinding>inflateInternal(inflater, R.layout.fragment_temp_coorection_tips, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTempCoorectionTipsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_temp_coorection_tips layout for the cast
    // to hold.
    return (FragmentTempCoorectionTipsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_temp_coorection_tips);
  }
}
