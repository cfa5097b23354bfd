/*
 * Binds the panorama dialog layout to a PanoramaViewModel and a ClickHandler. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose inputs changed. The
 * captureMode flag picks the title, subtitle and button strings, and the angle value picks which
 * of the 180, 270 and 360 labels looks selected. Six views share one click route: each
 * BindingClickListener carries a source id that comes back through _internalCallbackOnClick to the
 * handler that is current at click time.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickListener;

import com.jaltatia.iot.viewmodel.ipcamera.play.PanoramaViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class DialogFragmentPanoramaBindingImpl extends DialogFragmentPanoramaBinding
    implements BindingClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 12 is the only view found by resource id; the root and the other slots are filled from
    // the binding tags in the layout.
    sViewsWithIds.put(R.id.panorama_pad_layout, 12);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final TextView mboundView180;
  @NonNull
  private final TextView mboundView270;
  @NonNull
  private final TextView mboundView360;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback13;
  @Nullable
  private final View.OnClickListener mCallback14;
  @Nullable
  private final View.OnClickListener mCallback15;
  @Nullable
  private final View.OnClickListener mCallback16;
  @Nullable
  private final View.OnClickListener mCallback11;
  @Nullable
  private final View.OnClickListener mCallback12;

  /**
   * Each bit marks one stale input: 0x1 captureMode, 0x2 angle, 0x8 click handler, 0x10 view model
   * and 0x20 everything. The constructor's invalidateAll replaces the starting all-ones value with
   * 0x20.
   */
  private long mDirtyFlags = -1L;

  public DialogFragmentPanoramaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots cover indices 0 to 12. mapBindings fills them from the root view before the
    // private constructor casts each slot to its field.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogFragmentPanoramaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 gives the base class two observable registration slots, used by captureMode (0) and
    // angle (1).
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[1]
        );
    this.tvHint.setTag(null);
    this.tvSubtitle.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView180 = (android.widget.TextView) bindings[9];
    this.mboundView180.setTag(null);
    this.mboundView270 = (android.widget.TextView) bindings[7];
    this.mboundView270.setTag(null);
    this.mboundView360 = (android.widget.TextView) bindings[5];
    this.mboundView360.setTag(null);
    this.ivThumbnail.setTag(null);
    this.cardView1.setTag(null);
    this.cardView2.setTag(null);
    this.cardView3.setTag(null);
    this.btnAction.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback13 = new BindingClickListener(this, 4);
    mCallback14 = new BindingClickListener(this, 5);
    mCallback15 = new BindingClickListener(this, 6);
    mCallback16 = new BindingClickListener(this,
        3);
    mCallback11 = new BindingClickListener(this, 1);
    mCallback12 = new BindingClickListener(this,
        2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs. 0x20 alone passes all three masks in executeBindings (0x31,
      // 0x32 and 0x20), so every view is refreshed.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for an unknown id so the caller can tell that this layout has no such
    // variable.
    if (159 == variableId) {
      setVideoPlayViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel) variable);
    } else if (163 == variableId) {
      setClickListener((ClickHandler) variable);
    } else if (221 == variableId) {
      setPanoramaViewModel(
          (com.jaltatia.iot.viewmodel.ipcamera.play.PanoramaViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoPlayViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel VideoPlayViewModel) {
    // Only stores the reference. No dirty bit is set and executeBindings reads nothing from this
    // field, so a change here updates no view.
    this.mVideoPlayViewModel = VideoPlayViewModel;
  }

  @Override
  public void setClickListener(@Nullable ClickHandler ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      // 0x8 is in none of the masks in executeBindings. The handler is read when a click arrives,
      // so replacing it needs no view update.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  public void setPanoramaViewModel(
      @Nullable com.jaltatia.iot.viewmodel.ipcamera.play.PanoramaViewModel PanoramaViewModel) {
    this.mPanoramaViewModel = PanoramaViewModel;
    synchronized (this) {
      // 0x10 is in both 0x31 and 0x32, so a new view model re-reads captureMode and angle and
      // moves both registrations to its observables.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCaptureMode((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeAngle((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAngle(ObservableInt Angle, int fieldId) {
    // Only fieldId 0, the id a plain set reports, marks 0x2. Returning true lets the base class
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeCaptureMode(ObservableBoolean CaptureMode, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing under the lock means a change that arrives during this pass sets fresh
    // bits and leads to another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PanoramaViewModel panoramaViewModel = mPanoramaViewModel;
    ObservableInt angle = null;
    String subtitleText = null;
    int color360 = 0;
    String titleText;
    String buttonText;
    Drawable drawable180;
    Drawable drawable360;
    Drawable drawable270;
    int color180;
    int color270;
    // 0x33 is the union of the two masks below. When none of captureMode, angle, the view model or
    // a full invalidate is dirty, no setter below runs.
    if ((dirtyFlags & 0x33L) != 0L) {
      long captureModeDirty = dirtyFlags & 0x31L;
      if (captureModeDirty != 0L) {
        // A null view model gives a null observable, and registering null clears slot 0. isReset
        // then falls back to false, so the capture texts are shown.
        ObservableBoolean captureMode = (panoramaViewModel != null) ? panoramaViewModel.captureMode : null;
        updateRegistration(0, captureMode);
        // read captureMode.get()
        boolean isReset = (captureMode != null) ? captureMode.get() : false;
        if (captureModeDirty != 0L) {
          dirtyFlags |= isReset ? 2629632L : 1314816L;
        }
        titleText = tvTitle.getResources()
            .getString(isReset ? R.string.panorama_reset_title_text : R.string.panorama_capture_title_text);
        buttonText = btnAction.getResources()
            .getString(isReset ? R.string.panorama_reset_btn_text : R.string.panorama_capture_btn_text);
        // True selects the reset title, the reset button text and the create-path subtitle. False
        // selects the capture texts and the snap-panorama subtitle.
        subtitleText = ((isReset) ? (tvSubtitle.getResources().getString(R.string.panorama_select_angle_create_path)) : (tvSubtitle.getResources().getString(R.string.panorama_select_angle_snap_panorama)));
      } else {
        // These nulls never reach the views, because the setText calls are gated by the same 0x31
        // mask that was false here.
        titleText = null;
        subtitleText = null;
        buttonText = null;
      }
      long angleDirty = dirtyFlags & 0x32L;
      if (angleDirty != 0L) {
        if (panoramaViewModel != null) {
          angle = panoramaViewModel.angle;
        }
        updateRegistration(1, angle);
        // read angle.get()
        int angleValue = (angle != null) ? angle.get() : 0;
        boolean is270 = angleValue == 270;
        boolean is180 = angleValue == 180;
        boolean is360 = angleValue == 360;
        if (angleDirty != 0L) {
          dirtyFlags |= is270 ? 8519680L : 4259840L;
        }
        if ((dirtyFlags & 0x32L) != 0L) {
          dirtyFlags |= is180 ? 2176L : 1088L;
        }
        if ((dirtyFlags & 0x32L) != 0L) {
          dirtyFlags |= is360 ? 33280L : 16640L;
        }
        drawable270 = AppCompatResources.getDrawable(mboundView270.getContext(),
            is270 ? R.drawable.pano_270_selected : R.drawable.pano_270_unselected);
        color270 = is270 ? ViewDataBinding.getColorFromResource(mboundView270, R.color.common_iot_main_blue)
            : ViewDataBinding.getColorFromResource(mboundView270, R.color.color_666666);
        drawable180 = AppCompatResources.getDrawable(mboundView180.getContext(),
            is180 ? R.drawable.pano_180_selected : R.drawable.pano_180_unselected);
        color180 = is180 ? ViewDataBinding.getColorFromResource(mboundView180, R.color.common_iot_main_blue)
            : ViewDataBinding.getColorFromResource(mboundView180, R.color.color_666666);
        color360 = is360 ? ViewDataBinding.getColorFromResource(mboundView360, R.color.common_iot_main_blue)
            : ViewDataBinding.getColorFromResource(mboundView360, R.color.color_666666);
        drawable360 = AppCompatResources.getDrawable(mboundView360.getContext(),
            is360 ? R.drawable.pano_360_selected : R.drawable.pano_360_unselected);
      } else {
        // These values go unused, because the 0x32 block below is skipped and the labels keep
        // their current color and drawable.
        drawable270 = null;
        drawable180 = null;
        drawable360 = null;
        color270 = 0;
        color180 = 0;
      }
    } else {
      drawable270 = null;
      titleText = null;
      drawable180 = null;
      drawable360 = null;
      buttonText = null;
      color270 = 0;
      color180 = 0;
    }
    // Listeners are attached only on a full invalidate. Each one forwards to whatever handler is
    // current, so they never need re-attaching.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.tvHint.setOnClickListener(mCallback15);
      this.ivThumbnail.setOnClickListener(mCallback11);
      this.cardView1.setOnClickListener(mCallback13);
      this.cardView2.setOnClickListener(mCallback16);
      this.cardView3.setOnClickListener(mCallback12);
      this.btnAction.setOnClickListener(mCallback14);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      TextViewBindingAdapter.setText(this.tvSubtitle, subtitleText);
      TextViewBindingAdapter.setText(this.btnAction, buttonText);
      TextViewBindingAdapter.setText(this.tvTitle, titleText);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
      this.mboundView360.setTextColor(color360);
      TextViewBindingAdapter.setDrawableTop(this.mboundView360, drawable360);
      this.mboundView270.setTextColor(color270);
      TextViewBindingAdapter.setDrawableTop(this.mboundView270, drawable270);
      this.mboundView180.setTextColor(color180);
      TextViewBindingAdapter.setDrawableTop(this.mboundView180, drawable180);
    }
  }

  /**
   * Every source id does the same thing: it passes the clicked view to the current handler, or
   * drops the click when no handler is set. The handler must tell the six views apart by the view
   * it receives.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ClickHandler clickListener = mClickListener;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;

    switch(sourceId) {
      case 4: {
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 6: {
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 1: {
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
          clickListener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
