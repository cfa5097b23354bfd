/*
 * Binds the firmware-update screen's views and sends clicks on actionButton to whichever
 * ClickHandler is set when the click happens. The constructor fills nine view slots through the
 * superclass. It then builds one BindingClickListener wrapper and marks the binding fully dirty.
 * executeBindings attaches that wrapper to actionButton only in a pass where the full-invalidate
 * bit 0x8 is set. setVariable routes three ids to three setters. Only setClickListener marks a
 * dirty bit and requests a rebind; the two view-model setters just store their value.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

  public class FragmentRobotFirmwareUpdateBindingImpl extends FragmentRobotFirmwareUpdateBinding implements BindingClickListener.ClickCallback {

      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      /**
       * Maps layout ids to slots in the bindings array. Slots 0 and 1 have no entry here, so
       * mapBindings finds the root and actionButton through their layout tags instead of by id.
       */
      private static final android.util.SparseIntArray sViewsWithIds;
      static {
          sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(R.id.toolbar, 2);
          sViewsWithIds.put(R.id.ll_content, 3);
          sViewsWithIds.put(R.id.tv_not_power_off_hint, 4);
          sViewsWithIds.put(R.id.tv_title, 5);
          sViewsWithIds.put(R.id.tv_tip2, 6);
          sViewsWithIds.put(R.id.image_device, 7);
          sViewsWithIds.put(R.id.progress_button, 8);
      }
      private final android.widget.LinearLayout mboundView0;

      private final android.view.View.OnClickListener mCallback14;
      /**
       * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it
       * to 0x8. executeBindings resets it to 0 under the same lock.
       */
      private long mDirtyFlags = -1L;
  
      public FragmentRobotFirmwareUpdateBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
          // Nine slots cover indices 0 through 8, the highest index used in sViewsWithIds.
          this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
      }
      private FragmentRobotFirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
          super(bindingComponent, root, 0
              
              , (TPRefreshableButton2) bindings[1]
              
              , (android.widget.ImageView) bindings[7]
              
              , (android.widget.LinearLayout) bindings[3]
              
              , (ProgressBarButton) bindings[8]
              
              , (androidx.appcompat.widget.Toolbar) bindings[2]
              
              , (android.widget.TextView) bindings[4]
              
              , (android.widget.TextView) bindings[6]
              
              , (android.widget.TextView) bindings[5]
              
              );
          // The tags that let mapBindings find these views are cleared once the views are
          // captured. setRootTag then ties this binding to the root view.
          this.actionButton.setTag(null);
          this.mboundView0 = (android.widget.LinearLayout) bindings[0];
          this.mboundView0.setTag(null);
          setRootTag(root);
          // The button keeps this one wrapper, so later setClickListener calls need no re-attach;
          // a click calls _internalCallbackOnClick, which reads this.clickListener at that moment.
          mCallback14 = new BindingClickListener(this, 1);
          invalidateAll();
      }
  
      @Override
      public void invalidateAll() {
          synchronized(this) {
                  // Overwrites the flags instead of OR-ing into them, so any earlier partial bit
                  // such as 0x2 is folded into one full rebind.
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
      public boolean setVariable(int variableId, Object variable)  {
          boolean variableSet = true;
        // Ids are checked in turn. An unknown id returns false and changes nothing. A value of the
        // wrong type for its id throws ClassCastException at the cast.
        if (176 == variableId) {
              setViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel) variable);
        }
        else if (163 == variableId) {
              setClickListener((ClickHandler) variable);
        }
        else if (221 == variableId) {
              setFirmwareViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel) variable);
        }
        else {
          variableSet = false;
        }
          return variableSet;
      }
  
      public void setViewModel(com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel ViewModel) {
          this.setupViewModel = ViewModel;
      }
      public void setClickListener(ClickHandler ClickListener) {
          this.clickListener = ClickListener;
          synchronized (this) {
              // Sets bit 0x2, which executeBindings never tests. With flags 0x2 alone, 0x2 & 0x8
              // is 0, so the rebind leaves the button's listener as it is. The new handler takes
              // effect because mCallback14 reads the field on each click.
              mDirtyFlags |= 0x2L;
          }
          notifyPropertyChanged(163);
          super.requestRebind();
      }
      public void setFirmwareViewModel(com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel FirmwareViewModel) {
          this.firmwareViewModel = FirmwareViewModel;
      }
  
      @Override
      protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
      }
  
      @Override
      protected void executeBindings() {
          long dirtyFlags = 0;
          synchronized(this) {
              dirtyFlags = mDirtyFlags;
              mDirtyFlags = 0;
          }
          // Only a full invalidate attaches the listener. After construction the flags are 0x8, so
          // the first pass calls setOnClickListener; passes triggered only by setClickListener
          // skip it.
          if ((dirtyFlags & 0x8L) != 0) {
              this.actionButton.setOnClickListener(mCallback14);
          }
      }

      @Override
      public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
          // localize variables for thread safety
          ClickHandler clickListener = this.clickListener;
          // With no handler set, a click does nothing. sourceId is not consulted because this
          // binding creates only one callback, with id 1.
          if (clickListener != null) {
              clickListener.onClick(callbackArg_0);
          }
      }
  }
