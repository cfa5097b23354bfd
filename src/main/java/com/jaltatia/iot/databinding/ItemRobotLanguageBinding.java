/*
 * Gives typed access to the check icon of one item_robot_language row and holds the voice package
 * that row stands for. Subclasses implement setVoicePackage to store the value and schedule a
 * rebind. getVoicePackage returns the last value set, which is null before any call.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoicePackage;

/**
 * One robot language row: its name and check icon; voicePackage is the package shown.
 */
public abstract class ItemRobotLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @Bindable
  protected VoicePackage mVoicePackage;

  protected ItemRobotLanguageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView checkIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
  }

  /**
   * Implementations store the value, null included, and request a rebind.
   */
  public abstract void setVoicePackage(@Nullable VoicePackage voicePackage);

  @Nullable
  public VoicePackage getVoicePackage() {
    return mVoicePackage;
  }

  @NonNull
  public static ItemRobotLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRobotLanguageBinding>inflateInternal(inflater, R.layout.item_robot_language, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRobotLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's parent-dependent layout attributes are not applied.
    return ViewDataBinding.<ItemRobotLanguageBinding>inflateInternal(inflater, R.layout.item_robot_language, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRobotLanguageBinding bind(@NonNull View view) {
    // The cast to this type holds only for a view that is the root of this layout inflated as a
    // binding layout.
    return (ItemRobotLanguageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_robot_language);
  }
}
