/*
 * Binds the location-setting layout to an onboarding view model and a click handler. Setters and
 * observable callbacks OR bits into dirtyFlags and request a rebind. executeBindings snapshots
 * those bits and reads onBoardingViewModel.retryCount. From whether that count is above zero, it
 * sets the status text's visibility and the action button's label. Both clickable views get their
 * BindingClickListener only on a full invalidation. The callbacks look up clickHandler at click
 * time, so replacing the handler needs no listener change.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraLocationSetViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class FragmentCameraV2LocationSetBindingImpl extends FragmentCameraV2LocationSetBinding implements BindingClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Views found by id fill slots 3 to 8. Slots 0 to 2 are the root and the two tagged views.
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.location_title, 4);
    sViewsWithIds.put(R.id.location_tips, 5);
    sViewsWithIds.put(R.id.bottom_layout, 6);
    sViewsWithIds.put(R.id.locate_show_view, 7);
    sViewsWithIds.put(R.id.activity_set_location_photo, 8);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits are 0x1 for a retryCount change, 0x2 for a click handler set, 0x4 for an onboarding model
   * set and 0x10 for a full invalidation. The field starts as all ones until invalidateAll
   * replaces it.
   */
  private long dirtyFlags = -1L;

  public FragmentCameraV2LocationSetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 9 covers slots 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2LocationSetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves the single observable slot that executeBindings registers for
    // retryCount.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.statusText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new BindingClickListener(this, 2);
    mCallback1 = new BindingClickListener(this, 1);
    // Both callbacks exist before this call, so the first binding pass can attach them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 163, 150 or 221 returns false, telling the caller this layout has no such
    // variable.
    if (163 == variableId) {
      setClickHandler((ClickHandler) variable);
    }
    else if (150 == variableId) {
      setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
    }
    else if (221 == variableId) {
      setLocationSetViewModel((CameraLocationSetViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setClickHandler(@Nullable ClickHandler ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(@Nullable CameraOnBoardingViewModel OnBoardingViewModel) {
    this.onBoardingViewModel = OnBoardingViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(150);
    super.requestRebind();
  }
  public void setLocationSetViewModel(@Nullable CameraLocationSetViewModel locationSetViewModel) {
    this.locationSetViewModel = locationSetViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the retryCount registration. Every other id yields false, so no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangeOnBoardingViewModelRetryCount((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOnBoardingViewModelRetryCount(androidx.databinding.ObservableInt OnBoardingViewModelRetryCount, int fieldId) {
    // fieldId 0 is what ObservableInt reports on set(). Returning true makes the base class
    // schedule a rebind, while other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean onBoardingViewModelRetryCountJavaLangObjectNull = false;
    androidx.databinding.ObservableInt onBoardingViewModelRetryCount = null;
    int onBoardingViewModelRetryCountGet = 0;
    java.lang.String actionButtonAndroidStringShowRetryActionButtonTrueActionButtonGetResourcesGetStringRIdCommonRetryActionButtonGetResourcesGetStringRIdSettingNext = null;
    boolean showRetryActionButtonTrue = false;
    com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel OnBoardingViewModel = this.onBoardingViewModel;

    // Mask 0x15 is 0x10, 0x4 and 0x1: a full invalidation, a new onboarding model or a retryCount
    // change. For example, setOnBoardingViewModel sets 0x4, and 0x4 & 0x15 is nonzero, so this
    // block runs.
    if ((dirtyFlags & 0x15L) != 0) {



            if (OnBoardingViewModel != null) {
              // read onBoardingViewModel.retryCount
              onBoardingViewModelRetryCount = OnBoardingViewModel.retryCount;
            }
        // Registering slot 0 moves the change listener to the current retryCount object, or drops
        // it when that is null. A later set() on that object then reaches onFieldChange.
        updateRegistration(0, onBoardingViewModelRetryCount);


        // With no model or no retryCount, the count stays 0 and the result below is false.
        if (onBoardingViewModelRetryCount != null) {
          // read onBoardingViewModel.retryCount.get()
          onBoardingViewModelRetryCountGet = onBoardingViewModelRetryCount.get();
        }


        // read onBoardingViewModel.retryCount.get() > 0
        onBoardingViewModelRetryCountJavaLangObjectNull = (onBoardingViewModelRetryCountGet) > (0);
      if((dirtyFlags & 0x15L) != 0) {
        if(onBoardingViewModelRetryCountJavaLangObjectNull) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
      }
        // read onBoardingViewModel.retryCount.get() > 0 ? true : false
        showRetryActionButtonTrue = onBoardingViewModelRetryCountJavaLangObjectNull ? true : false;
        // read showRetryActionButtonTrue ? R.string.common_retry : R.string.setting_next
        actionButtonAndroidStringShowRetryActionButtonTrueActionButtonGetResourcesGetStringRIdCommonRetryActionButtonGetResourcesGetStringRIdSettingNext = ((showRetryActionButtonTrue) ? (actionButton.getResources().getString(R.string.common_retry)) : (actionButton.getResources().getString(R.string.setting_next)));
    }
    // Listeners are attached only on a full invalidation (0x10). Bit 0x2 appears in no mask,
    // because the callbacks read clickHandler when clicked.
    if ((dirtyFlags & 0x10L) != 0) {

      this.statusText.setOnClickListener(mCallback2);
      this.actionButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      // For example, a retryCount of 2 gives true: setVisible receives true and the button shows
      // the common_retry string. A count of 0 gives false and the setting_next string.
      BindingAdapters.setVisible(this.statusText, showRetryActionButtonTrue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonAndroidStringShowRetryActionButtonTrueActionButtonGetResourcesGetStringRIdCommonRetryActionButtonGetResourcesGetStringRIdSettingNext);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      // Both cases forward the clicked view to the handler that is current when the click happens.
      // A null handler turns the click into a no-op.
      case 2: {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ClickHandler clickHandler = null;



        clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
      case 1: {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ClickHandler clickHandler = null;



        clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
