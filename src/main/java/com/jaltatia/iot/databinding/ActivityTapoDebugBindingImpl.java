/*
 * Locates every view of the debug layout and applies the two listeners through a dirty-flag
 * scheme. The public constructor calls mapBindings to fill a 63-slot array: slots 14 through 62
 * are found by view id through sViewsWithIds, and slots 0 through 13 are the views the layout tags
 * for binding. The private constructor casts each slot into the base-class fields. The setters
 * store a listener, set its dirty bit and request a rebind. executeBindings then takes and clears
 * the bits under the lock and reapplies only the listener groups whose bits were set, while
 * invalidateAll sets a bit that forces both groups.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.kasa_android.R;

public class ActivityTapoDebugBindingImpl extends ActivityTapoDebugBinding {

    /**
     * The layout includes no other layouts, so there is nothing to map here.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers in the bindings array; every slot number must be unique and
     * below 63, the size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 14 is the inner ConstraintLayout that becomes rootLayout, distinct from slot 0, the
        // outer LinearLayout.
        sViewsWithIds.put(R.id.layout_root, 14);
        sViewsWithIds.put(R.id.group_cloud_env, 15);
        sViewsWithIds.put(R.id.tv_header_switch_cloud_env, 16);
        sViewsWithIds.put(R.id.ll_tp_cloud_env, 17);
        sViewsWithIds.put(R.id.tv_tp_cloud_env, 18);
        sViewsWithIds.put(R.id.ll_iot_cloud_env, 19);
        sViewsWithIds.put(R.id.tv_iot_cloud_env, 20);
        sViewsWithIds.put(R.id.ll_tapo_care_env, 21);
        sViewsWithIds.put(R.id.tv_tapo_care_env, 22);
        sViewsWithIds.put(R.id.group_log, 23);
        sViewsWithIds.put(R.id.tv_header_save_log, 24);
        sViewsWithIds.put(R.id.ll_log_path, 25);
        sViewsWithIds.put(R.id.tv_log_file_path, 26);
        sViewsWithIds.put(R.id.tv_log_path, 27);
        sViewsWithIds.put(R.id.group_latest_log, 28);
        sViewsWithIds.put(R.id.barrier_latest_log, 29);
        sViewsWithIds.put(R.id.rv_logs, 30);
        sViewsWithIds.put(R.id.tv_header_app_info, 31);
        sViewsWithIds.put(R.id.ll_app_package_name, 32);
        sViewsWithIds.put(R.id.tv_app_package_name, 33);
        sViewsWithIds.put(R.id.ll_app_ver_code, 34);
        sViewsWithIds.put(R.id.tv_app_ver_code, 35);
        sViewsWithIds.put(R.id.group_app_info, 36);
        sViewsWithIds.put(R.id.tv_debug_floating_window, 37);
        sViewsWithIds.put(R.id.switch_debug_floating_window, 38);
        sViewsWithIds.put(R.id.group_debug_floating_window, 39);
        sViewsWithIds.put(R.id.group_navigation, 40);
        sViewsWithIds.put(R.id.tv_header_navigation, 41);
        sViewsWithIds.put(R.id.ll_ui_demo, 42);
        sViewsWithIds.put(R.id.tv_header_ui_demo, 43);
        sViewsWithIds.put(R.id.group_audio_video_switches, 44);
        sViewsWithIds.put(R.id.tv_cipc_env, 45);
        sViewsWithIds.put(R.id.ll_p2p_relay, 46);
        sViewsWithIds.put(R.id.forbid_p2p_switch, 47);
        sViewsWithIds.put(R.id.forbid_relay_switch, 48);
        sViewsWithIds.put(R.id.ll_relay_path, 49);
        sViewsWithIds.put(R.id.switch_mqtt_enable, 50);
        sViewsWithIds.put(R.id.switch_cipc_enable, 51);
        sViewsWithIds.put(R.id.switch_old_process_enable, 52);
        sViewsWithIds.put(R.id.ll_audio_algorithm, 53);
        sViewsWithIds.put(R.id.player_ns_switch, 54);
        sViewsWithIds.put(R.id.player_hs_switch, 55);
        sViewsWithIds.put(R.id.speaker_aec_switch, 56);
        sViewsWithIds.put(R.id.speaker_ns_switch, 57);
        sViewsWithIds.put(R.id.speaker_hs_switch, 58);
        sViewsWithIds.put(R.id.ll_switches, 59);
        sViewsWithIds.put(R.id.tv_switches, 60);
        sViewsWithIds.put(R.id.switch_canary_user, 61);
        sViewsWithIds.put(R.id.switch_edge_to_edge, 62);
    }
    // views
    private final android.widget.LinearLayout rootLayout6;

    /**
     * mapBindings walks the view tree under root once and returns an array indexed by slot, which
     * the private constructor then unpacks.
     */
    public ActivityTapoDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view at that slot has the matching type, so a layout change that puts
     * another widget type at a slot fails here with ClassCastException. The button slots are not
     * in field order: slot 7 becomes firstDebugButton, 6 becomes secondDebugButton, 5 becomes
     * thirdDebugButton, then 8 through 11 go in order.
     */
    private ActivityTapoDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[29]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[47]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[48]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[42]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[55]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[56]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[58]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[57]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[61]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[51]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[38]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[62]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[50]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[52]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag that marked each tag-located view (slots 1 to 13 here, slot 0 below),
        // leaving the tag free for other use.
        this.firstDebugButton.setTag(null);
        this.secondDebugButton.setTag(null);
        this.thirdDebugButton.setTag(null);
        this.fourthDebugButton.setTag(null);
        this.fifthDebugButton.setTag(null);
        this.sixthDebugButton.setTag(null);
        this.seventhDebugButton.setTag(null);
        this.longPressDebugButton.setTag(null);
        this.floatingActionButton.setTag(null);
        this.firstNavButton.setTag(null);
        this.secondNavButton.setTag(null);
        this.thirdNavButton.setTag(null);
        this.debugButtonsLayout.setTag(null);
        // Slot 0, the outermost LinearLayout, is kept but not exposed through any public field.
        this.rootLayout6 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout6.setTag(null);
        // Records this binding on the root view so that it can be found from the view later.
        setRootTag(root);
        // Must come last: it sets flag 0x4 and schedules a rebind, so the first executeBindings
        // applies both listeners to every bound view, and they are still null until the setters
        // are called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing it in. 0x4 lies in both masks that
     * executeBindings checks (0x6 and 0x5), so the next pass reapplies both listener groups. The
     * all-ones initial value of the field is overwritten by this call from the constructor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable set by id: 153 goes to setLongClickListener and 151 to setClickListener,
     * the same ids each setter passes to notifyPropertyChanged. Any other id returns false and
     * changes nothing, and a value of the wrong listener type throws ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (153 == variableId) {
            setLongClickListener((android.view.View.OnLongClickListener) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x1 is set, so the next pass touches longPressDebugButton alone: 0x1 & 0x5 is 0x1,
     * while 0x1 & 0x6 is 0.
     */
    @Override
    public void setLongClickListener(android.view.View.OnLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. Since 0x2 & 0x6 is 0x2, all twelve click targets are updated, while 0x2 & 0x5
     * is 0, so the long-press button is skipped.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 no observable is ever registered, so no change can arrive
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared inside one lock, so a setter that runs after this point
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // longClickListener
        android.view.View.OnLongClickListener longClickListener = this.longClickListener;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 0x6 is clickListener's bit plus the invalidate bit; every click target gets the
        // same instance, and null clears their handlers.
        if ((dirtyFlags & 0x6L) != 0) {

            this.firstDebugButton.setOnClickListener(clickListener);
            this.secondDebugButton.setOnClickListener(clickListener);
            this.thirdDebugButton.setOnClickListener(clickListener);
            this.fourthDebugButton.setOnClickListener(clickListener);
            this.fifthDebugButton.setOnClickListener(clickListener);
            this.sixthDebugButton.setOnClickListener(clickListener);
            this.seventhDebugButton.setOnClickListener(clickListener);
            this.floatingActionButton.setOnClickListener(clickListener);
            this.firstNavButton.setOnClickListener(clickListener);
            this.secondNavButton.setOnClickListener(clickListener);
            this.thirdNavButton.setOnClickListener(clickListener);
            this.debugButtonsLayout.setOnClickListener(clickListener);
        }
        // Mask 0x5 is longClickListener's bit plus the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {

            this.longPressDebugButton.setOnLongClickListener(longClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): longClickListener
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
