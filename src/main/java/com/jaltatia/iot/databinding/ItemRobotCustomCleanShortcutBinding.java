/*
 * Exposes only the card root of a shortcut tile and declares one CustomCleanItem variable, which
 * the subclass keeps in mItem and uses to fill and color the tile.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import robotitem.CustomCleanItem;

public abstract class ItemRobotCustomCleanShortcutBinding extends ViewDataBinding {
  public final CardView cardView;

  protected CustomCleanItem mItem;

  protected ItemRobotCustomCleanShortcutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setItem(CustomCleanItem item);
}
