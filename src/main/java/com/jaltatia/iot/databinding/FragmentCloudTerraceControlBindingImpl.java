/*
 * Drives a cloud terrace control panel from a view model and a visibility flag. Four LiveData
 * fields of the view model (controlLocked, loading, leftActive and rightActive) are observed in
 * slots 0 to 3, and a change in slot n sets dirty bit 1<<n, while setViewModel sets 0x10,
 * setPanelVisible 0x20 and invalidateAll 0x40. executeBindings snapshots and clears these bits,
 * reads only the values whose bits are set, and pushes each result to the views that depend on it.
 * A null view model, LiveData or value counts as false.
 */
package com.jaltatia.iot.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.CloudTerraceControlPanel;

import app.bindings.BindingAdapters;

public class FragmentCloudTerraceControlBindingImpl extends FragmentCloudTerraceControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 are found by id; slots 0 to 7 are located by their binding tags.
        sViewsWithIds.put(R.id.cloud_terrace_control_area, 8);
        sViewsWithIds.put(R.id.sensitivity_setting, 9);
        sViewsWithIds.put(R.id.panel, 10);
    }
    // views
    private final ConstraintLayout mboundView9;
    private final TextView mboundView2;
    private final TextView mboundView6;

    public FragmentCloudTerraceControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCloudTerraceControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local slots, one for each observed LiveData field.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (CameraLoadingView) bindings[7]
            , (ImageView) bindings[5]
            , (CloudTerraceControlPanel) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            );
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.loadingView.setTag(null);
        this.topImage.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[0];
        this.mboundView9.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.settingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full-rebind bit; every mask tested in executeBindings includes
                // it, so all views are refreshed.
                mDirtyFlags = 0x40L;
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
        // 27 and 49 are the ids the two setters pass to notifyPropertyChanged; other ids are
        // rejected with false.
        if (27 == variableId) {
            setViewModel((CloudTerraceControlViewModel) variable);
        }
        else if (49 == variableId) {
            setPanelVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CloudTerraceControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPanelVisible(Boolean PanelVisible) {
        this.mPanelVisible = PanelVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0
        // controlLocked, 1 loading, 2 leftActive, 3 rightActive.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onThirdLiveDataChanged((MutableLiveData) object, fieldId);
            case 3 :
                return onFourthLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(MutableLiveData FirstLiveData, int fieldId) {
        // A LiveData observer reports a new value with fieldId 0; this sets the slot's bit so the
        // next executeBindings reads that value again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(MutableLiveData SecondLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdLiveDataChanged(MutableLiveData ThirdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthLiveDataChanged(MutableLiveData FourthLiveData, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudTerraceControlViewModel viewModel = mViewModel;
        Boolean panelVisible = mPanelVisible;
        boolean controlsClickable;
        boolean loading;
        boolean leftActive;
        boolean rightActive;
        Drawable leftDrawable;
        Drawable rightDrawable;

        // 0x5f covers the four LiveData bits, the view-model bit 0x10 and the full-rebind bit
        // 0x40; only a lone panel-flag change (0x20) skips this whole block.
        if ((dirtyFlags & 0x5fL) != 0) {
            // 0x51 is a controlLocked change (0x1), a new view model or a full rebind.
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData viewModelControlLocked = null;
                if (viewModel != null) {
                    viewModelControlLocked = viewModel.controlLocked;
                }
                // Registration follows the current view model, so replacing it moves the observer
                // to the new LiveData, and a null view model unregisters the slot.
                updateLiveDataRegistration(0, viewModelControlLocked);
                // the arrows only take clicks while the control is not locked
                controlsClickable = !ViewDataBinding.safeUnbox(viewModelControlLocked != null ? (Boolean) viewModelControlLocked.getValue() : null);
            } else {
                controlsClickable = false;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // A null or unset value unboxes to false, so the loading view is then told loading
                // is off.
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                loading = false;
            }
            // 0x5c is a leftActive (0x4) or rightActive (0x8) change, a new view model or a full
            // rebind; both values are read together because several views depend on both.
            if ((dirtyFlags & 0x5cL) != 0) {
                LiveData viewModelLeftActive = null;
                LiveData viewModelRightActive = null;
                if (viewModel != null) {
                    viewModelLeftActive = viewModel.leftActive;
                    viewModelRightActive = viewModel.rightActive;
                }
                updateLiveDataRegistration(2, viewModelLeftActive);
                updateLiveDataRegistration(3, viewModelRightActive);
                Boolean leftActiveValue = viewModelLeftActive != null ? (Boolean) viewModelLeftActive.getValue() : null;
                Boolean rightActiveValue = viewModelRightActive != null ? (Boolean) viewModelRightActive.getValue() : null;
                leftActive = ViewDataBinding.safeUnbox(leftActiveValue);
                rightActive = ViewDataBinding.safeUnbox(rightActiveValue);

                if ((dirtyFlags & 0x54L) != 0) {
                    dirtyFlags |= leftActive ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x5cL) != 0) {
                    dirtyFlags |= leftActive ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x5cL) != 0) {
                    dirtyFlags |= rightActive ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x58L) != 0) {
                    dirtyFlags |= rightActive ? 0x1000L : 0x800L;
                }
                // 0x54 leaves out the rightActive bit. Example: if only rightActive fired,
                // dirtyFlags is 0x8, 0x8 & 0x54 is 0, and leftDrawable stays null; the 0x54 block
                // below is skipped too, so that null never reaches the view.
                if ((dirtyFlags & 0x54L) != 0) {
                    Context context = this.leftImage.getContext();
                    leftDrawable = leftActive ? AppCompatResources.getDrawable(context, 2131232533)
                            : AppCompatResources.getDrawable(context, 2131232532);
                } else {
                    leftDrawable = null;
                }
                // Mirrors the left side: under mask 0x58 the drawable is chosen by rightActive,
                // otherwise it is null and the 0x58 block that would apply it is skipped.
                rightDrawable = (dirtyFlags & 0x58L) != 0
                        ? rightActive ? AppCompatResources.getDrawable(rightImage.getContext(), 2131232533)
                        : AppCompatResources.getDrawable(rightImage.getContext(), 2131232534) : null;
            } else {
                // Placeholders only; every later use is guarded by a mask that these cleared bits
                // also fail, so the values never reach a view.
                leftDrawable = null;
                rightDrawable = null;
                rightActive = false;
                leftActive = false;
            }
        } else {
            // Reached only when dirtyFlags holds at most the panel bit 0x20, so only the
            // panel-visibility block below can run.
            leftDrawable = null;
            rightDrawable = null;
            rightActive = false;
            leftActive = false;
            controlsClickable = false;
            loading = false;
        }
        // 0x60 is the panel-flag bit 0x20 plus the full-rebind bit.
        long panelVisibleDirty = dirtyFlags & 0x60L;
        boolean panelVisibleValue;
        if (panelVisibleDirty != 0) {
            panelVisibleValue = ViewDataBinding.safeUnbox(panelVisible);
        } else {
            panelVisibleValue = false;
        }
        long activeDirty = dirtyFlags & 0x5cL;
        boolean subtitleEnabled;
        boolean topEnabled;
        if (activeDirty != 0) {
            // Both values equal leftActive || rightActive; for example left false and right true
            // gives true for both, and both false gives false.
            subtitleEnabled = rightActive ? true : leftActive;
            topEnabled = leftActive ? true : rightActive;
        } else {
            subtitleEnabled = false;
            topEnabled = false;
        }
        // Locking sets the clickability of all three arrows at once; drawables and alpha are set
        // by other blocks.
        if ((dirtyFlags & 0x51L) != 0) {
            this.leftImage.setClickable(controlsClickable);
            this.rightImage.setClickable(controlsClickable);
            this.topImage.setClickable(controlsClickable);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // On a leftActive change the left drawable is swapped, and the right arrow and the
            // text in slot 2 take their enabled alpha from leftActive.
            ImageViewBindingAdapter.setImageDrawable(this.leftImage, leftDrawable);
            BindingAdapters.setEnabledAlpha(this.rightImage, leftActive, null);
            BindingAdapters.setEnabledAlpha(this.mboundView2, leftActive, null);
        }
        if (panelVisibleDirty != 0) {
            // The flag shows or hides the three arrows and three texts together; the loading view,
            // control panel and sensitivity image are not touched here.
            BindingAdapters.setVisible(this.leftImage, panelVisibleValue);
            BindingAdapters.setVisible(this.rightImage, panelVisibleValue);
            BindingAdapters.setVisible(this.topImage, panelVisibleValue);
            BindingAdapters.setVisible(this.mboundView2, panelVisibleValue);
            BindingAdapters.setVisible(this.mboundView6, panelVisibleValue);
            BindingAdapters.setVisible(this.settingText, panelVisibleValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // On a rightActive change the left arrow and the setting text take their enabled alpha
            // from rightActive, and the right drawable is swapped.
            BindingAdapters.setEnabledAlpha(this.leftImage, rightActive, null);
            ImageViewBindingAdapter.setImageDrawable(this.rightImage, rightDrawable);
            BindingAdapters.setEnabledAlpha(this.settingText, rightActive, null);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Only a loading change, a new view model or a full rebind reaches the loading view.
            BindingAdapters.setLoading(this.loadingView, loading);
        }
        if (activeDirty != 0) {
            // The top arrow and the text in slot 6 receive true when either side is active, and
            // false only when neither is.
            BindingAdapters.setEnabledAlpha(this.topImage, topEnabled, null);
            BindingAdapters.setEnabledAlpha(this.mboundView6, subtitleEnabled, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
