/*
 * Exposes the card, icon and action text of the hub version tip layout plus one bindable click
 * listener. The listener lives in mClickListener, which getClickListener reads; setClickListener
 * is left to the subclass, which stores it and attaches it to the card. Instances come from
 * inflating layout_hub_version_lower_tip_detail_card or binding its root through ViewDataBinding
 * with the default component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The hub version tip card of a sensor detail: its icon and action text; clicks of the card go to clickListener.
 */
public abstract class LayoutHubVersionLowerTipDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * cardView is a separate parameter even though the subclass takes it from slot 0, the root.
   */
  protected LayoutHubVersionLowerTipDetailCardBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView actionText,
      CardView cardView,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.cardView = cardView;
    this.icon = icon;
  }

  /**
   * An implementation must store the value in mClickListener, since the getter reads only that
   * field.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns null until a listener has been set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutHubVersionLowerTipDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutHubVersionLowerTipDetailCardBinding>inflateInternal(inflater, R.layout.layout_hub_version_lower_tip_detail_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHubVersionLowerTipDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutHubVersionLowerTipDetailCardBinding>inflateInternal(inflater, R.layout.layout_hub_version_lower_tip_detail_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHubVersionLowerTipDetailCardBinding bind(@NonNull View view) {
    return (LayoutHubVersionLowerTipDetailCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hub_version_lower_tip_detail_card);
  }
}
