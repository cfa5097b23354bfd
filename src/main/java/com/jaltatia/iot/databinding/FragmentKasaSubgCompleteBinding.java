/*
 * Declares the typed views of the sub-G done step and the factories that inflate or wrap its
 * layout. A generated subclass fills the final fields from the view tree and implements
 * setClickHandler, and getClickHandler reads its value back from mClickHandler. bind wraps a tree
 * inflated from the same layout, while inflate builds a new one with the default binding
 * component.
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
import app.bindings.ClickHandler;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sub-G pairing done step: back button, title, the artwork, the button with its progress text; clicks go to clickHandler.
 */
public abstract class FragmentKasaSubgCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppSVGImageView backgroundImage;

  @NonNull
  public final ButtonWithProgress buttonWithProgress;

  @NonNull
  public final AppSVGImageView deviceImage;

  @NonNull
  public final TextViewPlus progressText;

  @NonNull
  public final TextViewPlus titleText;

  /**
   * The last handler passed to setClickHandler; it is null until then.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  protected FragmentKasaSubgCompleteBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backButton,
      AppSVGImageView backgroundImage,
      ButtonWithProgress buttonWithProgress,
      AppSVGImageView deviceImage,
      TextViewPlus progressText,
      TextViewPlus titleText) {
    // The subclass passes 0 as _localFieldCount because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.buttonWithProgress = buttonWithProgress;
    this.deviceImage = deviceImage;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  /**
   * The subclass passes the handler to the back button and to buttonWithProgress as their click
   * listener.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentKasaSubgCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the new tree is also added to root.
    return ViewDataBinding.<FragmentKasaSubgCompleteBinding>inflateInternal(inflater, R.layout.fragment_kasa_subg_complete, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaSubgCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a container.
    return ViewDataBinding.<FragmentKasaSubgCompleteBinding>inflateInternal(inflater, R.layout.fragment_kasa_subg_complete, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaSubgCompleteBinding bind(@NonNull View view) {
    // The result is cast to this type, so the view must come from fragment_kasa_subg_complete.
    return (FragmentKasaSubgCompleteBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_subg_complete);
  }
}
