/*
 * Declares typed references to the first-clean guidance layout's views and a View.OnClickListener
 * slot, leaving setClickListener to a subclass. The constructor takes its views in a different
 * order from the field declarations, with titleText last. Callers must therefore pass arguments by
 * parameter position, not by field order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

  public abstract class FragmentRobotFirstCleanGuidanceBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setClickListener and read on each binding pass. It stays null until a
   * listener is set.
   */
  protected android.view.View.OnClickListener clickListener;

  public abstract void setClickListener(android.view.View.OnClickListener ClickListener) ;

    public final android.widget.Button actionButton;
    public final android.widget.ImageView guidanceImage;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView backgroundImage;
  
  public final com.jaltatia.libbaseui.base.widget.PointTextView tipText1;
  public final com.jaltatia.libbaseui.base.widget.PointTextView tipText2;
  public final com.jaltatia.libbaseui.base.widget.PointTextView tipText3;
  public final com.jaltatia.libbaseui.base.widget.PointTextView tipText4;
  public final com.jaltatia.libbaseui.base.widget.PointTextView tipText5;

    /**
     * Order is actionButton, guidanceImage, backgroundImage, the five tip texts, then titleText.
     * Swapping two arguments of the same type, such as the two ImageViews, still compiles but
     * binds the wrong view.
     */
    protected FragmentRobotFirstCleanGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView guidanceImage
        , android.widget.ImageView backgroundImage
        , com.jaltatia.libbaseui.base.widget.PointTextView tipText1
        , com.jaltatia.libbaseui.base.widget.PointTextView tipText2
        , com.jaltatia.libbaseui.base.widget.PointTextView tipText3
        , com.jaltatia.libbaseui.base.widget.PointTextView tipText4
        , com.jaltatia.libbaseui.base.widget.PointTextView tipText5
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.guidanceImage = guidanceImage;
        this.backgroundImage = backgroundImage;
        this.tipText1 = tipText1;
        this.tipText2 = tipText2;
        this.tipText3 = tipText3;
        this.tipText4 = tipText4;
        this.tipText5 = tipText5;
        this.titleText = titleText;
    }
  }
