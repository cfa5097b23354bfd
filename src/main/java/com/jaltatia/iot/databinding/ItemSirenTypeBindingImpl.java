/*
 * Fills a siren type row from its SirenTypeItem. The title shows the item's type name after
 * AlarmTypeAdapter.translate, and the icon's invisibility follows the inverse of the selected
 * state. Bit 0x1 marks a new item and 0x2 a full invalidation. Both fall in mask 0x3, so every
 * pass refreshes both views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import siren.SirenTypeItem;

public class ItemSirenTypeBindingImpl extends ItemSirenTypeBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    static {

        INCLUDES = null;

        sViewsWithIds = new SparseIntArray();

        // The play frame, play image and animation are found by id, at slots 3 to 5; slots 1 and
        // 2, the icon and the title, receive data.
        sViewsWithIds.put(R.id.fl_play, 3);

        sViewsWithIds.put(R.id.iv_play, 4);

        sViewsWithIds.put(R.id.lav_play_anim, 5);

    }


    public ItemSirenTypeBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Six slots for indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));

    }


    private ItemSirenTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 1 becomes ivIcon and slot 2 becomes tvTitle, the bound views whose tags are cleared
        // below.
        super(bindingComponent, root, 0

                , (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[4], (com.airbnb.lottie.LottieAnimationView) bindings[5], (android.widget.TextView) bindings[2]

                );

        this.ivIcon.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.tvTitle.setTag(null);


        setRootTag(root);

        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x2 passes mask 0x3, so the constructor's call fills the title and the icon on the
            // first pass.
            mDirtyFlags = 0x2L;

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


        // 113 is the only accepted id and is the same id setSirenType passes to
        // notifyPropertyChanged.
        if (113 == variableId) {

            setSirenType((SirenTypeItem) variable);

        }

        else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override

    public void setSirenType(SirenTypeItem sirenType) {

        this.mSirenType = sirenType;

        synchronized(this) {

            // Pairs with the lock in executeBindings, so the bit survives a pass that is clearing
            // the flags at the same moment.
            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(113);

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

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        java.lang.String javaLangStringSirenTypeGetTypeName = null;
        boolean sirenTypeSelected = false;
        boolean sirenTypeSelectedInverse = false;
        siren.SirenTypeItem sirenType = mSirenType;

        // Both possible bits fall in 0x3, so this block and the setter block below always run
        // together.
        if ((dirtyFlags & 0x3L) != 0) {


                // With no item, the name stays null and selected stays false.
                if (sirenType != null) {
                    // read sirenType.getTypeName()
                    javaLangStringSirenTypeGetTypeName = sirenType.getTypeName();
                    // read sirenType.isSelected()
                    sirenTypeSelected = sirenType.isSelected();
                }
                // translate runs on every pass, and receives a null name when there is no item.
                javaLangStringSirenTypeGetTypeName = com.jaltatia.iot.devices.iothub.adapter.AlarmTypeAdapter.translate(javaLangStringSirenTypeGetTypeName);
                // read !sirenType.isSelected()
                sirenTypeSelectedInverse = !sirenTypeSelected;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a selected item passes false; an unselected or missing item passes true.
            app.ui.ViewStateHelper.setInvisible(this.ivIcon, sirenTypeSelectedInverse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringSirenTypeGetTypeName);
        }
    }

}
