/*
 * Fills the shortcut card from its two variables using a bit set of pending changes: 0x1 marks a
 * new SmartInfo, 0x2 a new view model and 0x4 a full invalidation. Setters OR in their bit and
 * request a rebind. executeBindings later takes and clears the bits under the object lock and
 * updates only the views whose inputs changed. Avatar and name depend on SmartInfo alone (mask
 * 0x5). The title's visibility depends on both the SmartInfo id and the view model (mask 0x7).
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;

public class ItemBrileNiaBindingImpl extends ItemBrileNiaBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    static {

        INCLUDES = null;

        // Maps the ids of views that get no bound values to their slots in the bindings array.
        // Slots 0 to 3 are absent here and hold the card root, icon, name and title, which receive
        // data.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.layout_shortcut_item, 4);

        sViewsWithIds.put(R.id.tv_shortcut_available, 5);

        sViewsWithIds.put(R.id.view_cover_shortcut_loading, 6);

        sViewsWithIds.put(R.id.iv_shortcut_more, 7);

        sViewsWithIds.put(R.id.btn_shortcut_more, 8);

        sViewsWithIds.put(R.id.iv_shortcut_running, 9);

        sViewsWithIds.put(R.id.iv_shortcut_done, 10);

        sViewsWithIds.put(R.id.guideline, 11);

    }


    public ItemBrileNiaBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Collects the layout's views into a 12-slot array, indexes 0 to 11, then delegates to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, sViewsWithIds));

    }


    private ItemBrileNiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot numbers and casts must agree with the id table; for example btnMore comes from slot
        // 8, which the table gives to R.id.btn_shortcut_more.
        super(bindingComponent, root, 0

                , (android.view.View) bindings[8], (androidx.cardview.widget.CardView) bindings[0], (androidx.constraintlayout.widget.Guideline) bindings[11], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2], (android.view.View) bindings[6]

                );

        // Clears the tags that marked the four data-bound views in the layout.
        this.cardRoot.setTag(null);

        this.ivShortcutIcon.setTag(null);

        this.tvShortcutTitle.setTag(null);

        this.tvShortcutName.setTag(null);


        setRootTag(root);

        // Schedules the first pass so the views reflect the variables even if none has been set
        // yet.
        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs. 0x4 alone passes both masks, so every bound view is
            // refreshed and earlier bits need not be kept.
            mDirtyFlags = 0x4L;

        }

        requestRebind();

    }


    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }


    @Override

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;


        // Routes the numeric id to the typed setter. An unmatched id returns false; a value of the
        // wrong type fails at the cast.
        if (187 == variableId) {

            setSmartInfo((SmartInfo) variable);

        }

        else if (3 == variableId) {

            setViewModel((LormeLorViewModel) variable);

        }

        else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override

    public void setSmartInfo(SmartInfo SmartInfo) {

        this.mSmartInfo = SmartInfo;

        synchronized(this) {

            // 0x1 passes both masks, so a new SmartInfo refreshes the avatar, the name and the
            // title visibility.
            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(187);

        super.requestRebind();

    }

    @Override

    public void setViewModel(LormeLorViewModel ViewModel) {

        this.mViewModel = ViewModel;

        synchronized(this) {

            // 0x2 passes only mask 0x7, because 0x2 & 0x5 is 0. A new view model therefore
            // refreshes the title visibility but leaves avatar and name untouched.
            mDirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(3);

        super.requestRebind();

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        // Snapshot and clear share the setters' lock, so a setter running during the pass adds its
        // bit for the next pass instead of losing it.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        java.lang.String smartInfoId = null;
        java.lang.String smartInfoName = null;
        boolean viewModelIsNewSmart = false;
        com.jaltatia.iot.cloud.bean.smart.common.SmartInfo smartInfo = mSmartInfo;
        int vmNewSmartTextViewInt = 0;
        com.jaltatia.iot.viewmodel.smart.LormeLorViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no SmartInfo the id stays null and is still passed to isNewSmart below.
                if (smartInfo != null) {
                    // read smartInfo.getId()
                    smartInfoId = smartInfo.getId();
                }


                // Without a view model the flag stays false, so the title ends up GONE.
                if (viewModel != null) {
                    // read viewModel.isNewSmart(smartInfoId)
                    viewModelIsNewSmart = viewModel.isNewSmart(smartInfoId);
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsNewSmart) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModelIsNewSmart ? View.VISIBLE : View.GONE
                vmNewSmartTextViewInt = ((viewModelIsNewSmart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The name is read only on a SmartInfo change or an invalidation. Otherwise it stays null
        // but is never written, because the setter block below has the same guard.
        if ((dirtyFlags & 0x5L) != 0) {


                if (smartInfo != null) {
                    // read smartInfo.getName()
                    smartInfoName = smartInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar binder receives the SmartInfo object itself, which may be null.
            com.jaltatia.iot.view.smart.utils.SmartAvatarBinder.setAvatar(this.ivShortcutIcon, smartInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShortcutName, smartInfoName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isNewSmart returns true, so VISIBLE is applied; false, or a missing view
            // model, gives GONE.
            this.tvShortcutTitle.setVisibility(vmNewSmartTextViewInt);
        }
    }

}
