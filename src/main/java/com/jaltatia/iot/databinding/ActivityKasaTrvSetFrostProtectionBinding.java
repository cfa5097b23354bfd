/*
 * Holds the frost protection screen's two views, an ItemSettingLayout2 and a note TextView, which
 * the protected constructor stores once. Instances come from either inflate form or from bind over
 * a view already inflated from activity_kasa_trv_set_frost_protection. No bindable variables are
 * declared.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

/**
 * Views of the frost protection setting: the setting row that opens the picker and the note under it.
 */
public abstract class ActivityKasaTrvSetFrostProtectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintNote;

  @NonNull
  public final ItemSettingLayout2 itemSettingInfo;

  /**
   * Arguments map to fields by position, and the note comes first here even though it fills the
   * later slot in the layout's id map.
   */
  protected ActivityKasaTrvSetFrostProtectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView hintNote,
      ItemSettingLayout2 itemSettingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintNote = hintNote;
    this.itemSettingInfo = itemSettingInfo;
  }

  /**
   * With attachToRoot false, root lends only layout params and the caller adds the view.
   */
  @NonNull
  public static ActivityKasaTrvSetFrostProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvSetFrostProtectionBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_frost_protection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvSetFrostProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSetFrostProtectionBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_frost_protection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  public static ActivityKasaTrvSetFrostProtectionBinding bind(@NonNull View view) {
    return (ActivityKasaTrvSetFrostProtectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_frost_protection);
  }
}
