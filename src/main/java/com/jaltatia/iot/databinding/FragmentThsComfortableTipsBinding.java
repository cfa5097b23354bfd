package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the THS comfortable tips sheet that its screen reads: the title and the close button.
 */
public abstract class FragmentThsComfortableTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvTitle;

  protected FragmentThsComfortableTipsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnClose,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
  }
}
