/*
 * Binds the manual password-entry layout, with two-way text binding for both password fields and
 * an enable state for the submit button. executeBindings registers three observables:
 * onBoardingViewModel.passwordsInput in slot 0, confirmPasswordsInput in slot 1 and
 * manualInputPwdViewModel.enabled in slot 2. A change to any of them, or a setter call, ORs a
 * dirty bit and requests a rebind. executeBindings then pushes model text into the fields and the
 * enabled state into the button. The two inverse listeners copy typed text back into the same
 * ObservableFields, and the click handler is read only when the button is clicked.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraManualInputPwdViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class FragmentCameraV2ManualInputPwdBindingImpl extends FragmentCameraV2ManualInputPwdBinding implements BindingClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 4 to 9 are looked up by id. Slots 0 to 3 are the root, the two password fields and the
    // submit button.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.rl_content, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_tip_name, 7);
    sViewsWithIds.put(R.id.tv_tip_password, 8);
    sViewsWithIds.put(R.id.tv_password_tip, 9);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  /**
   * Bits are 0x1 for passwordsInput, 0x2 for confirmPasswordsInput, 0x4 for enabled, 0x8 for the
   * click handler, 0x10 for the onboarding model, 0x20 for the password-input model and 0x40 for a
   * full invalidation. The field starts as all ones until invalidateAll.
   */
  private long dirtyFlags = -1L;

  public FragmentCameraV2ManualInputPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 10 covers slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2ManualInputPwdBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Three local field slots match the three updateRegistration calls in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[3]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[1]
        , (com.jaltatia.libbaseui.base.widget.DrawableEditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    this.submitButton.setTag(null);
    this.passwordEdit.setTag(null);
    this.confirmPasswordEdit.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is part of every mask in executeBindings, so a full invalidation refreshes all views
      // and re-attaches the listener and both text watchers.
      dirtyFlags = 0x40L;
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
    // Any id other than 163, 150 or 221 returns false. Here id 221 selects the password-input
    // model.
    if (163 == variableId) {
      setClickHandler((ClickHandler) variable);
    }
    else if (150 == variableId) {
      setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
    }
    else if (221 == variableId) {
      setManualInputPwdViewModel((CameraManualInputPwdViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setClickHandler(@Nullable ClickHandler ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x8 appears in no mask. The handler is looked up at click time, so nothing needs
      // rebinding.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(@Nullable CameraOnBoardingViewModel OnBoardingViewModel) {
    this.onBoardingViewModel = OnBoardingViewModel;
    synchronized(this) {
      // Bit 0x10 is in masks 0x51 and 0x52. Replacing the onboarding model therefore re-reads both
      // password fields and moves slots 0 and 1 to the new model's fields.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(150);
    super.requestRebind();
  }
  public void setManualInputPwdViewModel(@Nullable CameraManualInputPwdViewModel manualInputPwdViewModel) {
    this.manualInputPwdViewModel = manualInputPwdViewModel;
    synchronized(this) {
      // Bit 0x20 is in mask 0x64, which re-reads enabled and restyles the submit button.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The casts rely on each slot being registered only with the observable type listed here.
        return onChangeOnBoardingViewModelPasswordsInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeOnBoardingViewModelConfirmPasswordsInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeManualInputPwdViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOnBoardingViewModelPasswordsInput(androidx.databinding.ObservableField<java.lang.String> OnBoardingViewModelPasswordsInput, int fieldId) {
    // fieldId 0 is what an ObservableField reports on set(). Returning true schedules a rebind,
    // while other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOnBoardingViewModelConfirmPasswordsInput(androidx.databinding.ObservableField<java.lang.String> OnBoardingViewModelConfirmPasswordsInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeManualInputPwdViewModelEnabled(androidx.databinding.ObservableBoolean ManualInputPwdViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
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
    java.lang.String onBoardingViewModelPasswordsInputGet = null;
    androidx.databinding.ObservableBoolean manualInputPwdViewModelEnabled = null;
    boolean manualInputPwdViewModelEnabledGet = false;
    androidx.databinding.ObservableField<java.lang.String> onBoardingViewModelPasswordsInput = null;
    androidx.databinding.ObservableField<java.lang.String> onBoardingViewModelConfirmPasswordsInput = null;
    com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel OnBoardingViewModel = this.onBoardingViewModel;
    com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraManualInputPwdViewModel ManualInputPwdViewModel = this.manualInputPwdViewModel;
    float manualInputPwdViewModelEnabledGetSubmitButtonAndroidAttrAlphaSubmitButtonGetContextGetResourcesGetFractionRIdSubmitButtonAlphaEnableSubmitButtonAndroidAttrAlphaSubmitButtonGetContextGetResourcesGetFractionRIdSubmitButtonAlphaDisable = 0;
    java.lang.String onBoardingViewModelConfirmPasswordsInputGet = null;

    // Mask 0x64 is 0x40 | 0x20 | 0x4. For example, when the model sets enabled to false,
    // onFieldChange sets 0x4 and this block reads false.
    if ((dirtyFlags & 0x64L) != 0) {



                if (ManualInputPwdViewModel != null) {
                    // read manualInputPwdViewModel.enabled
                    manualInputPwdViewModelEnabled = ManualInputPwdViewModel.enabled;
                }
                // The registration follows the current enabled object. A null model leaves slot 2
                // with nothing to watch.
                updateRegistration(2, manualInputPwdViewModelEnabled);


                if (manualInputPwdViewModelEnabled != null) {
                    // read manualInputPwdViewModel.enabled.get()
                    manualInputPwdViewModelEnabledGet = manualInputPwdViewModelEnabled.get();
                }
        if((dirtyFlags & 0x64L) != 0) {
            if(manualInputPwdViewModelEnabledGet) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


        // read manualInputPwdViewModel.enabled.get() ? 1.0f : 0.3f
        manualInputPwdViewModelEnabledGetSubmitButtonAndroidAttrAlphaSubmitButtonGetContextGetResourcesGetFractionRIdSubmitButtonAlphaEnableSubmitButtonAndroidAttrAlphaSubmitButtonGetContextGetResourcesGetFractionRIdSubmitButtonAlphaDisable = ((manualInputPwdViewModelEnabledGet) ? (1.0F) : (0.3F));
    }
    // Mask 0x51 is 0x40 | 0x10 | 0x1. Only a new password value, a new onboarding model or a full
    // invalidation re-reads passwordsInput, and confirm-field changes leave it alone.
    if ((dirtyFlags & 0x51L) != 0) {



                if (OnBoardingViewModel != null) {
                    // read onBoardingViewModel.passwordsInput
                    onBoardingViewModelPasswordsInput = OnBoardingViewModel.passwordsInput;
                }
                updateRegistration(0, onBoardingViewModelPasswordsInput);


                if (onBoardingViewModelPasswordsInput != null) {
                    // read onBoardingViewModel.passwordsInput.get()
                    onBoardingViewModelPasswordsInputGet = onBoardingViewModelPasswordsInput.get();
                }
    }
    // Mask 0x52 works the same way for the confirm field, using bit 0x2 and slot 1.
    if ((dirtyFlags & 0x52L) != 0) {



                if (OnBoardingViewModel != null) {
                    // read onBoardingViewModel.confirmPasswordsInput
                    onBoardingViewModelConfirmPasswordsInput = OnBoardingViewModel.confirmPasswordsInput;
                }
                updateRegistration(1, onBoardingViewModelConfirmPasswordsInput);


                if (onBoardingViewModelConfirmPasswordsInput != null) {
                    // read onBoardingViewModel.confirmPasswordsInput.get()
                    onBoardingViewModelConfirmPasswordsInputGet = onBoardingViewModelConfirmPasswordsInput.get();
                }
    }
    // For example, enabled true gives alpha 1.0 and an enabled button. Enabled false, or no model,
    // gives 0.3 and a disabled button.
    if ((dirtyFlags & 0x64L) != 0) {

        // View.setAlpha exists only from API 11. Older builds skip the alpha but still get
        // setEnabled.
        if (getBuildSdkInt() >= 11) {
            this.submitButton.setAlpha(manualInputPwdViewModelEnabledGetSubmitButtonAndroidAttrAlphaSubmitButtonGetContextGetResourcesGetFractionRIdSubmitButtonAlphaEnableSubmitButtonAndroidAttrAlphaSubmitButtonGetContextGetResourcesGetFractionRIdSubmitButtonAlphaDisable);
        }
        this.submitButton.setEnabled(manualInputPwdViewModelEnabledGet);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        this.submitButton.setOnClickListener(mCallback3);
        // Hands the inverse listener to the field's watcher. That listener is the path by which
        // typed text reaches passwordsInput.
        BindingAdapters.setTextWatcher(this.passwordEdit, null, null, null, pwdInverseListener);
        BindingAdapters.setTextWatcher(this.confirmPasswordEdit, null, null, null, confirmInverseListener);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        // Text from the model is written back only when it differs from what the field shows, so
        // the watcher does not fire for the same value.
        BindingAdapters.setTextIfDifferent(this.passwordEdit, onBoardingViewModelPasswordsInputGet);
    }
    if ((dirtyFlags & 0x52L) != 0) {

        // When the onboarding model or its confirm field is null, null is passed on.
        BindingAdapters.setTextIfDifferent(this.confirmPasswordEdit, onBoardingViewModelConfirmPasswordsInputGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // clickHandler
    ClickHandler clickHandler = null;



    // Read when clicked, so a handler set without a rebind still applies. A null handler makes the
    // click a no-op.
    clickHandler = this.clickHandler;

    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {



      clickHandler.onClick(callbackArg_0);
    }
  }
  /**
   * Copies the field's text into passwordsInput. That set() reaches slot 0 and bit 0x1, and the
   * next pass re-reads the same value. Because this is a field initializer, it runs before the
   * constructor body, so it is non-null when the first pass attaches it.
   */
  private InverseBindingListener pwdInverseListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of onBoardingViewModel.passwordsInput
          java.lang.String callbackArg0 = BindingAdapters.getTextString(passwordEdit);
          // onBoardingViewModel != null
          boolean onBoardingViewModelJavaLangObjectNull = false;
          // onBoardingViewModel
          com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel onBoardingViewModel = null;
          // onBoardingViewModel.passwordsInput
          androidx.databinding.ObservableField<java.lang.String> onBoardingViewModelPasswordsInput = null;
          // onBoardingViewModel.passwordsInput != null
          boolean onBoardingViewModelPasswordsInputJavaLangObjectNull = false;



          onBoardingViewModel = FragmentCameraV2ManualInputPwdBindingImpl.this.onBoardingViewModel;

          onBoardingViewModelJavaLangObjectNull = (onBoardingViewModel) != (null);
          // With no onboarding model, or a null passwordsInput, the typed text is not stored
          // anywhere.
          if (onBoardingViewModelJavaLangObjectNull) {



              onBoardingViewModelPasswordsInput = onBoardingViewModel.passwordsInput;

              onBoardingViewModelPasswordsInputJavaLangObjectNull = (onBoardingViewModelPasswordsInput) != (null);
              if (onBoardingViewModelPasswordsInputJavaLangObjectNull) {
                  onBoardingViewModelPasswordsInput.set(((java.lang.String) (callbackArg0)));
              }
          }
      }
  };
  /**
   * Works like pwdInverseListener, but for the confirm field and confirmPasswordsInput, which
   * reports through slot 1 and bit 0x2.
   */
  private InverseBindingListener confirmInverseListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of onBoardingViewModel.confirmPasswordsInput
          java.lang.String callbackArg0 = BindingAdapters.getTextString(confirmPasswordEdit);
          // onBoardingViewModel != null
          boolean onBoardingViewModelJavaLangObjectNull = false;
          // onBoardingViewModel
          com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel onBoardingViewModel = null;
          // onBoardingViewModel.confirmPasswordsInput
          androidx.databinding.ObservableField<java.lang.String> onBoardingViewModelConfirmPasswordsInput = null;
          // onBoardingViewModel.confirmPasswordsInput != null
          boolean onBoardingViewModelConfirmPasswordsInputJavaLangObjectNull = false;



          onBoardingViewModel = FragmentCameraV2ManualInputPwdBindingImpl.this.onBoardingViewModel;

          onBoardingViewModelJavaLangObjectNull = (onBoardingViewModel) != (null);
          if (onBoardingViewModelJavaLangObjectNull) {



              onBoardingViewModelConfirmPasswordsInput = onBoardingViewModel.confirmPasswordsInput;

              onBoardingViewModelConfirmPasswordsInputJavaLangObjectNull = (onBoardingViewModelConfirmPasswordsInput) != (null);
              if (onBoardingViewModelConfirmPasswordsInputJavaLangObjectNull) {
                  onBoardingViewModelConfirmPasswordsInput.set(((java.lang.String) (callbackArg0)));
              }
          }
      }
  };
}
