/*
 * Abstract binding for a settings title row that exposes its divider View and TextViewPlus title
 * as public final fields, assigned once by a subclass constructor, and holds no variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class LayoutTrvSettingTitleItemBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final TextViewPlus itemTitleTv;

  protected LayoutTrvSettingTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, TextViewPlus itemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.itemTitleTv = itemTitleTv;
  }
}
