/*
 * Keeps three option TextViews of a camera menu in step with three ObservableBoolean selection
 * flags. For each option, a true flag gives camera_live_menu_selected text and one start drawable,
 * while false gives white text and another drawable. Setters register an observable in a slot, set
 * its dirty bit and request a rebind, and changes from a registered observable return through
 * onFieldChange into the same bit. executeBindings swaps out the bits under the lock and updates
 * only the options whose own bit or the invalidate-all bit is set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.kasa_android.R;

public class LayoutCameraMenuInfraredBindingImpl extends LayoutCameraMenuInfraredBinding {

    /**
     * Both null, so mapBindings handles no included layouts or id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    public LayoutCameraMenuInfraredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views: bindings[0] is the root layout, and 1 to 3 are the first, second and third
        // options, passed to the superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCameraMenuInfraredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, but their order differs from the view order: first is slot 0,
        // third is slot 1 and second is slot 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags only served mapBindings in finding these views, and clearing them leaves the
        // views untagged.
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // First full bind. With no variable set, every option renders unselected, with white text
        // and its unselected drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside each of the masks 0x9, 0xc and 0xa, so all three options are
                // rebuilt.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 65, 92 and 74 are the ids each setter reports to notifyPropertyChanged. Returning false
        // means the id matches none of these.
        if (65 == variableId) {
            setFirstOptionSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (92 == variableId) {
            setThirdOptionSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else if (74 == variableId) {
            setSecondOptionSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstOptionSelected(androidx.databinding.ObservableBoolean FirstOptionSelected) {
        // The first option owns slot 0 and bit 0x1. The slot, the bit and the case in
        // onFieldChange must stay paired.
        updateRegistration(0, FirstOptionSelected);
        this.firstOptionSelected = FirstOptionSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setThirdOptionSelected(androidx.databinding.ObservableBoolean ThirdOptionSelected) {
        // The third option uses slot 1 and bit 0x2, not slot 2. Swapping these with the second
        // option would recolor the wrong view.
        updateRegistration(1, ThirdOptionSelected);
        this.thirdOptionSelected = ThirdOptionSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setSecondOptionSelected(androidx.databinding.ObservableBoolean SecondOptionSelected) {
        // The second option uses slot 2 and bit 0x4, which executeBindings tests with mask 0xc.
        updateRegistration(2, SecondOptionSelected);
        this.secondOptionSelected = SecondOptionSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot, not by view order: case 1 is the third option and case 2 the second.
        // Example: secondOptionSelected.set(true) reaches case 2, onSecondOptionSelectedChanged
        // sets 0x4, and the next executeBindings runs only the 0xc block, updating secondOption
        // alone.
        switch (localFieldId) {
            case 0 :
                return onFirstOptionSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onThirdOptionSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondOptionSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFirstOptionSelectedChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // fieldId 0 is the whole-value change from ObservableBoolean.set. Returning true tells the
        // base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdOptionSelectedChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondOptionSelectedChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change during this pass sets a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean firstOptionSelected = this.firstOptionSelected;
        androidx.databinding.ObservableBoolean thirdOptionSelected = this.thirdOptionSelected;
        androidx.databinding.ObservableBoolean secondOptionSelected = this.secondOptionSelected;

        // Fallbacks when an observable is null: the option is treated as unselected, and its
        // drawable and color are still computed.
        boolean firstOptionSelectedGet = false;
        int firstOptionAndroidColorWhiteFirstOptionAndroidColorCameraLiveMenuSelected = 0;
        android.graphics.drawable.Drawable firstOptionSelectedFirstOptionGetContextGetDrawableR_drawable_camera_mode_1FirstOptionGetContextGetDrawableR_drawable_camera_mode_1_selected = null;
        boolean thirdOptionSelectedGet = false;
        int thirdOptionAndroidColorWhiteThirdOptionAndroidColorCameraLiveMenuSelected = 0;
        android.graphics.drawable.Drawable thirdOptionSelectedThirdOptionGetContextGetDrawableR_drawable_camera_mode_3ThirdOptionGetContextGetDrawableR_drawable_camera_mode_3_selected = null;
        boolean secondOptionSelectedGet = false;
        android.graphics.drawable.Drawable secondOptionSelectedSecondOptionGetContextGetDrawableR_drawable_camera_mode_2SecondOptionGetContextGetDrawableR_drawable_camera_mode_2_selected = null;
        int secondOptionAndroidColorWhiteSecondOptionAndroidColorCameraLiveMenuSelected = 0;

        // Mask 0x9 means the first option (0x1) changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {



                if (firstOptionSelected != null) {
                    // read firstOptionSelected.get()
                    firstOptionSelectedGet = firstOptionSelected.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(firstOptionSelectedGet) {
                        dirtyFlags |= 0x2020L;
                }
                else {
                        dirtyFlags |= 0x1010L;
                }
            }


                // read firstOptionSelected.get() ? selected icon : default icon
                firstOptionSelectedFirstOptionGetContextGetDrawableR_drawable_camera_mode_1FirstOptionGetContextGetDrawableR_drawable_camera_mode_1_selected = AppCompatResources.getDrawable(firstOption.getContext(), ((firstOptionSelectedGet) ? 2131235184 : 2131235183));

                // The color comes from the same flag as the drawable, so icon and text always
                // agree.
                if (firstOptionSelectedGet) {


                    firstOptionAndroidColorWhiteFirstOptionAndroidColorCameraLiveMenuSelected = getColorFromResource(firstOption, R.color.camera_live_menu_selected);
                }
                else {

                    firstOptionAndroidColorWhiteFirstOptionAndroidColorCameraLiveMenuSelected = getColorFromResource(firstOption, R.color.white);
                }
        }
        // Mask 0xc means the second option (0x4) changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {



                if (secondOptionSelected != null) {
                    // read secondOptionSelected.get()
                    secondOptionSelectedGet = secondOptionSelected.get();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(secondOptionSelectedGet) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
            }


                // read secondOptionSelected.get() ? selected icon : default icon
                secondOptionSelectedSecondOptionGetContextGetDrawableR_drawable_camera_mode_2SecondOptionGetContextGetDrawableR_drawable_camera_mode_2_selected = AppCompatResources.getDrawable(secondOption.getContext(), ((secondOptionSelectedGet) ? 2131235188 : 2131235187));

                if (secondOptionSelectedGet) {


                    secondOptionAndroidColorWhiteSecondOptionAndroidColorCameraLiveMenuSelected = getColorFromResource(secondOption, R.color.camera_live_menu_selected);
                }
                else {

                    secondOptionAndroidColorWhiteSecondOptionAndroidColorCameraLiveMenuSelected = getColorFromResource(secondOption, R.color.white);
                }
        }
        // Mask 0xa means the third option (0x2) changed or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {



                if (thirdOptionSelected != null) {
                    // read thirdOptionSelected.get()
                    thirdOptionSelectedGet = thirdOptionSelected.get();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(thirdOptionSelectedGet) {
                        dirtyFlags |= 0x8800L;
                }
                else {
                        dirtyFlags |= 0x4400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                    // read thirdOptionSelected.get() ? @color/camera_live_menu_selected : @color/white
                    thirdOptionAndroidColorWhiteThirdOptionAndroidColorCameraLiveMenuSelected = ((thirdOptionSelectedGet) ? (getColorFromResource(thirdOption, R.color.camera_live_menu_selected)) : (getColorFromResource(thirdOption, R.color.white)));

                    // read thirdOptionSelected.get() ? selected icon : default icon
                    thirdOptionSelectedThirdOptionGetContextGetDrawableR_drawable_camera_mode_3ThirdOptionGetContextGetDrawableR_drawable_camera_mode_3_selected = AppCompatResources.getDrawable(thirdOption.getContext(), ((thirdOptionSelectedGet) ? 2131235190 : 2131235189));
            }
        }
        // Each option is written under the same mask that computed its values, so an unchanged
        // option keeps its drawable and color.
        if ((dirtyFlags & 0x9L) != 0) {

            // setDrawableStart places the drawable on the start side of the option text.
            TextViewBindingAdapter.setDrawableStart(this.firstOption, firstOptionSelectedFirstOptionGetContextGetDrawableR_drawable_camera_mode_1FirstOptionGetContextGetDrawableR_drawable_camera_mode_1_selected);
            this.firstOption.setTextColor(firstOptionAndroidColorWhiteFirstOptionAndroidColorCameraLiveMenuSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.secondOption, secondOptionSelectedSecondOptionGetContextGetDrawableR_drawable_camera_mode_2SecondOptionGetContextGetDrawableR_drawable_camera_mode_2_selected);
            this.secondOption.setTextColor(secondOptionAndroidColorWhiteSecondOptionAndroidColorCameraLiveMenuSelected);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.thirdOption, thirdOptionSelectedThirdOptionGetContextGetDrawableR_drawable_camera_mode_3ThirdOptionGetContextGetDrawableR_drawable_camera_mode_3_selected);
            this.thirdOption.setTextColor(thirdOptionAndroidColorWhiteThirdOptionAndroidColorCameraLiveMenuSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstOptionSelected
        flag 1 (0x2L): thirdOptionSelected
        flag 2 (0x4L): secondOptionSelected
        flag 3 (0x8L): invalidate all
    */
}
