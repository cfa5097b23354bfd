/*
 * Binds a fragment layout that declares no variables. The constructor maps the root and eight
 * id-mapped views into a nine-slot array and passes the views to the parent. The remaining methods
 * only manage the single dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

public class FragmentRobotScheduleQuestionBindingImpl extends FragmentRobotScheduleQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids fill slots 1 to 8, and slot 0 is the root, which is why mapBindings is asked for 9
    // slots.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_notes, 3);
    sViewsWithIds.put(R.id.tv_note1, 4);
    sViewsWithIds.put(R.id.tv_note2, 5);
    sViewsWithIds.put(R.id.tv_note3, 6);
    sViewsWithIds.put(R.id.tv_note4, 7);
    sViewsWithIds.put(R.id.tv_note5, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentRobotScheduleQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentRobotScheduleQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent constructor, not slot order: close image (2), the five
    // note views (4 to 8), notes text (3), then title (1).
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (PointTextView) bindings[4]
        , (PointTextView) bindings[5]
        , (PointTextView) bindings[6]
        , (PointTextView) bindings[7]
        , (PointTextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the lone rebind-all bit, so hasPendingBindings reports true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so a pass only clears the flags, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }

  // dirty flags: 0x1L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
