/*
 * Gives the LED status check screen references to its action button, back icon and guide image
 * layout, each stored once in the constructor after ViewDataBinding is initialised. The screen
 * takes a plain View.OnClickListener, declared abstract here so code holding the base type can set
 * it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;

public abstract class FragmentSubGCheckLedStatusBinding extends ViewDataBinding {
  public final Button btnAction;

  public final ImageView ivBack;

  public final VariousImageViewLayout ivGuide;

  /**
   * One listener shared by the action button and the back icon, which are told apart only by the
   * view passed to onClick.
   */
  protected View.OnClickListener mClickListener;

  protected FragmentSubGCheckLedStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, ImageView ivBack,
      VariousImageViewLayout ivGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivBack = ivBack;
    this.ivGuide = ivGuide;
  }

  /**
   * The implementation stores the listener and marks it dirty, so the next pass attaches it to
   * both views.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
