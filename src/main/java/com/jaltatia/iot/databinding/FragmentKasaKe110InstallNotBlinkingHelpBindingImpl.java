/*
 * Maps the fourteen slots of the help layout, the root plus thirteen views found by id, and passes
 * the views to the base class in its parameter order. No variables exist, so setVariable rejects
 * every id. The single dirty bit set by invalidateAll is cleared by a bind pass that touches no
 * view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_kasa_ke110_install_not_blinking_help; views are found by id, nothing is bound.
 */
public class FragmentKasaKe110InstallNotBlinkingHelpBindingImpl extends FragmentKasaKe110InstallNotBlinkingHelpBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slot numbers. The order here decides each slot, and it is not the order in
    // which the base constructor takes the views.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.dynamic_image, 2);
    sViewsWithIds.put(R.id.iv_help, 3);
    sViewsWithIds.put(R.id.tips_layout, 4);
    sViewsWithIds.put(R.id.tv_tip1, 5);
    sViewsWithIds.put(R.id.tv_tip2, 6);
    sViewsWithIds.put(R.id.tv_tip3, 7);
    sViewsWithIds.put(R.id.tip3_text, 8);
    sViewsWithIds.put(R.id.tv_tip3_content, 9);
    sViewsWithIds.put(R.id.tv_how_to_reset, 10);
    sViewsWithIds.put(R.id.btn_next, 11);
    // tip3_bullet and tv_subtitle1 take the last slots, 12 and 13, after btn_next.
    sViewsWithIds.put(R.id.tip3_bullet, 12);
    sViewsWithIds.put(R.id.tv_subtitle1, 13);
  }

  public FragmentKasaKe110InstallNotBlinkingHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots: the root in slot 0 and thirteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentKasaKe110InstallNotBlinkingHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: btnNext is the first view parameter and reads slot 11, while tvTitle is the last
    // and reads slot 1.
    super(bindingComponent, root, 0
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
        , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[2]
        , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[5]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
        , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag, because no variable is tracked.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, since the layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions, so the pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
