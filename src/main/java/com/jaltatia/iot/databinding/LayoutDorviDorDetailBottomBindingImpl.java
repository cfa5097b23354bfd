/*
 * Binds a DorviDorDetailViewModel and a shared click listener to the views of the bottom detail
 * panel. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits under the object lock, re-reads only the
 * view-model values whose bits are set, re-registers their observers, and pushes the results to
 * views. Bits 0x1 to 0x10 track the five observed fields, 0x20 the view model, 0x40 the listener
 * and 0x80 a full invalidation. The user role is read but not observed, so a role change shows
 * only after the view model is set again or all bindings are invalidated.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.yinglan.scrolllayout.content.ContentScrollView;

public class LayoutDorviDorDetailBottomBindingImpl extends LayoutDorviDorDetailBottomBinding {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to binding slots for the views located by id; slots 0 to 7 are the root and
     * the views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // Each bit marks an observable or variable whose bound expressions must be re-evaluated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multi_features_grid, 8);
        sViewsWithIds.put(R.id.rl_common_device, 9);
        sViewsWithIds.put(R.id.favorite_switch_button, 10);
        sViewsWithIds.put(R.id.item_device_share, 11);
        sViewsWithIds.put(R.id.tv_person, 12);
        sViewsWithIds.put(R.id.arrow_share, 13);
        sViewsWithIds.put(R.id.view_white_stub, 14);
        sViewsWithIds.put(R.id.iv_pull_up_down, 15);
    }

    /**
     * mapBindings walks root and fills an array of located views indexed by slot, which the
     * private constructor then distributes to the fields.
     */
    public LayoutDorviDorDetailBottomBindingImpl(DataBindingComponent component,
            View root) {
        // The 16 is the size of the bindings array and must cover the highest slot, 15.
        this(component, root, mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * The 5 passed to super is the number of observed fields, one for each onFieldChange case, 0
     * to 4.
     */
    private LayoutDorviDorDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (ImageView) bindings[13]
            , (View) bindings[3]
            , (TPSwitchCompat) bindings[10]
            , (ItemSettingLayout) bindings[4]
            , (ItemInfoLayout) bindings[2]
            , (RelativeLayout) bindings[11]
            , (ItemInfoLayout) bindings[7]
            , (ItemInfoLayout) bindings[6]
            , (ItemInfoLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[15]
            , (MultiFeaturesGridView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (ContentScrollView) bindings[0]
            , (TextView) bindings[12]
            , (View) bindings[14]
            );
        // Clears the binding tags that located these views during mapBindings, leaving getTag free
        // for other use.
        this.bottomDivider.setTag(null);
        this.individualSetting.setTag(null);
        this.itemDeviceInfo.setTag(null);
        this.itemInfoFirst.setTag(null);
        this.itemInfoSecond.setTag(null);
        this.itemInfoThird.setTag(null);
        this.itemLocationDetail.setTag(null);
        this.scrollView.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass evaluates every expression.
        invalidateAll();
    }

    /**
     * Replaces the dirty state with 0x80 instead of OR-ing it in; every mask in executeBindings
     * includes 0x80, so the next pass recomputes all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, including a full invalidation, is still waiting for
     * executeBindings.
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
     * Id 35 routes to setViewModel and 151 to setClickListener; any other id returns false so the
     * caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((DorviDorDetailViewModel) variable);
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
     * Marks bit 0x20, which every view-model mask contains, then notifies observers of this
     * binding and schedules a rebind; with a null view model every derived value falls back to
     * false or null.
     */
    @Override
    public void setViewModel(DorviDorDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x40 appears only in the 0xc0 mask, so a new listener just reattaches click handlers and
     * does not re-read the view model.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration or updateLiveDataRegistration, and returning true causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavorite((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSupportsIoTCloudLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelStorageSpaceText((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelStorageStatusTextVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCountLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFavorite(androidx.databinding.ObservableBoolean ViewModelIsFavorite, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the field dirty; any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportsIoTCloudLiveData(androidx.lifecycle.LiveData ViewModelSupportsIoTCloudLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStorageSpaceText(androidx.databinding.ObservableField ViewModelStorageSpaceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStorageStatusTextVisible(androidx.databinding.ObservableBoolean ViewModelStorageStatusTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountLiveData(androidx.lifecycle.LiveData ViewModelCountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the dirty bits under the lock, so changes that arrive during this pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads each variable once, so every expression in this pass sees the same instances.
        DorviDorDetailViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = mClickListener;
        boolean viewModelUserRoleTypeDevice;
        boolean viewModelUserRoleTypeInvisible;
        boolean viewModelIsFavoriteGet;
        boolean viewModelSupportsIoTCloudLiveData;
        String viewModelStorageSpaceText;
        String countText;

        // 0xbf is every bit except the listener's, so a change to the listener alone skips all
        // view-model reads.
        if ((dirtyFlags & 0xbfL) != 0L) {
            // 0xa8 covers full invalidation, a new view model and a change in storage visibility;
            // each of these can alter the third item's state.
            long roleDirtyFlags = dirtyFlags & 0xa8L;
            if (roleDirtyFlags != 0L) {
                if (viewModel != null) {
                    viewModelUserRoleTypeDevice = viewModel.getUserRoleTypeDevice();
                } else {
                    viewModelUserRoleTypeDevice = false;
                }
                if (roleDirtyFlags != 0L) {
                    if (viewModelUserRoleTypeDevice) {
                        // Bits from 0x100 upward live only in this local copy; a non-device role
                        // sets 0x100 and 0x800, which later select the read of storage visibility.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                viewModelUserRoleTypeInvisible = !viewModelUserRoleTypeDevice;
                if ((dirtyFlags & 0xa8L) != 0L) {
                    dirtyFlags |= viewModelUserRoleTypeInvisible ? 0x800L : 0x400L;
                }
            } else {
                viewModelUserRoleTypeInvisible = false;
                viewModelUserRoleTypeDevice = false;
            }
            // 0xa1 covers invalidation, a new view model or a change in the getHasSdCard
            // observable.
            if ((dirtyFlags & 0xa1L) != 0L) {
                ObservableBoolean viewModelIsFavorite;
                if (viewModel != null) {
                    viewModelIsFavorite = viewModel.getHasSdCard();
                } else {
                    viewModelIsFavorite = null;
                }
                // Points slot 0 at the current observable, dropping the listener from any previous
                // one; a null observable just removes the registration.
                updateRegistration(0, viewModelIsFavorite);
                if (viewModelIsFavorite != null) {
                    viewModelIsFavoriteGet = viewModelIsFavorite.get();
                } else {
                    viewModelIsFavoriteGet = false;
                }
            } else {
                viewModelIsFavoriteGet = false;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                LiveData viewModelSupportsIoTCloudLiveData1;
                if (viewModel != null) {
                    viewModelSupportsIoTCloudLiveData1 = viewModel.getSupportsIoTCloudLiveData();
                } else {
                    viewModelSupportsIoTCloudLiveData1 = null;
                }
                // Slot 1 observes the LiveData; safeUnbox turns a missing LiveData or a missing
                // value into false.
                updateLiveDataRegistration(1, viewModelSupportsIoTCloudLiveData1);
                viewModelSupportsIoTCloudLiveData = ViewDataBinding.safeUnbox(viewModelSupportsIoTCloudLiveData1 != null
                        ? (Boolean) viewModelSupportsIoTCloudLiveData1.getValue() : null);
            } else {
                viewModelSupportsIoTCloudLiveData = false;
            }
            if ((dirtyFlags & 0xa4L) != 0L) {
                ObservableField viewModelStorageSpaceText1;
                if (viewModel != null) {
                    viewModelStorageSpaceText1 = viewModel.getStorageStatusText();
                } else {
                    viewModelStorageSpaceText1 = null;
                }
                // Slot 2 tracks the storage text; with no view model or no observable the text
                // becomes null.
                updateRegistration(2, viewModelStorageSpaceText1);
                if (viewModelStorageSpaceText1 != null) {
                    viewModelStorageSpaceText = (String) viewModelStorageSpaceText1.get();
                } else {
                    viewModelStorageSpaceText = null;
                }
            } else {
                viewModelStorageSpaceText = null;
            }
            if ((dirtyFlags & 0xb0L) != 0L) {
                LiveData viewModelCountLiveData;
                if (viewModel != null) {
                    viewModelCountLiveData = viewModel.getCountLiveData();
                } else {
                    viewModelCountLiveData = null;
                }
                updateLiveDataRegistration(4, viewModelCountLiveData);
                // Formats the count with %d, so a count of 3 becomes the text 3.
                countText = String.format("%d", viewModelCountLiveData != null
                        ? (Integer) viewModelCountLiveData.getValue() : null);
            } else {
                countText = null;
            }
        } else {
            viewModelStorageSpaceText = null;
            countText = null;
            viewModelUserRoleTypeInvisible = false;
            viewModelIsFavoriteGet = false;
            viewModelSupportsIoTCloudLiveData = false;
            viewModelUserRoleTypeDevice = false;
        }

        boolean viewModelStorageStatusTextVisibleGet;
        boolean itemInfoThirdDimmed;
        // Runs only in passes where the role branch found a non-device user, since only that
        // branch sets 0x100 or 0x800; slot 3 is therefore read and registered only for those
        // users.
        if ((dirtyFlags & 0x900L) != 0L) {
            ObservableBoolean viewModelStorageStatusTextVisible;
            if (viewModel != null) {
                viewModelStorageStatusTextVisible = viewModel.getStorageStatusTextVisible();
            } else {
                viewModelStorageStatusTextVisible = null;
            }
            updateRegistration(3, viewModelStorageStatusTextVisible);
            if (viewModelStorageStatusTextVisible != null) {
                viewModelStorageStatusTextVisibleGet = viewModelStorageStatusTextVisible.get();
            } else {
                viewModelStorageStatusTextVisibleGet = false;
            }
            // For a non-device user the third item is dimmed exactly when the storage status is
            // not visible.
            if ((dirtyFlags & 0x100L) != 0L) {
                itemInfoThirdDimmed = !viewModelStorageStatusTextVisibleGet;
            } else {
                itemInfoThirdDimmed = false;
            }
        } else {
            viewModelStorageStatusTextVisibleGet = false;
            itemInfoThirdDimmed = false;
        }

        // Third item: dimmed for device role users or when the storage status is hidden
        long itemInfoThirdDirtyFlags = dirtyFlags & 0xa8L;
        float itemInfoThirdAlpha;
        // Worked cases: a device role gives alpha 0.5 and a disabled item; a non-device role with
        // storage visible gives 1.0 and enabled; a non-device role with storage hidden gives 0.5
        // and disabled.
        if (itemInfoThirdDirtyFlags != 0L) {
            if (viewModelUserRoleTypeDevice) {
                itemInfoThirdDimmed = true;
            }
            // Device-role users always get false here, which disables the third item.
            if (!viewModelUserRoleTypeInvisible) {
                viewModelStorageStatusTextVisibleGet = false;
            }
            if (itemInfoThirdDirtyFlags != 0L) {
                dirtyFlags |= itemInfoThirdDimmed ? 0x2000L : 0x1000L;
            }
            itemInfoThirdAlpha = itemInfoThirdDimmed ? 0.5f : 1.0f;
        } else {
            // These values are never applied, because the writes of alpha and enabled state below
            // run only under the same 0xa8 mask.
            itemInfoThirdAlpha = 0.0f;
            viewModelStorageStatusTextVisibleGet = false;
        }

        // The divider and the setting item both receive the cloud-support flag, which is false
        // when the LiveData or its value is absent.
        if ((dirtyFlags & 0xa2L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.bottomDivider, viewModelSupportsIoTCloudLiveData);
            BindingAdaptersKt.setVisibleOrGone(this.individualSetting, viewModelSupportsIoTCloudLiveData);
        }
        // The same listener goes to six items and is reapplied on invalidation or when a new
        // listener is set.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.individualSetting.setOnClickListener(clickListener);
            this.itemDeviceInfo.setOnClickListener(clickListener);
            this.itemInfoFirst.setOnClickListener(clickListener);
            this.itemInfoSecond.setOnClickListener(clickListener);
            this.itemInfoThird.setOnClickListener(clickListener);
            this.itemLocationDetail.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            BindingAdaptersKt.setInfoText(this.itemDeviceInfo, countText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Both info items follow the SD card flag. When it is null they are hidden.
            BindingAdaptersKt.setVisibleOrGone(this.itemInfoSecond, viewModelIsFavoriteGet);
            BindingAdaptersKt.setVisibleOrGone(this.itemInfoThird, viewModelIsFavoriteGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
                this.itemInfoThird.setEnabled(viewModelStorageStatusTextVisibleGet);
            // View.setAlpha exists from API level 11, so older platforms keep the default opacity.
            if(getBuildSdkInt() >= 11) {
                this.itemInfoThird.setAlpha(itemInfoThirdAlpha);
            }
        }
        // The third item's info text is the storage status string, or null when it is unavailable.
        if ((dirtyFlags & 0xa4L) != 0) {
            BindingAdaptersKt.setInfoText(this.itemInfoThird, viewModelStorageSpaceText);
        }
    }
}
