/*
 * Declares the view fields and variables of the memories slide action dialog: four ImageViews,
 * plus a ClickHandler and a MemoriesViewModel held in mClickListener and mViewModel. Both setters
 * are abstract, so storing the variables and binding them to the icons is left to a subclass, in
 * the same way as DialogMemoryBottomOperationBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;

import app.bindings.ClickHandler;

public abstract class DialogMemorySlideOperationBinding extends ViewDataBinding {

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  protected ClickHandler mClickListener;

  protected MemoriesViewModel mViewModel;

  protected DialogMemorySlideOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
  }

  public abstract void setClickListener(ClickHandler clickListener);

  public abstract void setViewModel(MemoriesViewModel viewModel);
}
