/*
 * Binds four LiveData holders to a layout. The first is a link result: it picks a status drawable
 * and shows either the linked or the unlinked pair of views. The other three are an icon drawable,
 * a title string and a description string. Each setter registers an observer in its own slot, sets
 * its dirty bit and requests a rebind; later value changes arrive through onFieldChange, which
 * sets the same bit. executeBindings snapshots and clears the mask under the lock, then re-reads
 * and rebinds only the holders whose bit, or the full-refresh bit 0x10, is set.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult;

import app.bindings.BindingAdapters;

public class ActivityAlexaBindBindingImpl extends ActivityAlexaBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is found by id alone; all nine slots of the mapBindings array come from
        // binding tags, so both lookup tables stay null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    // true: BR._all is dirty
    private long mDirtyFlags = -1L;

    public ActivityAlexaBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAlexaBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3, matching the slot numbers used by the setters and
        // by onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Once the array is built the binding tags are not needed, so each view's tag is cleared.
        this.unlinkedHintView.setTag(null);
        this.linkedHintView.setTag(null);
        this.statusImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is filled from slot 2, while statusImage comes from slot 1.
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.unlinkedNoteView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.linkedNoteView.setTag(null);
        setRootTag(root);
        // Starting with only the full-refresh bit 0x10, which overlaps every mask tested in
        // executeBindings, makes the first pass bind all views even before any holder is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // The numeric variable id selects the setter. Any id other than 124, 4, 123 or 122 returns
        // false, and a value of the wrong type fails its cast with ClassCastException.
        if (124 == variableId) {
            setLinkingInfo((MutableLiveData<LinkingInfoResult>) variable);
        }
        else if (4 == variableId) {
            setIconDrawable((MutableLiveData<Drawable>) variable);
        }
        else if (123 == variableId) {
            setDescriptionText((MutableLiveData<String>) variable);
        }
        else if (122 == variableId) {
            setNameText((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinkingInfo(@Nullable MutableLiveData<LinkingInfoResult> LinkingInfo) {
        // Registering first ties slot 0 to the new holder, so later changes to its value reach
        // onFieldChange with local id 0 and set bit 0x1 again.
        updateLiveDataRegistration(0, LinkingInfo);
        this.mLinkingInfo = LinkingInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIconDrawable(@Nullable MutableLiveData<Drawable> IconDrawable) {
        // The other setters repeat the same pattern with their own slot and bit: icon uses slot 1
        // and 0x2, description slot 2 and 0x4, name slot 3 and 0x8. The masks in executeBindings
        // depend on these bits.
        updateLiveDataRegistration(1, IconDrawable);
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDescriptionText(@Nullable MutableLiveData<String> DescriptionText) {
        updateLiveDataRegistration(2, DescriptionText);
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setNameText(@Nullable MutableLiveData<String> NameText) {
        updateLiveDataRegistration(3, NameText);
        this.mNameText = NameText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number given to updateLiveDataRegistration, so each case
        // must name the handler for the holder registered in that slot; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onLinkingInfoChanged((MutableLiveData<LinkingInfoResult>) object, fieldId);
            case 1 :
                return onIconDrawableChanged((MutableLiveData<Drawable>) object, fieldId);
            case 2 :
                return onDescriptionChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLinkingInfoChanged(MutableLiveData<LinkingInfoResult> LinkingInfo, int fieldId) {
        // Only a change reported with fieldId 0 sets the bit and returns true to ask for a rebind;
        // any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconDrawableChanged(MutableLiveData<Drawable> IconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(MutableLiveData<String> DescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask in one locked step means a change arriving during the
            // pass sets a fresh bit for a later pass instead of being cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult> linkingInfo = mLinkingInfo;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> iconDrawable = mIconDrawable;
        androidx.lifecycle.LiveData<java.lang.String> descriptionText = mDescriptionText;
        androidx.lifecycle.LiveData<java.lang.String> nameText = mNameText;
        com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult linkingInfoGetValue = null;
        java.lang.String descriptionTextGetValue = null;
        java.lang.String nameTextGetValue = null;
        boolean linkingInfoLinkStatus = false;
        boolean linkingInfoNotLinked = false;
        android.graphics.drawable.Drawable statusImageAndroidDrawableIcAccountLinkedStatusImageAndroidDrawableIcAccountUnlinked = null;
        android.graphics.drawable.Drawable iconDrawableGetValue = null;

        // The mask 0x11 is the link bit 0x1 or the full-refresh bit 0x10, and either one forces
        // the link result to be re-read.
        if ((dirtyFlags & 0x11L) != 0) {



                // A null holder or a null value leaves the status false. For example,
                // setLinkingInfo(null) yields status false and notLinked true, so the unlinked
                // pair gets true from setVisible and the linked pair false. The status drawable is
                // loaded through AppCompatResources with statusImage's context, as
                // ic_account_linked or ic_account_unlinked.
                if (linkingInfo != null) {
                    // read linkingInfo.getValue()
                    linkingInfoGetValue = linkingInfo.getValue();
                }


                if (linkingInfoGetValue != null) {
                    // read linkingInfo.getValue().getLinkStatus()
                    linkingInfoLinkStatus = linkingInfoGetValue.getLinkStatus();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(linkingInfoLinkStatus) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read linkingInfo.getValue().getLinkStatus() ? @drawable/ic_account_linked : @drawable/ic_account_unlinked
            statusImageAndroidDrawableIcAccountLinkedStatusImageAndroidDrawableIcAccountUnlinked = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusImage.getContext(), linkingInfoLinkStatus ? R.drawable.ic_account_linked : R.drawable.ic_account_unlinked);
            // read !linkingInfo.getValue().getLinkStatus()
            linkingInfoNotLinked = !linkingInfoLinkStatus;
        }
        // The icon, description and name holders are each read only when their own bit or 0x10 is
        // set; a null holder leaves the value null.
        if ((dirtyFlags & 0x12L) != 0) {



                if (iconDrawable != null) {
                    // read iconDrawable.getValue()
                    iconDrawableGetValue = iconDrawable.getValue();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (descriptionText != null) {
                    // read descriptionText.getValue()
                    descriptionTextGetValue = descriptionText.getValue();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (nameText != null) {
                    // read nameText.getValue()
                    nameTextGetValue = nameText.getValue();
                }
        }
        // Visibility is driven by two opposite booleans computed in the same block, so on each
        // pass exactly one of the linked and unlinked view pairs is passed true.
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setVisible(this.unlinkedHintView, linkingInfoNotLinked);
            BindingAdapters.setVisible(this.linkedHintView, linkingInfoLinkStatus);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusImageAndroidDrawableIcAccountLinkedStatusImageAndroidDrawableIcAccountUnlinked);
            BindingAdapters.setVisible(this.unlinkedNoteView, linkingInfoNotLinked);
            BindingAdapters.setVisible(this.linkedNoteView, linkingInfoLinkStatus);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null holder or value sends a null drawable to the image view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, iconDrawableGetValue);
        }
        // The title view follows the name bit 0x8 and the description view follows the description
        // bit 0x4; the masks 0x18 and 0x14 both also include the full-refresh bit.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, nameTextGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): linkingInfo
        flag 1 (0x2L): iconDrawable
        flag 2 (0x4L): descriptionText
        flag 3 (0x8L): nameText
        flag 4 (0x10L): null
        flag 5 (0x20L): linkingInfo.getValue().getLinkStatus() ? @drawable/ic_account_linked : @drawable/ic_account_unlinked
        flag 6 (0x40L): linkingInfo.getValue().getLinkStatus() ? @drawable/ic_account_linked : @drawable/ic_account_unlinked
    flag mapping end*/
}
