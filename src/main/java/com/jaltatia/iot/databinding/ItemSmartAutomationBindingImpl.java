/*
 * Fills an automation row from SmartInfo and the view model with the same bit scheme as the
 * shortcut card: 0x1 for a new SmartInfo, 0x2 for a new view model, 0x4 for invalidation. Icon,
 * title and arrow depend on SmartInfo alone and are refreshed under mask 0x5. The subtitle's
 * visibility needs the SmartInfo id and the view model and is refreshed under 0x7. The switch,
 * description, divider and guideline are exposed but not written here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.view.smart.utils.SmartAvatarBinder;
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;

public class ItemSmartAutomationBindingImpl extends ItemSmartAutomationBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {

        INCLUDES = null;

        sViewsWithIds = new SparseIntArray();

        // Views without bound data take slots 5 to 8; slots 0 to 4 are the root, icon, arrow,
        // title and subtitle.
        sViewsWithIds.put(R.id.tv_automation_description, 5);

        sViewsWithIds.put(R.id.switch_automation, 6);

        sViewsWithIds.put(R.id.divider, 7);

        sViewsWithIds.put(R.id.guideline, 8);

    }


    public ItemSmartAutomationBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Nine slots for indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));

    }


    private ItemSmartAutomationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 0 becomes clRoot, so the root is a typed field and its tag is cleared with the
        // others.
        super(bindingComponent, root, 0

                , (android.view.View) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[8], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.SwitchCompat) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]

                );

        this.ivSmartIcon.setTag(null);

        this.ivArrow.setTag(null);

        this.clRoot.setTag(null);

        this.tvTitle.setTag(null);

        this.tvSubtitle.setTag(null);


        setRootTag(root);

        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x4 passes both masks, so the first pass sets every bound view.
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


        // 187 and 3 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false.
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

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(187);

        super.requestRebind();

    }

    @Override

    public void setViewModel(LormeLorViewModel ViewModel) {

        this.mViewModel = ViewModel;

        synchronized(this) {

            // 0x2 fails mask 0x5, so a new view model only recomputes the subtitle and leaves
            // icon, title and arrow as they are.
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

        synchronized (this) {

            // Snapshot and clear under the lock, so any bit set during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        java.lang.String smartInfoName = null;
        LormeLorViewModel viewModel = mViewModel;
        java.lang.String smartInfoId = null;
        SmartInfo smartInfo = mSmartInfo;
        boolean viewModelIsNewSmart = false;
        boolean smartInfoHasLocalEdgeThingName = false;
        int vmNewSmartTextViewInt = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // The arrow flag and the name are recomputed only on a SmartInfo change or an
            // invalidation. On a view-model-only pass they keep their defaults, which are never
            // written because the writing block has the same guard.
            if ((dirtyFlags & 0x5L) != 0) {

                smartInfoHasLocalEdgeThingName = SmartDialogHelper.hasLocalEdgeThingName(smartInfo);

                if (smartInfo != null) {
                    smartInfoName = smartInfo.getName();
                }
            }

                // The id is read on every pass that runs, because isNewSmart needs it even when
                // only the view model changed.
                if (smartInfo != null) {
                    smartInfoId = smartInfo.getId();
                }


                if (viewModel != null) {
                    // A null SmartInfo passes a null id here; a null view model leaves the flag
                    // false.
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

                vmNewSmartTextViewInt = ((viewModelIsNewSmart) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            SmartAvatarBinder.setAvatar(this.ivSmartIcon, smartInfo);
            // The arrow follows hasLocalEdgeThingName, which is computed above even for a null
            // SmartInfo.
            BindingAdaptersKt.setVisibleOrGone(this.ivArrow, smartInfoHasLocalEdgeThingName);
            TextViewBindingAdapter.setText(this.tvTitle, smartInfoName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isNewSmart returns true, so VISIBLE is applied; false, or no view model,
            // gives GONE.
            this.tvSubtitle.setVisibility(vmNewSmartTextViewInt);
        }
    }

}
