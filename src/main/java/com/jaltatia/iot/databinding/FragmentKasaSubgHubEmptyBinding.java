/*
 * Holds the back button, list and title of the hub-empty layout, together with the factories that
 * inflate or wrap it. The layout declares no bindable variable, so a generated subclass only fills
 * these fields from the view tree.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sub-G step shown when no hub is found: the back button, the title and the list.
 */
public abstract class FragmentKasaSubgHubEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewPlus titleText;

  protected FragmentKasaSubgHubEmptyBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backButton,
      RecyclerView recyclerView,
      TextViewPlus titleText) {
    // Fields are assigned from the parameters in alphabetical order, the order in which a subclass
    // must pass them.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentKasaSubgHubEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is also added to root.
    return ViewDataBinding.<FragmentKasaSubgHubEmptyBinding>inflateInternal(inflater, R.layout.fragment_kasa_subg_hub_empty, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaSubgHubEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaSubgHubEmptyBinding>inflateInternal(inflater, R.layout.fragment_kasa_subg_hub_empty, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaSubgHubEmptyBinding bind(@NonNull View view) {
    // The result is cast to this type, so the view must come from fragment_kasa_subg_hub_empty.
    return (FragmentKasaSubgHubEmptyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_subg_hub_empty);
  }
}
