/*
 * Holds five view references for a screen with a list, a title bar, a tip bar and two tip texts. A
 * subclass looks up the views and passes them to the protected constructor, which stores each one
 * once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

public abstract class ActivityKasaKe110CopyScheduleBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TitleBarView titleBarView;

  public final ToastTipBarView toastTipBar;

  public final TextViewPlus tvTip1;

  public final TextViewPlus tvTip2;

  protected ActivityKasaKe110CopyScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleBarView titleBarView,
      ToastTipBarView toastTipBar, TextViewPlus tvTip1, TextViewPlus tvTip2) {
    // The superclass is built before the final fields are set, and the local field count comes
    // from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
    this.toastTipBar = toastTipBar;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }
}
