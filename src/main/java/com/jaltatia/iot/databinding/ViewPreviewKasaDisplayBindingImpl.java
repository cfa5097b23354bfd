/*
 * Binds a camera state LiveData and an enabled flag to a compact preview layout. Setters record a
 * dirty bit and request a rebind, and changes to the observed LiveData set the same bit through
 * onFieldChange. executeBindings clears the mask under lock, reads the CameraPreviewState once and
 * derives from it the visibility of the container, info text, snapshot and loading spinner. Bit
 * 0x1 is the camera data, 0x2 the flag and 0x4 a full invalidate; 0x8 to 0x40 are added during a
 * pass to record the online and masked branches.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;
import com.jaltatia.iot.widget.camerapreview.CameraPreviewState;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

public class ViewPreviewKasaDisplayBindingImpl extends ViewPreviewKasaDisplayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Id-mapped views take indices 7 to 16; indices 0 to 6 are tagged views, some of which the
   * constructor untags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * The one tagged view with no base-class field; executeBindings shows it and sets it rotating
   * while loading.
   */
  @NonNull
  private final ImageView mboundView5;
  /**
   * -1 keeps hasPendingBindings true until invalidateAll sets the mask to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.preview_cover, 7);
    sViewsWithIds.put(R.id.live_stream_component_view, 8);
    sViewsWithIds.put(R.id.fl_live_container, 9);
    sViewsWithIds.put(R.id.live_view, 10);
    sViewsWithIds.put(R.id.iv_snapshot, 11);
    sViewsWithIds.put(R.id.camera_offline_mask, 12);
    sViewsWithIds.put(R.id.camera_play_btn, 13);
    sViewsWithIds.put(R.id.offline_tag, 14);
    sViewsWithIds.put(R.id.device_info, 15);
    sViewsWithIds.put(R.id.progress_indicator, 16);
  }

  public ViewPreviewKasaDisplayBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 17 slots, one per tagged or id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17,
        sIncludes, sViewsWithIds));
  }

  private ViewPreviewKasaDisplayBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root,
      @NonNull Object[] bindings) {
    // The 1 is the single observer slot, used by the camera LiveData.
    super(bindingComponent, root, 1, (LinearLayout) bindings[6], (RoundImageView) bindings[12],
        (ImageView) bindings[13], (ConstraintLayout) bindings[0],
        (TextView) bindings[15], (TextView) bindings[4], (FrameLayout) bindings[9],
        (ImageView) bindings[1], (CameraSnapshotBlurImageView) bindings[11],
        (LiveStreamComponentView) bindings[8], (TextureView) bindings[10],
        (TextView) bindings[3], (TextView) bindings[14], (View) bindings[7],
        (View) bindings[16], (ImageView) bindings[2]);
    this.containerLayout.setTag(null);
    this.constraintRoot.setTag(null);
    this.infoText.setTag(null);
    this.snapshotImage.setTag(null);
    this.offlineTag.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.playButton.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is part of every group test (0x7, 0x5 and the 0x4 check), so a full invalidate rebinds
      // all views.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (222 == variableId) {
      setCameraLiveData((MutableLiveData) variable);
    } else if (127 == variableId) {
      setEnabledFlag((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onLiveDataChanged0((MutableLiveData) object, fieldId);
      default:
        return false;
    }
  }

  /**
   * A value change (fieldId 0) of the camera LiveData sets bit 0x1 and returns true so a rebind is
   * requested.
   */
  private boolean onLiveDataChanged0(MutableLiveData mutableLiveData, int localizedFieldId) {
    if (localizedFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setCameraLiveData(@Nullable MutableLiveData cameraLiveData) {
    updateLiveDataRegistration(0, cameraLiveData);
    this.mCameraLiveData = cameraLiveData;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(222);
    super.requestRebind();
  }

  @Override
  public void setEnabledFlag(@Nullable Boolean enabledFlag) {
    // The flag is stored without registering an observer, since a Boolean cannot report changes.
    this.mEnabledFlag = enabledFlag;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LiveData cameraLiveData = mCameraLiveData;
    Boolean enabledFlag = mEnabledFlag;
    // 0x7 means any input changed, so a flag change on its own still re-reads the camera state and
    // its masked flag.
    long cameraFlags = dirtyFlags & 0x7L;
    CameraPreviewState cameraLiveDataValue;
    boolean cameraLiveDataValueIsMasked;
    boolean cameraLiveDataValueNotOnline;
    boolean mboundView5VisibleAdapter;
    String cameraLiveDataValueValueText;
    if (cameraFlags != 0L) {
      if (cameraLiveData != null) {
        cameraLiveDataValue = (CameraPreviewState) cameraLiveData.getValue();
      } else {
        cameraLiveDataValue = null;
      }
      cameraLiveDataValueIsMasked = ViewDataBinding.safeUnbox(
          cameraLiveDataValue != null ? cameraLiveDataValue.isMasked() : null);
      // Masked sets 0x40, which later allows the flag to be read; unmasked sets 0x20.
      if (cameraFlags != 0L) {
        if (cameraLiveDataValueIsMasked) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      // 0x5 leaves out the flag bit, so text, loading and online are recomputed only for camera
      // data or invalidate. A null state reads as offline and not loading.
      long textFlags = dirtyFlags & 0x5L;
      if (textFlags != 0L) {
        Boolean loading;
        Boolean online;
        if (cameraLiveDataValue != null) {
          loading = cameraLiveDataValue.isLoading();
          online = cameraLiveDataValue.isOnline();
          cameraLiveDataValueValueText = cameraLiveDataValue.getValueText();
        } else {
          loading = null;
          online = null;
          cameraLiveDataValueValueText = null;
        }
        mboundView5VisibleAdapter = ViewDataBinding.safeUnbox(loading);
        boolean cameraLiveDataValueIsOnline = ViewDataBinding.safeUnbox(online);
        cameraLiveDataValueNotOnline = !cameraLiveDataValueIsOnline;
        if (textFlags != 0L) {
          // 0x10: offline branch, 0x8: online branch (highlight is read)
          if (!cameraLiveDataValueIsOnline) {
            dirtyFlags |= 0x10L;
          } else {
            dirtyFlags |= 0x8L;
          }
        }
      } else {
        mboundView5VisibleAdapter = false;
        cameraLiveDataValueNotOnline = false;
        cameraLiveDataValueValueText = null;
      }
    } else {
      cameraLiveDataValue = null;
      cameraLiveDataValueIsMasked = false;
      mboundView5VisibleAdapter = false;
      cameraLiveDataValueNotOnline = false;
      cameraLiveDataValueValueText = null;
    }
    // Highlight is read only on the online branch (0x8).
    boolean tvValueVisibleAdapter = (dirtyFlags & 0x8L) != 0L
        ? ViewDataBinding.safeUnbox(cameraLiveDataValue != null ? cameraLiveDataValue.isHighlighted() : null)
        : false;
    // The flag is read only when the state was masked in this pass; null unboxes to false.
    boolean enabledValue = (dirtyFlags & 0x40L) != 0L ? ViewDataBinding.safeUnbox(enabledFlag) : false;
    long textDirty = dirtyFlags & 0x5L;
    // Offline always shows infoText, while online shows it only when highlighted.
    if (textDirty != 0L) {
      if (cameraLiveDataValueNotOnline) {
        tvValueVisibleAdapter = true;
      }
    } else {
      tvValueVisibleAdapter = false;
    }
    long cameraDirty = dirtyFlags & 0x7L;
    // For example, masked true with flag true makes the container visible, while masked false or
    // flag null hides it.
    boolean containerLayoutVisibleAdapter =
        cameraDirty != 0L && cameraLiveDataValueIsMasked ? enabledValue : false;
    if (cameraDirty != 0L) {
      BindingAdapters.setVisible(this.containerLayout, containerLayoutVisibleAdapter);
    }
    if (textDirty != 0L) {
      TextViewBindingAdapter.setText(this.infoText, cameraLiveDataValueValueText);
      BindingAdapters.setVisible(this.infoText, tvValueVisibleAdapter);
      // snapshotImage visibility follows the mask but is applied only with the 0x5 group, so a
      // flag change alone leaves it unchanged.
      BindingAdapters.setVisible(this.snapshotImage, cameraLiveDataValueIsMasked);
      BindingAdapters.setVisible(this.mboundView5, mboundView5VisibleAdapter);
      BindingAdapters.setRotating(this.mboundView5, mboundView5VisibleAdapter);
    }
    // Only invalidateAll sets 0x4, so debounced clicks on offlineTag and playButton are set up on
    // the first pass and after each full invalidate.
    if ((dirtyFlags & 0x4L) != 0L) {
      BindingAdapters.setClickDebounce(this.offlineTag, true, null);
      BindingAdapters.setClickDebounce(this.playButton, true, null);
    }
  }
}
