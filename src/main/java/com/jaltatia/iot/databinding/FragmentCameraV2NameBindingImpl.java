/*
 * Binds the camera naming screen to its view models. A DrawableEditText is kept in two-way sync
 * with the onboarding view model's nameField. The next button is enabled from the set-name view
 * model's nameInputEnabled flag, and its clicks go to a ClickHandler. Setters and observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Text the user
 * types flows back through the inverse listener into nameField, which marks the name bit dirty
 * again.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSetNameViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implements ClickCallback so the single BindingClickListener made in the constructor reports
 * next-button clicks back through _internalCallbackOnClick.
 */
public class FragmentCameraV2NameBindingImpl extends FragmentCameraV2NameBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views known only by id fill indices 3 to 6 of the bindings array, while the root, the name
    // edit and the next button take indices 0 to 2.
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.rl_content, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_tip, 6);
  }

  private final LinearLayout mboundView0;
  /**
   * Created once in the constructor with callback id 1 and attached to the next button on the
   * first full bind.
   */
  private final View.OnClickListener mCallback1;
  // Writes the edited text back into the onboarding view model's name field
  private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = BindingAdapters.getTextString(nameEdit);
      CameraOnBoardingViewModel viewModel = FragmentCameraV2NameBindingImpl.this.onBoardingViewModel;
      ObservableField<String> viewModelNameField = null;
      boolean viewModelJavaLangObjectNull = false;

      // The view model or its nameField may be unset, so each is null-checked, and the typed text
      // is dropped rather than stored when either is missing.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelNameField = viewModel.nameField;

        boolean viewModelNameFieldJavaLangObjectNull = false;

        viewModelNameFieldJavaLangObjectNull = (viewModelNameField) != (null);
        if (viewModelNameFieldJavaLangObjectNull) {
          // Setting the field notifies its observers, and this binding is one of them, so
          // handleNameChange marks bit 0x1.
          viewModelNameField.set(((String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20. Bits:
   * 0x1 nameField, 0x2 nameInputEnabled, 0x4 click handler, 0x8 onboarding view model, 0x10
   * set-name view model, 0x20 full rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentCameraV2NameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers 7 views into an array, using sViewsWithIds for the id-only views;
    // sIncludes is null because nothing is included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentCameraV2NameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable fields this binding can watch, matching local ids 0 and 1
    // in updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (Button) bindings[2]
        , (DrawableEditText) bindings[1]
        , (RelativeLayout) bindings[4]
        , (Toolbar) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameEdit.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);
    // Leaves only the full-rebind bit set, so the first executeBindings sets the text, the enabled
    // state and both listeners.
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
      // Assigned rather than OR-ed because 0x20 alone is inside every mask tested in
      // executeBindings (0x29, 0x32 and 0x20), so no other bit needs keeping.
      mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Returns true only for the three ids this layout declares; any other id returns false, and
      // a value of the wrong type fails at the cast.
      if (163 == variableId) {
        setClickHandler((ClickHandler) variable);
      }
      else if (150 == variableId) {
        setOnBoardingViewModel((CameraOnBoardingViewModel) variable);
      }
      else if (221 == variableId) {
        setSetNameViewModel((CameraSetNameViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setClickHandler(ClickHandler ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      // The handler is read only when a click arrives, so bit 0x4 drives no view update in
      // executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setOnBoardingViewModel(CameraOnBoardingViewModel OnBoardingViewModel) {
    this.onBoardingViewModel = OnBoardingViewModel;
    synchronized(this) {
      // Bit 0x8 is inside mask 0x29, so a new onboarding view model re-reads nameField,
      // re-registers it under local id 0 and resets the edit text.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(150);
    super.requestRebind();
  }
  public void setSetNameViewModel(CameraSetNameViewModel SetNameViewModel) {
    this.setNameViewModel = SetNameViewModel;
    synchronized(this) {
      // Bit 0x10 is inside mask 0x32, so a new set-name view model re-registers its
      // nameInputEnabled and re-applies the button state.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the nameField and 1 the nameInputEnabled flag, as registered in
    // executeBindings; returning true asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return handleNameChange((ObservableField<String>) object, fieldId);
      case 1 :
        return handleEnabledChange((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean handleNameChange(ObservableField<String> NameField, int fieldId) {
    // Only a change reported with field id 0 sets the name bit; any other id returns false and
    // requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean handleEnabledChange(ObservableBoolean EnabledField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared in one locked step, so a bit set by another thread during the
      // updates below waits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CameraOnBoardingViewModel viewModel = this.onBoardingViewModel;
    CameraSetNameViewModel setNameViewModel = this.setNameViewModel;
    ObservableField<String> viewModelNameField = null;
    String viewModelNameFieldGet = null;
    ObservableBoolean setNameViewModelNameInputEnabled = null;
    boolean setNameViewModelNameInputEnabledGet = false;

    // bits 0x1 (name field) and 0x8 (onboarding view model) affect the name text
    if ((dirtyFlags & 0x29L) != 0) {
        if (viewModel != null) {
            viewModelNameField = viewModel.nameField;
        }
        // Registering even a null field drops the listener on any earlier view model's field, so
        // an old field no longer triggers rebinds.
        updateRegistration(0, viewModelNameField);
        if (viewModelNameField != null) {
            viewModelNameFieldGet = viewModelNameField.get();
        }
    }
    // bits 0x2 (enabled flag) and 0x10 (set-name view model) affect the button state
    if ((dirtyFlags & 0x32L) != 0) {
        if (setNameViewModel != null) {
            setNameViewModelNameInputEnabled = setNameViewModel.nameInputEnabled;
        }
        updateRegistration(1, setNameViewModelNameInputEnabled);
        if (setNameViewModelNameInputEnabled != null) {
            // With no view model or no flag, the value stays false and the next button is
            // disabled.
            setNameViewModelNameInputEnabledGet = setNameViewModelNameInputEnabled.get();
        }
    }
    // For example, a toggled flag sets 0x2; 0x2 & 0x32 is non-zero, so only the button updates,
    // and the name block (0x29) is skipped.
    if ((dirtyFlags & 0x32L) != 0) {
      this.nextButton.setEnabled(setNameViewModelNameInputEnabledGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Runs only on a full rebind, because neither the click listener nor the text watcher
      // depends on a variable.
      this.nextButton.setOnClickListener(mCallback1);
      // The inverse listener is the only argument given; the other watcher slots are null.
      BindingAdapters.setTextWatcher(this.nameEdit, null, null, null, nameEditandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // For example, a new nameField value sets 0x1, and 0x1 & 0x29 is non-zero, so that value
        // is handed to the edit here.
        BindingAdapters.setTextIfDifferent(this.nameEdit, viewModelNameFieldGet);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is not checked because the next button is the only click source; a null handler
    // makes the click a no-op.
    ClickHandler clickHandler = this.clickHandler;
    if (clickHandler != null) {
      clickHandler.onClick(callbackArg_0);
    }
  }
}
