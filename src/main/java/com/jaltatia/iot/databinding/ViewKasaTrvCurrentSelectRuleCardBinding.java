package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;

/**
 * Views of the card for the rule selected on the TRV rule editing screen: its start and end times,
 * the target temperature with its lower and raise buttons, and the delete text.
 */
public abstract class ViewKasaTrvCurrentSelectRuleCardBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus fromTimeTv;

  @NonNull
  public final TextViewPlus toTimeTv;

  @NonNull
  public final ImageView decreaseIv;

  @NonNull
  public final TextViewPlus temperatureTv;

  @NonNull
  public final ImageView increaseIv;

  @NonNull
  public final TextViewPlus deleteTv;

  protected ViewKasaTrvCurrentSelectRuleCardBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView decreaseIv,
      TextViewPlus deleteTv,
      TextViewPlus fromTimeTv,
      ImageView increaseIv,
      TextViewPlus temperatureTv,
      TextViewPlus toTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseIv = decreaseIv;
    this.deleteTv = deleteTv;
    this.fromTimeTv = fromTimeTv;
    this.increaseIv = increaseIv;
    this.temperatureTv = temperatureTv;
    this.toTimeTv = toTimeTv;
  }
}
