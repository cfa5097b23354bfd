/*
 * Maps the reset-guide layout into six slots; every view except the root is found by id through
 * sViewsWithIds. The class binds no expressions, so executeBindings only clears the dirty flags.
 * setVariable still accepts ids 176 and 163 and stores the view model or click handler. Neither
 * setter marks anything dirty or requests a rebind, so setting them does not change the views
 * through this class.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

  public class FragmentRobotGuideResetBindingImpl extends FragmentRobotGuideResetBinding {

      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      private static final android.util.SparseIntArray sViewsWithIds;
      static {
          sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(R.id.toolbar, 1);
          sViewsWithIds.put(R.id.layout_camera_reset, 2);
          sViewsWithIds.put(R.id.point_tv_press_button, 3);
          sViewsWithIds.put(R.id.tv_vac_reset_hint, 4);
          sViewsWithIds.put(R.id.pag_robot_reset, 5);
      }
      private final android.widget.LinearLayout mboundView0;
      private long mDirtyFlags = -1L;
  
      public FragmentRobotGuideResetBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
          // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
          this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
      }
      private FragmentRobotGuideResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
          super(bindingComponent, root, 0
              
              , (android.widget.LinearLayout) bindings[2]
              
              , (org.libpag.PAGView) bindings[5]
              
              , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[3]
              
              , (androidx.appcompat.widget.Toolbar) bindings[1]
              
              , (android.widget.TextView) bindings[4]
              
              );
          this.mboundView0 = (android.widget.LinearLayout) bindings[0];
          // Only the root is located by tag; the other views come by id, so no other tags need
          // clearing.
          this.mboundView0.setTag(null);
          setRootTag(root);
          invalidateAll();
      }
  
      @Override
      public void invalidateAll() {
          synchronized(this) {
                  // hasPendingBindings reports true from here until the next executeBindings pass
                  // sets the flags to 0.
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
        // Stores the handler only. No dirty bit is set, so hasPendingBindings is unchanged by this
        // call.
        this.clickListener = ClickListener;
      }
  
      @Override
      protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
      }
  
      @Override
      protected void executeBindings() {
          // Clearing the flags is the only work done, which makes hasPendingBindings return false
          // after each pass.
          synchronized(this) {
              mDirtyFlags = 0;
          }
      }
  }
