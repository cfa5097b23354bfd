/*
 * Finds the clean-setting views in an inflated tree and hands them to
 * LayoutRobotCleanSettingBinding. The static table sViewsWithIds gives each view id a slot from 1
 * to 70. The public constructor has mapBindings walk the root and fill a 71-entry array whose slot
 * 0 is the root ConstraintLayout. The private constructor then casts each slot into the
 * superclass's parameter order. No variables or observed fields exist, so each rebind runs an
 * executeBindings that only clears the single dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutRobotCleanSettingBindingImpl extends LayoutRobotCleanSettingBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to create for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes 1 to 70, each used once. Adding a view needs a
     * fresh slot here, a matching cast in the private constructor and a larger array size in the
     * public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is filled once, when the class is loaded, and is shared by every instance of
        // this binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_robot_clean_setting_times_title, 1);
        sViewsWithIds.put(R.id.layout_robot_clean_times, 2);
        sViewsWithIds.put(R.id.layout_robot_clean_times_1, 3);
        sViewsWithIds.put(R.id.iv_robot_clean_times_1, 4);
        sViewsWithIds.put(R.id.tv_robot_clean_times_1, 5);
        sViewsWithIds.put(R.id.layout_robot_clean_times_2, 6);
        sViewsWithIds.put(R.id.iv_robot_clean_times_2, 7);
        sViewsWithIds.put(R.id.tv_robot_clean_times_2, 8);
        sViewsWithIds.put(R.id.layout_robot_clean_times_3, 9);
        sViewsWithIds.put(R.id.iv_robot_clean_times_3, 10);
        sViewsWithIds.put(R.id.tv_robot_clean_times_3, 11);
        sViewsWithIds.put(R.id.seekbar_robot_clean_times, 12);
        sViewsWithIds.put(R.id.view_robot_clean_times_spot_1, 13);
        sViewsWithIds.put(R.id.view_robot_clean_times_spot_2, 14);
        sViewsWithIds.put(R.id.view_robot_clean_times_spot_3, 15);
        sViewsWithIds.put(R.id.iv_clean_times_min, 16);
        sViewsWithIds.put(R.id.iv_clean_times_max, 17);
        sViewsWithIds.put(R.id.view_robot_clean_times_cover, 18);
        sViewsWithIds.put(R.id.tv_robot_clean_times_setting_tips, 19);
        sViewsWithIds.put(R.id.tv_robot_clean_setting_sweep_level_title, 20);
        sViewsWithIds.put(R.id.layout_robot_sweep, 21);
        sViewsWithIds.put(R.id.layout_robot_sweep_level_1, 22);
        sViewsWithIds.put(R.id.iv_robot_sweep_level_1, 23);
        sViewsWithIds.put(R.id.tv_robot_sweep_level_1, 24);
        sViewsWithIds.put(R.id.layout_robot_sweep_level_2, 25);
        sViewsWithIds.put(R.id.iv_robot_sweep_level_2, 26);
        sViewsWithIds.put(R.id.tv_robot_sweep_level_2, 27);
        sViewsWithIds.put(R.id.layout_robot_sweep_level_3, 28);
        sViewsWithIds.put(R.id.iv_robot_sweep_level_3, 29);
        sViewsWithIds.put(R.id.tv_robot_sweep_level_3, 30);
        sViewsWithIds.put(R.id.layout_robot_sweep_level_4, 31);
        sViewsWithIds.put(R.id.iv_robot_sweep_level_4, 32);
        sViewsWithIds.put(R.id.tv_robot_sweep_level_4, 33);
        sViewsWithIds.put(R.id.layout_robot_sweep_level_5, 34);
        sViewsWithIds.put(R.id.iv_robot_sweep_level_5, 35);
        sViewsWithIds.put(R.id.tv_robot_sweep_level_5, 36);
        sViewsWithIds.put(R.id.seekbar_robot_sweep_level, 37);
        sViewsWithIds.put(R.id.view_robot_sweep_level_spot_1, 38);
        sViewsWithIds.put(R.id.view_robot_sweep_level_spot_2, 39);
        sViewsWithIds.put(R.id.view_robot_sweep_level_spot_3, 40);
        sViewsWithIds.put(R.id.view_robot_sweep_level_spot_4, 41);
        sViewsWithIds.put(R.id.view_robot_sweep_level_spot_5, 42);
        sViewsWithIds.put(R.id.iv_sweep_level_min, 43);
        sViewsWithIds.put(R.id.iv_sweep_level_max, 44);
        sViewsWithIds.put(R.id.tv_robot_sweep_setting_tips, 45);
        sViewsWithIds.put(R.id.group_robot_mop_config, 46);
        sViewsWithIds.put(R.id.tv_robot_clean_setting_mop_level_title, 47);
        sViewsWithIds.put(R.id.iv_mop_level_tips, 48);
        sViewsWithIds.put(R.id.layout_robot_mop, 49);
        sViewsWithIds.put(R.id.layout_robot_mop_level_1, 50);
        sViewsWithIds.put(R.id.iv_robot_mop_level_1, 51);
        sViewsWithIds.put(R.id.tv_robot_mop_level_1, 52);
        sViewsWithIds.put(R.id.layout_robot_mop_level_2, 53);
        sViewsWithIds.put(R.id.iv_robot_mop_level_2, 54);
        sViewsWithIds.put(R.id.tv_robot_mop_level_2, 55);
        sViewsWithIds.put(R.id.layout_robot_mop_level_3, 56);
        sViewsWithIds.put(R.id.iv_robot_mop_level_3, 57);
        sViewsWithIds.put(R.id.tv_robot_mop_level_3, 58);
        sViewsWithIds.put(R.id.layout_robot_mop_level_4, 59);
        sViewsWithIds.put(R.id.iv_robot_mop_level_4, 60);
        sViewsWithIds.put(R.id.tv_robot_mop_level_4, 61);
        sViewsWithIds.put(R.id.seekbar_robot_mop_level, 62);
        sViewsWithIds.put(R.id.view_robot_mop_level_spot_1, 63);
        sViewsWithIds.put(R.id.view_robot_mop_level_spot_2, 64);
        sViewsWithIds.put(R.id.view_robot_mop_level_spot_3, 65);
        sViewsWithIds.put(R.id.view_robot_mop_level_spot_4, 66);
        sViewsWithIds.put(R.id.iv_mop_level_min, 67);
        sViewsWithIds.put(R.id.iv_mop_level_max, 68);
        sViewsWithIds.put(R.id.view_robot_mop_cover, 69);
        sViewsWithIds.put(R.id.tv_robot_mop_setting_tips, 70);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size 71 is the 70 id slots plus slot 0 for the root. The filled array goes
     * straight to the private constructor, which holds no other state.
     */
    public LayoutRobotCleanSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks its slot from the table. For example, group_robot_mop_config maps to 46, so
     * the first view argument is bindings[46]. Then iv_clean_times_max maps to 17 and
     * iv_clean_times_min to 16, which is why those arguments follow in that order.
     */
    private LayoutRobotCleanSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 reserves no observable slots, so nothing is ever registered
        // that could call onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[12]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[62]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[37]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (android.widget.TextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.TextView) bindings[45]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
        );
        // The root is kept only in this private field. The superclass exposes the option views,
        // not the container itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried during inflation, since mapping is finished and the tag
        // is no longer needed.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so that DataBindingUtil.getBinding on
        // that view returns it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * 0x1 is the only bit this binding uses. mDirtyFlags is read and written only inside
     * synchronized(this), because rebind requests and executeBindings may run at different times.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until the next executeBindings resets the flags to 0.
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
     * Every id is reported as set even though nothing is stored, because this class has no
     * variable fields to receive a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields there is nothing to mark dirty, so it returns false and no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate. Resetting the flags is all it does, and after that
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
