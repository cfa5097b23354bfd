package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Base binding for the IPC device detail info layout. Fields hold each view of the layout that has
 * an id. The subclass supplies them and binds mViewModel and mClickHandler.
 */
public abstract class ActivityDeviceDetailInfoNewIpcBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutA;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutB;
  @NonNull
  public final android.widget.LinearLayout linearLayoutC;
  @NonNull
  public final android.widget.ImageView imageViewD;
  @NonNull
  public final android.widget.TextView textViewE;
  @NonNull
  public final android.widget.TextView textViewF;
  @NonNull
  public final android.widget.ImageView imageViewG;
  @NonNull
  public final android.widget.TextView textViewH;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutI;
  @NonNull
  public final android.widget.TextView textViewJ;
  @NonNull
  public final android.widget.TextView textViewK;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutL;
  @NonNull
  public final android.widget.TextView textViewM;
  @NonNull
  public final android.widget.ImageView imageViewN;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutO;
  @NonNull
  public final android.widget.TextView textViewP;
  @NonNull
  public final android.widget.TextView textViewQ;
  @NonNull
  public final CameraLoadingView cameraLoadingView;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutS;
  @NonNull
  public final android.widget.TextView textViewT;
  @NonNull
  public final android.widget.TextView textViewU;
  @NonNull
  public final android.widget.LinearLayout linearLayoutV;
  @NonNull
  public final android.widget.TextView textViewW;
  @NonNull
  public final android.widget.TextView textViewX;
  @NonNull
  public final android.widget.FrameLayout frameLayoutY;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView textViewA;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutBottom;
  @NonNull
  public final android.widget.TextView textViewBottom;
  /**
   * Set through setViewModel. It is null until the owner sets it.
   */
  protected com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceDetailInfoViewModel mViewModel;
  /**
   * Click listener the layout's views use. It is null until setClickHandler is called.
   */
  protected android.view.View.OnClickListener mClickHandler;

  /**
   * The views come from the subclass in this fixed order and are stored once, so the fields are
   * final and, by annotation, non-null.
   */
  protected ActivityDeviceDetailInfoNewIpcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relativeLayoutA, RelativeLayout relativeLayoutB,
      LinearLayout linearLayoutC, ImageView imageViewD, TextView textViewE, TextView textViewF,
      ImageView imageViewG, TextView textViewH, RelativeLayout relativeLayoutI, TextView textViewJ,
      TextView textViewK, RelativeLayout relativeLayoutL, TextView textViewM, ImageView imageViewN,
      RelativeLayout relativeLayoutO, TextView textViewP, TextView textViewQ,
      CameraLoadingView cameraLoadingView, RelativeLayout relativeLayoutS, TextView textViewT,
      TextView textViewU, LinearLayout linearLayoutV, TextView textViewW, TextView textViewX,
      FrameLayout frameLayoutY, Toolbar toolbar, TextView textViewA,
      RelativeLayout relativeLayoutBottom, TextView textViewBottom) {
    // _localFieldCount is the number of observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayoutA = relativeLayoutA;
    this.relativeLayoutB = relativeLayoutB;
    this.linearLayoutC = linearLayoutC;
    this.imageViewD = imageViewD;
    this.textViewE = textViewE;
    this.textViewF = textViewF;
    this.imageViewG = imageViewG;
    this.textViewH = textViewH;
    this.relativeLayoutI = relativeLayoutI;
    this.textViewJ = textViewJ;
    this.textViewK = textViewK;
    this.relativeLayoutL = relativeLayoutL;
    this.textViewM = textViewM;
    this.imageViewN = imageViewN;
    this.relativeLayoutO = relativeLayoutO;
    this.textViewP = textViewP;
    this.textViewQ = textViewQ;
    this.cameraLoadingView = cameraLoadingView;
    this.relativeLayoutS = relativeLayoutS;
    this.textViewT = textViewT;
    this.textViewU = textViewU;
    this.linearLayoutV = linearLayoutV;
    this.textViewW = textViewW;
    this.textViewX = textViewX;
    this.frameLayoutY = frameLayoutY;
    this.toolbar = toolbar;
    this.textViewA = textViewA;
    this.relativeLayoutBottom = relativeLayoutBottom;
    this.textViewBottom = textViewBottom;
  }

  /**
   * The implementation decides how a null view model is bound.
   */
  public abstract void setViewModel(
      @Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceDetailInfoViewModel viewModel);

  public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);
}
