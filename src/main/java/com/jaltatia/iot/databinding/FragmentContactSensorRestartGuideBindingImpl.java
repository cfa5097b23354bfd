/*
 * Maps the contact sensor restart guide's views into the superclass fields: two watch buttons, a
 * close image, a title, two PAG animation views and two texts. It also keeps the two step frame
 * layouts privately. It declares no variables and observes nothing, so a binding pass only clears
 * the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentContactSensorRestartGuideBindingImpl extends FragmentContactSensorRestartGuideBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses the same ids and slots as the battery replacement guide: slots 3 to 10 by id, and slots
     * 1 and 2 from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_watch_remove_cover, 3);
        sViewsWithIds.put(R.id.btn_watch_replace_battery, 4);
        sViewsWithIds.put(R.id.img_close, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.pag_remove_cover_1, 7);
        sViewsWithIds.put(R.id.pag_remove_cover_2, 8);
        sViewsWithIds.put(R.id.tv_remove_battery, 9);
        sViewsWithIds.put(R.id.tv_insert_battery_back, 10);
    }
    // views
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Slot 1, held here because the superclass does not expose it.
     */
    private final android.widget.FrameLayout layoutFirst;
    private final android.widget.FrameLayout layoutSecond;

    private long dirtyFlags = -1;

    public FragmentContactSensorRestartGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots must cover the highest index used, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentContactSensorRestartGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass parameter order, so slot 10 is passed before slot 9 and slot
        // 6 comes last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (org.libpag.PAGView) bindings[7]
            , (org.libpag.PAGView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // The step containers are cast from slots 1 and 2 and have their binding tags cleared.
        this.layoutFirst = (android.widget.FrameLayout) bindings[1];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (android.widget.FrameLayout) bindings[2];
        this.layoutSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it exists so that a full invalidation counts as pending
                // work.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, this pass does nothing beyond resetting the flags.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
