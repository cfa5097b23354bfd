/*
 * Maps this layout into seven slots, with a ScrollView root, and attaches one ClickHandler to both
 * actionButton and detailText. setClickListener stores the handler, sets bit 0x2 and requests a
 * rebind. invalidateAll sets the full-invalidate bit 0x4. executeBindings copies and clears the
 * flags under the lock and re-attaches the current handler if either bit is set. setViewModel only
 * stores its value.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

  public class FragmentRobotInheritAfterSetQsInfoBindingImpl extends FragmentRobotInheritAfterSetQsInfoBinding {

      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      private static final android.util.SparseIntArray sViewsWithIds;
      static {
          sViewsWithIds = new android.util.SparseIntArray();
          // Slots 1 and 2, actionButton and detailText, have no entry and are found through their
          // layout tags.
          sViewsWithIds.put(R.id.ll_content, 3);
          sViewsWithIds.put(R.id.tv_title, 4);
          sViewsWithIds.put(R.id.tv_tip2, 5);
          sViewsWithIds.put(R.id.image_device, 6);
      }
      private final android.widget.ScrollView mboundView0;
      private long mDirtyFlags = -1L;
  
      public FragmentRobotInheritAfterSetQsInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
          // Seven slots cover indices 0 through 6.
          this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
      }
      private FragmentRobotInheritAfterSetQsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
          super(bindingComponent, root, 0
              
              , (android.widget.Button) bindings[1]
              
              , (android.widget.ImageView) bindings[6]
              
              , (android.widget.LinearLayout) bindings[3]
              
              , (android.widget.TextView) bindings[2]
              
              , (android.widget.TextView) bindings[5]
              
              , (android.widget.TextView) bindings[4]
              
              );
          this.actionButton.setTag(null);
          // The root here is a ScrollView. If the inflated root is of another type, this cast
          // throws ClassCastException.
          this.mboundView0 = (android.widget.ScrollView) bindings[0];
          this.mboundView0.setTag(null);
          this.detailText.setTag(null);
          setRootTag(root);
          invalidateAll();
      }
  
      @Override
      public void invalidateAll() {
          synchronized(this) {
                  // Replaces any earlier bits with 0x4, so the first pass after construction
                  // always wires both views.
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
        // Ids other than 176 and 163 return false and leave state unchanged.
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
                  // Example: flags 0x2 give 0x2 & 0x6 = 0x2, so the next pass sets the new handler
                  // on both clickable views. A null handler removes their listeners.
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
  
          // Mask 0x6 joins the listener bit 0x2 and the invalidate bit 0x4. detailText is made
          // clickable with the same handler as the button.
          if ((dirtyFlags & 0x6L) != 0) {
              this.actionButton.setOnClickListener(clickListener);
              this.detailText.setOnClickListener(clickListener);
          }
      }
  }
