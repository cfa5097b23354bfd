/*
 * Builds the location trigger binding from an inflated view tree. The public constructor has
 * mapBindings fill a fourteen-slot array using the id table. The private one casts slots 1 to 13
 * into the base constructor, clears the root's tag, tags it with this binding and calls
 * invalidateAll. Since nothing is bound, executeBindings only resets the dirty flag, and
 * onFieldChange never asks for a rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Binds fragment_terminal_trigger_container; the layout declares no variables, so only the views
 * are mapped by id (the toolbar is looked up by the fragment itself).
 */
public class FragmentTerminalTriggerContainerBindingImpl extends FragmentTerminalTriggerContainerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids are numbered alphabetically, matching the base constructor, so slot n becomes its nth
   * view; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.change_location, 1);
    sViewsWithIds.put(R.id.choose_location, 2);
    sViewsWithIds.put(R.id.device_switch_container, 3);
    sViewsWithIds.put(R.id.device_switch_section, 4);
    sViewsWithIds.put(R.id.location_container, 5);
    sViewsWithIds.put(R.id.location_name, 6);
    sViewsWithIds.put(R.id.switch_this_device, 7);
    sViewsWithIds.put(R.id.switch_this_device_description, 8);
    sViewsWithIds.put(R.id.switch_this_device_title, 9);
    sViewsWithIds.put(R.id.tips_learn_more, 10);
    sViewsWithIds.put(R.id.tips_location_disabled, 11);
    sViewsWithIds.put(R.id.title, 12);
    sViewsWithIds.put(R.id.title_description, 13);
  }

  public FragmentTerminalTriggerContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the 13 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentTerminalTriggerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose type in the layout differs from its cast, such as the switch at slot 7, throws
    // ClassCastException; an id missing from the layout leaves its slot null.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks the library to schedule a rebind pass.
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
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
