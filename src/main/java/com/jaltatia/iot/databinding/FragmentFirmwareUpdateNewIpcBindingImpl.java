/*
 * Binds a firmware-update screen's views to a FirmwareUpdateViewModel and a click listener. The
 * setters and the observable callbacks do not touch views. They only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, re-reads just the
 * view-model fields whose bits are set, moves the change listeners onto the current observables,
 * and pushes the values into the views. The upgrading flag drives several views at once: it dims
 * the content row and stops it taking clicks, hides the button and shows the upgrading overlay.
 * Every access to dirtyFlags happens under the instance lock, so setters on other threads and the
 * binding pass do not overwrite each other's bits.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bindings.BindingAdapters;

import com.jaltatia.kasa_android.R;

public class FragmentFirmwareUpdateNewIpcBindingImpl extends FragmentFirmwareUpdateNewIpcBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array; mapBindings locates these by id, and they take slots 12 to 16 after the tag-located
     * slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fw_update_title, 12);
        sViewsWithIds.put(R.id.tv_subg_update_hub, 13);
        sViewsWithIds.put(R.id.fw_update_tips, 14);
        sViewsWithIds.put(R.id.auto_reboot_title, 15);
        sViewsWithIds.put(R.id.icon_arrow, 16);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * These five views have no public field in the base class, and only executeBindings writes to
     * them.
     */
    private final TextView avatarText;
    private final TextView firmwareVersionText;
    private final TextView releaseNotesText;
    private final View autoUpdateDivider;
    private final FrameLayout upgradingLayout;
    /**
     * Pending-work bits: 0x1 autoUpdateText, 0x2 releaseNotes, 0x4 upgrading, 0x8
     * autoUpdateSupported, 0x10 upgradeAvailable, 0x20 firmwareVersion, 0x40 avatarImage, 0x80
     * deviceAlias (the same order as local field ids 0 to 7), 0x100 click listener, 0x200 view
     * model, 0x400 full invalidation. Starting at -1 sets every bit until the constructor's
     * invalidateAll narrows it to 0x400, which every mask in executeBindings includes.
     */
    private long dirtyFlags = -1L;
    public FragmentFirmwareUpdateNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates 17 slots, indices 0 to 16, one for each view found by tag or through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareUpdateNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields, ids 0 to 7, shared by onFieldChange and the
        // updateRegistration calls. The views are passed in the base constructor's parameter
        // order, so each bindings index here has to match the layout and sViewsWithIds.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag that mapBindings read to locate each bound view.
        this.text.setTag(null);
        this.button.setTag(null);
        this.version.setTag(null);
        this.statusIcon.setTag(null);
        this.llContent.setTag(null);
        this.progress.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarText = (TextView) bindings[3];
        this.avatarText.setTag(null);
        this.firmwareVersionText = (TextView) bindings[4];
        this.firmwareVersionText.setTag(null);
        this.releaseNotesText = (TextView) bindings[5];
        this.releaseNotesText.setTag(null);
        this.autoUpdateDivider = (View) bindings[6];
        this.autoUpdateDivider.setTag(null);
        this.upgradingLayout = (FrameLayout) bindings[9];
        this.upgradingLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // The constructor sets no view values itself; this marks everything dirty and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them. 0x400 alone is enough because every
                // mask tested in executeBindings contains it, so all views get rewritten.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings clears its snapshot.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 11 and 223 select clickListener and viewModel, the same ids passed to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable does
        // not belong here. A value of the wrong type fails with ClassCastException.
        boolean variableSet = true;
        if (11 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x100 limits the next pass to the views that use the listener: the button and
            // the status icon through mask 0x500, and the content row through 0x704.
            dirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that variable 11 changed, then schedules
        // executeBindings rather than updating views right away.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareUpdateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every view-model mask, so a new view model, or null, makes the pass
            // re-read and re-register all eight observables. It is not in 0x500, so the listener
            // calls on the button and status icon are skipped.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, and each case
        // turns a change on that observable into its dirty bit. Returning true tells the base
        // class to schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onAutoUpdateTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onReleaseNotesChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onUpgradingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onAutoUpdateSupportedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onUpgradeAvailableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onFirmwareVersionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onAvatarImageChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onDeviceAliasChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onAutoUpdateTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAutoUpdateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, so the next pass refreshes just the text view bound to
                    // autoUpdateText.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change reported with a nonzero field id is ignored and schedules nothing.
        return false;
    }
    private boolean onReleaseNotesChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelReleaseNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpgradingChanged(androidx.databinding.ObservableBoolean ViewModelUpgrading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 leads to a re-read of upgrading and a refresh of the button, the
                    // upgrading overlay, and the content row's alpha and clickability.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoUpdateSupportedChanged(androidx.databinding.ObservableBoolean ViewModelAutoUpdateSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 refreshes the visibility of the content row and the divider.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpgradeAvailableChanged(androidx.databinding.ObservableBoolean ViewModelUpgradeAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 refreshes only the progress view.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirmwareVersionChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 refreshes only firmwareVersionText.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarImageChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 refreshes only avatarText.
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeviceAliasChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceAlias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 refreshes only the version view.
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads both variables once into locals, so the whole pass uses one pair even if a setter
        // replaces them meanwhile.
        android.view.View.OnClickListener ClickListener = this.clickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareUpdateViewModel ViewModel = this.viewModel;
        // These defaults apply when the view model or an observable is null: false flags and null
        // strings.
        boolean upgradingGet = false;
        float upgradingTernaryFOne0PointOFZF = 0.0f;
        int upgradingTernaryVISIBLEVGONE = 0;
        int upgradingTernaryVGONEVISIBLE = 0;
        boolean upgradingNot = false;
        boolean autoUpdateSupportedGet = false;
        int autoUpdateSupportedTernaryVISIBLEVGONE = 0;
        boolean viewModelUpgradeAvailableGet = false;
        java.lang.String viewModelAutoUpdateTextGet = null;
        java.lang.String viewModelReleaseNotesGet = null;
        java.lang.String viewModelFirmwareVersionGet = null;
        java.lang.String viewModelAvatarImageGet = null;
        java.lang.String viewModelDeviceAliasGet = null;

        // 0x7ff covers all eleven low bits, so the reading section is skipped when nothing is
        // pending.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // The mask includes the click-listener bit 0x100 because the content row's onClick
                // binding needs upgradingNot whenever the listener changes.
                if ((dirtyFlags & 0x704L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelUpgrading = null;
                    if (ViewModel != null) {
                        // read viewModel.upgrading
                        viewModelUpgrading = ViewModel.upgrading;
                    }
                    // Moves the listener for local field 2 onto the current observable. Passing
                    // null drops the old registration, so a replaced view model stops driving
                    // these views.
                    updateRegistration(2, viewModelUpgrading);


                    // When the observable is null, upgradingGet stays false and the views fall
                    // back to the not-upgrading state: alpha 1.0, overlay GONE, button VISIBLE,
                    // row clickable. True gives alpha 0.5, overlay VISIBLE, button GONE and a row
                    // that takes no clicks.
                    if (viewModelUpgrading != null) {
                        // read viewModel.upgrading.get()
                        upgradingGet = viewModelUpgrading.get();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(upgradingGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read upgrading ? 0.5f : 1.0f
                    upgradingTernaryFOne0PointOFZF = ((upgradingGet) ? (0.5f) : (1.0f));
                    // read upgrading ? View.VISIBLE : View.GONE
                    upgradingTernaryVISIBLEVGONE = ((upgradingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read upgrading ? View.GONE : View.VISIBLE
                    upgradingTernaryVGONEVISIBLE = ((upgradingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read !upgrading
                    upgradingNot = !upgradingGet;
            }
                // Mask 0x601 is this observable's bit plus the view-model and invalidation bits.
                // The blocks below repeat the pattern with local ids 1, 3, 5, 4, 6 and 7.
                if ((dirtyFlags & 0x601L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAutoUpdateText = null;
                    if (ViewModel != null) {
                        // read viewModel.autoUpdateText
                        viewModelAutoUpdateText = ViewModel.autoUpdateText;
                    }
                    // Id 0 here must match case 0 in onFieldChange, which maps a change back to
                    // bit 0x1.
                    updateRegistration(0, viewModelAutoUpdateText);


                    if (viewModelAutoUpdateText != null) {
                        // read viewModel.autoUpdateText.get()
                        viewModelAutoUpdateTextGet = viewModelAutoUpdateText.get();
                    }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelReleaseNotes = null;
                    if (ViewModel != null) {
                        // read viewModel.releaseNotes
                        viewModelReleaseNotes = ViewModel.releaseNotes;
                    }
                    updateRegistration(1, viewModelReleaseNotes);


                    if (viewModelReleaseNotes != null) {
                        // read viewModel.releaseNotes.get()
                        viewModelReleaseNotesGet = viewModelReleaseNotes.get();
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelAutoUpdateSupported = null;
                    if (ViewModel != null) {
                        // read viewModel.autoUpdateSupported
                        viewModelAutoUpdateSupported = ViewModel.autoUpdateSupported;
                    }
                    updateRegistration(3, viewModelAutoUpdateSupported);


                    // Stays false when the observable is absent, which hides the content row and
                    // the divider.
                    if (viewModelAutoUpdateSupported != null) {
                        // read viewModel.autoUpdateSupported.get()
                        autoUpdateSupportedGet = viewModelAutoUpdateSupported.get();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(autoUpdateSupportedGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read autoUpdateSupported ? View.VISIBLE : View.GONE
                    autoUpdateSupportedTernaryVISIBLEVGONE = ((autoUpdateSupportedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                if ((dirtyFlags & 0x620L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareVersion = null;
                    if (ViewModel != null) {
                        // read viewModel.firmwareVersion
                        viewModelFirmwareVersion = ViewModel.firmwareVersion;
                    }
                    updateRegistration(5, viewModelFirmwareVersion);


                    if (viewModelFirmwareVersion != null) {
                        // read viewModel.firmwareVersion.get()
                        viewModelFirmwareVersionGet = viewModelFirmwareVersion.get();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelUpgradeAvailable = null;
                    if (ViewModel != null) {
                        // read viewModel.upgradeAvailable
                        viewModelUpgradeAvailable = ViewModel.upgradeAvailable;
                    }
                    updateRegistration(4, viewModelUpgradeAvailable);


                    if (viewModelUpgradeAvailable != null) {
                        // read viewModel.upgradeAvailable.get()
                        viewModelUpgradeAvailableGet = viewModelUpgradeAvailable.get();
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAvatarImage = null;
                    if (ViewModel != null) {
                        // read viewModel.avatarImage
                        viewModelAvatarImage = ViewModel.avatarImage;
                    }
                    updateRegistration(6, viewModelAvatarImage);


                    if (viewModelAvatarImage != null) {
                        // read viewModel.avatarImage.get()
                        viewModelAvatarImageGet = viewModelAvatarImage.get();
                    }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelDeviceAlias = null;
                    if (ViewModel != null) {
                        // read viewModel.deviceAlias
                        viewModelDeviceAlias = ViewModel.deviceAlias;
                    }
                    updateRegistration(7, viewModelDeviceAlias);


                    if (viewModelDeviceAlias != null) {
                        // read viewModel.deviceAlias.get()
                        viewModelDeviceAliasGet = viewModelDeviceAlias.get();
                    }
                }
        }
        // Each write below runs only when one of its own bits is set, so a change to one
        // observable touches only the views it feeds.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelAutoUpdateTextGet);
        }
        // 0x500 is the listener bit plus invalidation, so a view-model change alone does not
        // reassign these listeners.
        if ((dirtyFlags & 0x500L) != 0) {

            // Both views get the same listener; a null listener removes theirs.
            this.button.setOnClickListener(ClickListener);
            this.statusIcon.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The button and the overlay take opposite visibilities from the same upgrading value,
            // so exactly one of them is VISIBLE.
            this.button.setVisibility(upgradingTernaryVGONEVISIBLE);
            this.upgradingLayout.setVisibility(upgradingTernaryVISIBLEVGONE);
            // setAlpha needs API 11; below that level the dimming is skipped.
            if(getBuildSdkInt() >= 11) {
                    this.llContent.setAlpha(upgradingTernaryFOne0PointOFZF);
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // version shows the device alias, not the firmware version, because that is what
            // the mask 0x680 and field 7 select.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.version, viewModelDeviceAliasGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The row's visibility follows autoUpdateSupported here, while its alpha and
            // clickability follow upgrading in other blocks, so the two flags act independently.
            this.llContent.setVisibility(autoUpdateSupportedTernaryVISIBLEVGONE);
            this.autoUpdateDivider.setVisibility(autoUpdateSupportedTernaryVISIBLEVGONE);
        }
        if ((dirtyFlags & 0x704L) != 0) {

            // Sets the listener and makes the row clickable only when upgrading is false, so taps
            // on the row do nothing during an upgrade.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.llContent, ClickListener, upgradingNot);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Passes upgradeAvailable straight to the custom setLoading adapter; the value is
            // false when the view model or the observable is null.
            BindingAdapters.setLoading(this.progress, viewModelUpgradeAvailableGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // avatarText shows the avatarImage string as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarText, viewModelAvatarImageGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firmwareVersionText, viewModelFirmwareVersionGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.releaseNotesText, viewModelReleaseNotesGet);
        }
    }
}
