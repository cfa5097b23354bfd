/*
 * Maps the install-guide layout into six slots and wires one ClickHandler to both actionButton and
 * guideImage. setVariable routes id 176 to setViewModel, which only stores, and id 163 to
 * setClickListener. setClickListener stores the handler, sets bit 0x2 and requests a rebind.
 * executeBindings takes and clears the flags under the lock. It re-attaches the current handler
 * when either that bit or the full-invalidate bit 0x4 is set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

  public class FragmentRobotGuideInstallBindingImpl extends FragmentRobotGuideInstallBinding {

      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      private static final android.util.SparseIntArray sViewsWithIds;
      static {
          sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(R.id.ll_info, 3);
          sViewsWithIds.put(R.id.tv_guide_desc, 4);
          // Slot 5 is handed to the superclass as secondImage. Slots 1 and 2 have no entry and are
          // found through layout tags.
          sViewsWithIds.put(R.id.iv_intsall, 5);
      }
      private final android.widget.LinearLayout mboundView0;
      private long mDirtyFlags = -1L;
  
      public FragmentRobotGuideInstallBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
          // Six slots cover the root at 0 through the id-mapped view at 5.
          this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
      }
      private FragmentRobotGuideInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
          super(bindingComponent, root, 0
              
              , (android.widget.Button) bindings[2]
              
              , (android.widget.ImageView) bindings[1]
              
              , (android.widget.ImageView) bindings[5]
              
              , (android.widget.LinearLayout) bindings[3]
              
              , (android.widget.TextView) bindings[4]
              
              );
          this.actionButton.setTag(null);
          // Tags are cleared only on the tag-located views: actionButton, guideImage and the root.
          this.guideImage.setTag(null);
          this.mboundView0 = (android.widget.LinearLayout) bindings[0];
          this.mboundView0.setTag(null);
          setRootTag(root);
          invalidateAll();
      }
  
      @Override
      public void invalidateAll() {
          synchronized(this) {
                  // Replaces any earlier bits with 0x4. That bit alone is enough to make the next
                  // pass re-attach the handler.
                  mDirtyFlags = 0x4L;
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
        // An id other than 176 or 163 returns false and stores nothing.
        if (176 == variableId) {
              setViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel) variable);
        }
        else if (163 == variableId) {
              setClickListener((ClickHandler) variable);
        }
        else {
          variableSet = false;
        }
          return variableSet;
      }
  
      public void setViewModel(com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel ViewModel) {
        this.viewModel = ViewModel;
      }
      public void setClickListener(ClickHandler ClickListener) {
          this.clickListener = ClickListener;
              synchronized (this) {
                  // Example: with flags 0x2, the test 0x2 & 0x6 gives 0x2, so the next
                  // executeBindings sets the handler on both views. A null handler clears their
                  // listeners.
                  mDirtyFlags |= 0x2L;
              }
              notifyPropertyChanged(163);
              super.requestRebind();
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
          // localize variables for thread safety
          ClickHandler clickListener = this.clickListener;
  
          // Mask 0x6 combines the listener bit 0x2 and the invalidate bit 0x4, so either a new
          // handler or a full invalidate re-attaches it.
          if ((dirtyFlags & 0x6L) != 0) {
              this.actionButton.setOnClickListener(clickListener);
              this.guideImage.setOnClickListener(clickListener);
          }
      }
  }
