/*
 * Holds the five views of a clean-setting card: a card root, an icon, an inner layout, a text view
 * and a divider. It also declares one CleanSettingCardItem variable. The subclass finds every view
 * through layout tags and sets the icon, layout, text and divider during its bind pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import robotitem.CleanSettingCardItem;

public abstract class ItemRobotCleanSettingCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView iconView;

  public final ConstraintLayout container;

  public final TextView textView;

  public final View divider;

  protected ItemRobotCleanSettingCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView iconView, ConstraintLayout container,
      TextView textView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconView = iconView;
    this.container = container;
    this.textView = textView;
    this.divider = divider;
  }

  public abstract void setSettingItem(CleanSettingCardItem settingItem);
}
