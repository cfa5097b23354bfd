/*
 * Declares the view handles and the two bindable variables for the smart HL video quality screen,
 * and leaves the setters to a subclass. The constructor stores each view the subclass passes in a
 * public final field, so callers reach views directly without lookups. mViewModel and
 * mClickHandler stay null until the setters run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.video.SmartHLVideoQualityViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivitySmartHlvideoQualityBinding extends ViewDataBinding {
  /**
   * Read by the subclass's binding pass and by its checked-state callback. It may be null, and the
   * bound views then fall back to default values.
   */
  protected SmartHLVideoQualityViewModel mViewModel;

  protected View.OnClickListener mClickHandler;

  public final ImageView hdrImage;

  public final CheckBox hdrCheckBox;

  public final ConstraintLayout rootLayout;

  public final CameraLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final ImageView previewImage;

  public final ImageView displayImage;

  public final TextView introductionText;

  protected ActivitySmartHlvideoQualityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView hdrImage, CheckBox hdrCheckBox,
      ConstraintLayout rootLayout, CameraLoadingView loadingView, RecyclerView recyclerView,
      ImageView previewImage, ImageView displayImage, TextView introductionText) {
    // _localFieldCount sizes the base's observable slots; the subclass passes 4 and registers
    // slots 0 to 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.hdrImage = hdrImage;
    this.hdrCheckBox = hdrCheckBox;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.previewImage = previewImage;
    this.displayImage = displayImage;
    this.introductionText = introductionText;
  }

  public abstract void setViewModel(SmartHLVideoQualityViewModel viewModel);

  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
