/*
 * Declares the typed handle for a patrol mark point list item. It holds seven view references
 * taken from the inflated layout and five bindable inputs: a click listener, selected and hidden
 * flags, and title and subtitle text. A concrete subclass stores these inputs and applies them to
 * the views. Callers set the inputs through the abstract setters, and the subclass then schedules
 * a rebind instead of changing views directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemPatrolMarkPointBinding extends ViewDataBinding {
  /**
   * Holds the listener as it was passed in. The subclass may still keep it off the views, so a
   * non-null value here does not mean taps reach the item.
   */
  @Nullable
  protected View.OnClickListener clickListener;

  @Nullable
  protected ObservableBoolean selected;

  @Nullable
  protected ObservableBoolean hidden;

  @Nullable
  protected ObservableField<String> title;

  @Nullable
  protected ObservableField<String> subtitle;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView fgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialCardView mcv;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  protected ItemPatrolMarkPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, ImageView fgImage, ImageView iconImage, MaterialCardView mcv, TextView tvId,
      TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.fgImage = fgImage;
    this.iconImage = iconImage;
    this.mcv = mcv;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  public abstract void setHidden(@Nullable ObservableBoolean hidden);

  public abstract void setSubtitle(@Nullable ObservableField<String> subtitle);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setTitle(@Nullable ObservableField<String> title);

  public abstract void setSelected(@Nullable ObservableBoolean selected);
}
