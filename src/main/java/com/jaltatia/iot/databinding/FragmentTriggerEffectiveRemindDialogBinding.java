/*
 * Declares the remind sheet's three buttons and a bindable click listener; inflate builds
 * fragment_trigger_effective_remind_dialog with the default binding component. The listener is
 * stored here but put on the views by the Impl's setClickListener. One listener therefore handles
 * all three buttons and has to tell them apart by the clicked view.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the trigger effective remind sheet: the close icon and the primary and secondary
 * buttons; their clicks go to clickListener.
 */
public abstract class FragmentTriggerEffectiveRemindDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  /**
   * Null until setClickListener runs; getClickListener returns whatever was set last.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentTriggerEffectiveRemindDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnClose,
      Button btnPrimary,
      Button btnSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Only this three-argument inflate is declared here; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentTriggerEffectiveRemindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTriggerEffectiveRemindDialogBinding>inflateInternal(inflater, R.layout.fragment_trigger_effective_remind_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
