/*
 * Holds, in final fields, the views of the setup code page, plus a click listener field that a
 * subclass sets through the one abstract setter. The protected constructor is the only place the
 * views are assigned. A subclass finds them in the inflated layout and passes them in the order of
 * the parameter list. This type reads and changes none of the views, so filling the code boxes,
 * choosing between the QR area and the code-box area, and showing the loading row all happen
 * through these fields elsewhere. Callers reach each view through its own field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the IoT device's setup code page (activity_iot_device_setup_code): the device's
 * picture, model, name and MAC, the QR code with the Matter logo or the eight SelreLix code boxes,
 * the loading row, and the copy and save buttons; one variable, the click listener.
 */
public abstract class ActivityIotDeviceSetupCodeBinding extends ViewDataBinding {
  public final com.jaltatia.hellotp.ui.TextViewPlus tvSave;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvCopy;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvLoading;

  /**
   * The three ConstraintLayout fields group parts of the page: the save area, the device info
   * block and the code-box block.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout saveArea;

  public final androidx.constraintlayout.widget.ConstraintLayout clDeviceInfo;

  public final android.widget.ImageView ivDevice;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvModel;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvDeviceNameTitle;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvMac;

  public final android.widget.ImageView qrCode;

  public final android.widget.ImageView ivMatter;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvCode;

  public final androidx.constraintlayout.widget.ConstraintLayout clSelrelix;

  /**
   * The eight code boxes are separate fields, numbered 1 to 8 in the order the constructor
   * receives them. No array spans them, so each box is reached by its own name.
   */
  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode1;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode2;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode3;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode4;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode5;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode6;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode7;

  public final com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode8;

  public final android.widget.LinearLayout llLoading;

  public final android.widget.ImageView ivLoading;

  /**
   * Unlike the views this is not final, so it can be replaced after construction through a
   * subclass's setClickListener.
   */
  protected View.OnClickListener clickListener;

  /**
   * Every parameter is assigned by position, and fifteen of them share the TextViewPlus type. A
   * subclass that passes two of them in swapped order still compiles but binds the wrong views.
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ActivityIotDeviceSetupCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.jaltatia.hellotp.ui.TextViewPlus tvSave, com.jaltatia.hellotp.ui.TextViewPlus tvCopy, com.jaltatia.hellotp.ui.TextViewPlus tvLoading, androidx.constraintlayout.widget.ConstraintLayout saveArea, androidx.constraintlayout.widget.ConstraintLayout clDeviceInfo, android.widget.ImageView ivDevice, com.jaltatia.hellotp.ui.TextViewPlus tvModel, com.jaltatia.hellotp.ui.TextViewPlus tvDeviceNameTitle, com.jaltatia.hellotp.ui.TextViewPlus tvMac, android.widget.ImageView qrCode, android.widget.ImageView ivMatter, com.jaltatia.hellotp.ui.TextViewPlus tvCode, androidx.constraintlayout.widget.ConstraintLayout clSelrelix, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode1, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode2, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode3, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode4, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode5, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode6, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode7, com.jaltatia.hellotp.ui.TextViewPlus tvSelrelixCode8, android.widget.LinearLayout llLoading, android.widget.ImageView ivLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSave = tvSave;
    this.tvCopy = tvCopy;
    this.tvLoading = tvLoading;
    this.saveArea = saveArea;
    this.clDeviceInfo = clDeviceInfo;
    this.ivDevice = ivDevice;
    this.tvModel = tvModel;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvMac = tvMac;
    this.qrCode = qrCode;
    this.ivMatter = ivMatter;
    this.tvCode = tvCode;
    this.clSelrelix = clSelrelix;
    this.tvSelrelixCode1 = tvSelrelixCode1;
    this.tvSelrelixCode2 = tvSelrelixCode2;
    this.tvSelrelixCode3 = tvSelrelixCode3;
    this.tvSelrelixCode4 = tvSelrelixCode4;
    this.tvSelrelixCode5 = tvSelrelixCode5;
    this.tvSelrelixCode6 = tvSelrelixCode6;
    this.tvSelrelixCode7 = tvSelrelixCode7;
    this.tvSelrelixCode8 = tvSelrelixCode8;
    this.llLoading = llLoading;
    this.ivLoading = ivLoading;
  }

  /**
   * Abstract here, so code that holds only this base type can still hand over a listener, while
   * the body that stores it lives in a subclass.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
