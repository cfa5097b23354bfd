/*
 * Implements two-way binding between a MultiColorSeekBar and two observables: the talking
 * ObservableBoolean and the TalkViewModel's level ObservableInt. On a rebind, executeBindings
 * pushes the talking state into the hint text's visibility and the seek bar's checked state, and
 * pushes the level into the seek bar's progress. In the other direction, two
 * InverseBindingListeners read the seek bar through ActionCallback and write the values back into
 * the observables. The write-back triggers a field change, which schedules another rebind through
 * the dirty-flag bits.
 */
package com.jaltatia.iot.databinding;

import adapters.ActionCallback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;

public class DialogMicrophoneControlBindingImpl extends DialogMicrophoneControlBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The title TextView has no binding expression, so it is located by resource id and placed in
    // slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
  }

  /**
   * Seek bar to talkingState: a null talkingState makes the change a no-op, otherwise the
   * observable receives the seek bar's checked value.
   */
  private InverseBindingListener mCheckedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean newTalkingValue = ActionCallback.getChecked(seekBar);
      boolean talkingStateJavaLangObjectNull = false;
      androidx.databinding.ObservableBoolean talkingState = DialogMicrophoneControlBindingImpl.this.talkingState;



      talkingStateJavaLangObjectNull = (talkingState) != (null);
      if (talkingStateJavaLangObjectNull) {




          talkingState.set(((newTalkingValue) ? (true) : (false)));
      }
    }
  };
  /**
   * Seek bar to level: the progress is dropped when either the view model or its level observable
   * is null.
   */
  private InverseBindingListener mProgressListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      int newLevelValue = ActionCallback.getProgress(seekBar);
      boolean viewModelLevelJavaLangObjectNull = false;
      androidx.databinding.ObservableInt viewModelLevel = null;
      boolean viewModelJavaLangObjectNull = false;
      TalkViewModel viewModel = DialogMicrophoneControlBindingImpl.this.viewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelLevel = viewModel.level;

        viewModelLevelJavaLangObjectNull = (viewModelLevel) != (null);
        if (viewModelLevelJavaLangObjectNull) {




            viewModelLevel.set(newLevelValue);
        }
      }
    }
  };

  /**
   * Bits: 0x1 level changed, 0x2 talking state set or changed, 0x4 view model replaced, 0x8 full
   * rebind.
   */
  private long mDirtyFlags = -1;

  public DialogMicrophoneControlBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the touch layout, which is also the root, 1 is the hint text, 2 is the seek
    // bar, and 3 is the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogMicrophoneControlBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: slot 0 tracks viewModel.level and slot 1 tracks the talking
    // ObservableBoolean.
    super(bindingComponent, root, 2
        , (com.jaltatia.iot.view.ipcamera.widget.touchlayout.TouchListenerConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (com.jaltatia.hellotp.features.device.detail.camera.microphone.MultiColorSeekBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.touchLayout.setTag(null);
    this.hintText.setTag(null);
    this.seekBar.setTag(null);
    setRootTag(root);
    // The initial full rebind is what attaches the inverse listeners to the seek bar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (169 == variableId) {
      setTalking((androidx.databinding.ObservableBoolean) variable);
    }
    else if (221 == variableId) {
      setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTalking(@Nullable androidx.databinding.ObservableBoolean Talking) {
    // The talking observable is registered here, when it is passed in. The level observable, by
    // contrast, is registered in executeBindings, because it has to be read from the current view
    // model first.
    updateRegistration(1, Talking);
    this.talkingState = Talking;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(169);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot numbers here must match the updateRegistration calls: 0 for the level and 1 for the
        // talking flag.
        return onLevelChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onLevelChanged(androidx.databinding.ObservableInt ViewModelLevel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEnabledChanged(androidx.databinding.ObservableBoolean TalkingState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Shares bit 0x2 with setTalking, since both a new observable and a new value need the
          // same view updates.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean talkingStateGet = false;
    int talkingState_Visible4 = 0;
    androidx.databinding.ObservableBoolean talkingState = this.talkingState;
    com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableInt viewModelLevel = null;

    // The mask 0xa covers the talking bit (0x2) and a full rebind (0x8). A null talkingState reads
    // as false.
    if ((dirtyFlags & 0xaL) != 0) {



      if (talkingState != null) {
        talkingStateGet = talkingState.get();
      }
      if((dirtyFlags & 0xaL) != 0) {
        if(talkingStateGet) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // INVISIBLE rather than GONE, so the hint keeps its layout space while hidden.
        talkingState_Visible4 = talkingStateGet ? View.VISIBLE : View.INVISIBLE;
    }
    int viewModelLevelGet = 0;

    // The mask 0xd covers a level change (0x1), a new view model (0x4) and a full rebind (0x8).
    // Example: only the level changes, so the flags are 0x1. Then 0x1 & 0xa is zero and 0x1 & 0xd
    // is non-zero, so only the progress is pushed.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
          viewModelLevel = viewModel.level;
        }
        // Re-registering slot 0 moves observation to the current view model's level, or clears it
        // when that level is null.
        updateRegistration(0, viewModelLevel);


        if (viewModelLevel != null) {
          viewModelLevelGet = viewModelLevel.get();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.hintText.setVisibility(talkingState_Visible4);
      ActionCallback.setChecked(this.seekBar, talkingStateGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      ActionCallback.setProgress(this.seekBar, viewModelLevelGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on a full rebind, so each seek bar gets the listeners once per
      // invalidateAll.
      ActionCallback.setInverseListeners(seekBar, mProgressListener, mCheckedListener);
    }
  }
}
