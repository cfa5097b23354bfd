/*
 * Binds a volume value to three text labels inside a scrolling layout. setVolume, or setVariable
 * with id 229, stores the value, marks it dirty and requests a rebind. executeBindings then hands
 * that value, together with each label, to ViewStateHelper.setTextColorByTag. A long bit mask
 * records the pending work: bit 0x1 means the volume changed and 0x2 means a full refresh. The
 * mask is read and cleared only while holding the object's lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewStateHelper;

import com.jaltatia.kasa_android.R;

public class ActivityAlarmVolumeSettingsBindingImpl extends ActivityAlarmVolumeSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no binding expression, so mapBindings finds them by id and puts
        // them in slots 5 to 7 of the eight-slot array; slots 0 to 4 come from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sensitivity_hints, 5);
        sViewsWithIds.put(R.id.seekbar_volume, 6);
        sViewsWithIds.put(R.id.rv_ringtone_types, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    // true: BR._all is dirty
    private long mDirtyFlags = -1L;

    public ActivityAlarmVolumeSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmVolumeSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Each tagged view is cast from its slot and its binding tag is cleared, because the tag
        // is no longer needed once the array is built.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Here the binding tag is replaced with the literal strings "0", "30" and "60", so each of
        // the three labels reaches the helper carrying a different tag.
        this.mboundView2.setTag("0");
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag("30");
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag("60");
        setRootTag(root);
        // This sets the full-refresh bit 0x2, so the first executeBindings pass colors all three
        // labels even if setVolume is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 229 is accepted, and a value that is not an Integer fails the cast with
        // ClassCastException; any other id leaves everything unchanged and returns false.
        if (229 == variableId) {
            setVolume((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVolume(@Nullable Integer Volume) {
        this.mVolumeValue = Volume;
        synchronized(this) {
            // Bit 0x1 alone passes the 0x3 test in executeBindings. For example, setVolume(30)
            // leaves dirtyFlags at 0x1, 0x1 & 0x3 is nonzero, and all three labels are refreshed
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(229);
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
            // Copying and zeroing the mask in one locked step means a setVolume arriving during
            // the pass sets a fresh bit for a later pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The volume is read outside the lock, and a null value is passed to the helper as is.
        java.lang.Integer volume = this.mVolumeValue;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewStateHelper.setTextColorByTag(this.mboundView2, volume);
            ViewStateHelper.setTextColorByTag(this.mboundView3, volume);
            ViewStateHelper.setTextColorByTag(this.mboundView4, volume);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Volume
        flag 1 (0x2L): null
    flag mapping end*/
}
