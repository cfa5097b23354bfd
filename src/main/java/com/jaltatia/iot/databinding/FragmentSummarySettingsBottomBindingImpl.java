/*
 * Implements the summary settings sheet binding. mapBindings collects the six views that have ids
 * into an array, and the private constructor unpacks that array into the typed fields. setOnClick
 * attaches its listener to the back icon and the save button at once. A one-bit dirty flag records
 * whether a rebind is pending: setOnClick and invalidateAll set it and request a rebind, and
 * executeBindings only clears it, because the layout has no expressions to evaluate.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Binds fragment_summary_settings_bottom; its views are found by id, the click listener is set on btnSummarySettingBack
 * and btnSaveSetting.
 */
public class FragmentSummarySettingsBottomBindingImpl extends FragmentSummarySettingsBottomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to the bindings-array slot that the private constructor reads; for example,
   * btn_save_setting lands in slot 6 and becomes btnSaveSetting.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_summary_setting_back, 1);
    sViewsWithIds.put(R.id.sw_summary_alert, 2);
    sViewsWithIds.put(R.id.tv_alert_info, 3);
    sViewsWithIds.put(R.id.sw_summary_report, 4);
    sViewsWithIds.put(R.id.tv_report_info, 5);
    sViewsWithIds.put(R.id.btn_save_setting, 6);
  }

  public FragmentSummarySettingsBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size of 7 covers the root in slot 0 plus the six mapped views in slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSummarySettingsBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TPSwitchCompat) bindings[2]
        , (TextView) bindings[3]
        , (TPSwitchCompat) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    // The root's tag is cleared first, and then setRootTag stores this binding on the root view,
    // so a later lookup from that view finds this binding.
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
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
  public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
    this.mOnClick = onClick;
    // The listener is set on both views here rather than in executeBindings, so clicks reach it as
    // soon as this method returns; passing null leaves both views with no listener.
    btnSummarySettingBack.setOnClickListener(onClick);
    btnSaveSetting.setOnClickListener(onClick);
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 151 is the only variable id this binding accepts, and it is routed to setOnClick; a value
    // that is not an OnClickListener makes the cast throw ClassCastException. Every other id
    // returns false.
    if (151 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes a local field count of 0, so no observable fields are tracked and no
    // change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view values depend on the variable, so clearing the flag is the whole pass; afterwards
      // hasPendingBindings reports false until the next setOnClick or invalidateAll.
      mDirtyFlags = 0;
    }
  }

  /**
   * Field initializers run right after super() returns, so this all-ones value is in place before
   * the constructor body runs. invalidateAll then lowers it to 1, and executeBindings lowers it to
   * 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
