/*
 * Maps the first-clean guidance layout into ten slots and applies one View.OnClickListener to both
 * actionButton and backgroundImage. setClickListener stores the listener, sets bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2. executeBindings attaches the current listener to
 * both views whenever either bit is set. Slots 0, 1 and 2 (root, backgroundImage, actionButton)
 * have no id entry and are found through their layout tags.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

  public class FragmentRobotFirstCleanGuidanceBindingImpl extends FragmentRobotFirstCleanGuidanceBinding {

      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      private static final android.util.SparseIntArray sViewsWithIds;
      static {
          sViewsWithIds = new android.util.SparseIntArray();
          sViewsWithIds.put(R.id.tv_robot_clean_guidance_title, 3);
          sViewsWithIds.put(R.id.iv_robot_clean_guidance, 4);
          sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_1, 5);
          sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_2, 6);
          sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_3, 7);
          sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_4, 8);
          sViewsWithIds.put(R.id.tv_robot_clean_guidance_tips_5, 9);
      }
      private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
      private long mDirtyFlags = -1L;
  
      public FragmentRobotFirstCleanGuidanceBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
          // Ten slots cover indices 0 through 9.
          this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
      }
      private FragmentRobotFirstCleanGuidanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
          super(bindingComponent, root, 0
              
              , (android.widget.Button) bindings[2]
              
              , (android.widget.ImageView) bindings[4]
              
              , (android.widget.ImageView) bindings[1]
              
              , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[5]
              
              , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
              
              , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
              
              , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
              
              , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
              
              , (android.widget.TextView) bindings[3]
              
              );
          this.actionButton.setTag(null);
          this.backgroundImage.setTag(null);
          this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
          this.mboundView0.setTag(null);
          setRootTag(root);
          invalidateAll();
      }
  
      @Override
      public void invalidateAll() {
          synchronized(this) {
                  // 0x2 is the full-invalidate bit. Because the constructor calls this method, the
                  // first pass attaches the listener even if none was set, in which case null is
                  // passed to both views.
                  mDirtyFlags = 0x2L;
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
        // Only id 151 is accepted. Any other id returns false without touching state.
        if (151 == variableId) {
              setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
          variableSet = false;
        }
          return variableSet;
      }
  
      @Override
      public void setClickListener(android.view.View.OnClickListener ClickListener) {
          this.clickListener = ClickListener;
          synchronized (this) {
              // Bit 0x1 lies inside the mask 0x3 that executeBindings tests, so each listener
              // change reaches both views on the next pass.
              mDirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(151);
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
          android.view.View.OnClickListener clickListener = this.clickListener;
  
          // Mask 0x3 matches either the listener bit 0x1 or the invalidate bit 0x2. For example,
          // flags 0x1 & 0x3 = 0x1, so both views get the new listener. The two checks use the same
          // mask, so both views always receive the same listener in the same pass.
          if ((dirtyFlags & 0x3L) != 0) {
              this.actionButton.setOnClickListener(clickListener);
          }
          if ((dirtyFlags & 0x3L) != 0) {
              this.backgroundImage.setOnClickListener(clickListener);
          }
      }
  }
