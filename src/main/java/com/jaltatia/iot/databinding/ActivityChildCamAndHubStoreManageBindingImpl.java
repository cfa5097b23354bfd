/*
 * Keeps a screen's views in step with a StoreManageViewModel and one shared click listener.
 * Setters and observable callbacks record changes by setting bits in mDirtyFlags and asking for a
 * rebind. executeBindings later takes and clears those bits, rereads only the observables whose
 * bits are set, re-registers them and pushes their values to views through binding adapters. Each
 * view model observable owns one local field id and one dirty bit, while bits 10 and 11 force
 * every observable block to run. The included hint layout is invalidated, given the lifecycle
 * owner and bound together with this layout.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityChildCamAndHubStoreManageBindingImpl extends ActivityChildCamAndHubStoreManageBinding  {

    /**
     * Sized to the same 21 binding slots that mapBindings is asked to fill; only the root at index
     * 0 carries an include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Lists views that have ids but no bound expressions, placing them in slots 14 to 20 so the
     * constructor can cast them out of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views receive bound values but have no public field, so they are reachable only from
     * this class.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.view.View mboundView9;

    static {
        // Puts the layout_camera_sd_card_hint binding into slot 13, which the constructor casts to
        // LayoutCameraSdCardHintBinding.
        sIncludes.setIncludes(0, new String[] {"layout_camera_sd_card_hint"}, new int[] {13},
                new int[] {R.layout.layout_camera_sd_card_hint});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.ll_content, 15);
        sViewsWithIds.put(R.id.storage_progress, 16);
        sViewsWithIds.put(R.id.ll_child_infomation, 17);
        sViewsWithIds.put(R.id.ll_hub_childs_store_manage, 18);
        sViewsWithIds.put(R.id.rv_child_camera_List, 19);
        sViewsWithIds.put(R.id.layout_bottom, 20);
    }

    public ActivityChildCamAndHubStoreManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 21-slot array that the private
        // constructor casts from. For example, slot 11 becomes bottomPrimaryButton and slot 3
        // becomes topActionText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityChildCamAndHubStoreManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields: eight view model observables plus the included
        // binding.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding) bindings[13]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (com.jaltatia.iot.widget.progress.MultistageProgress) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // Each tagged view has its tag cleared once it has been mapped, so the tag no longer
        // stands in for a view reference.
        this.bottomPrimaryButton.setTag(null);
        this.bottomSecondaryButton.setTag(null);
        // Links the included binding to this one as its container, which lets executeBindingsOn at
        // the end of executeBindings drive it.
        setContainedBinding(this.sdCardHintLayout);
        this.loadingView.setTag(null);
        this.selectCheckBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.actionText.setTag(null);
        this.topActionText.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Called last, after every view field is assigned, because it schedules the first pass
        // that writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 11 (0x800) appears in every mask tested in executeBindings, so the next pass
                // rereads every observable and reattaches the listener. Assigning here also
                // replaces the field's all-ones starting value with this single bit.
                mDirtyFlags = 0x800L;
        }
        // The included layout keeps its own dirty bits, so it has to be invalidated separately.
        sdCardHintLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local bit is set or the included binding still has work
            // of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sdCardHintLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids 11 and 223 are the same ones each setter passes to notifyPropertyChanged. Any
        // other id leaves both fields untouched and returns false.
        if (11 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(StoreManageViewModel viewModel) {
        // Sets bit 10 (0x400), which every view model block masks in but the listener block does
        // not. Every observable is therefore reread and registered again from the new view model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so it observes on the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        this.sdCardHintLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slots 0 to 7
        // hold hiddenFlag, title, subtitle, visibilityFlag, loading, icon, enabled and hint in
        // that order, and slot 8 holds the included binding. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onHiddenFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onVisibilityFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onSdCardHintChanged((com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding) object, fieldId);
        }
        return false;
    }
    /**
     * This and the handlers below accept only fieldId 0, the change of the whole value, and ignore
     * other property ids. Each handler sets the bit matching its local id: hiddenFlag 0x1, title
     * 0x2, and so on up to hint 0x80.
     */
    private boolean onHiddenFlagChanged(androidx.databinding.ObservableBoolean hiddenFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityFlagChanged(androidx.databinding.ObservableBoolean visibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x100, and executeBindingsOn refreshes the include on every
     * pass anyway. Setting the bit keeps hasPendingBindings true until the next pass clears it.
     */
    private boolean onSdCardHintChanged(com.jaltatia.iot.databinding.LayoutCameraSdCardHintBinding sdCardHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each setter can replace these fields at any time, so one snapshot is used for the whole
        // pass.
        View.OnClickListener clickHandler = this.clickHandler;
        StoreManageViewModel viewModel = this.viewModel;
        boolean viewModelHiddenFlagGet = false;
        int mboundView9Visibility = 0;
        String viewModelTitleGet = null;
        String viewModelSubtitleGet = null;
        boolean viewModelVisibilityFlagGet = false;
        boolean viewModelVisibilityFlagGetNot = false;
        boolean viewModelLoadingGet = false;
        Drawable viewModelIconGet = null;
        boolean viewModelEnabledGet = false;
        String viewModelHintGet = null;
        boolean viewModelHintNotEmpty = false;
        ObservableBoolean viewModelHiddenFlag = null;
        ObservableBoolean viewModelVisibilityFlag = null;
        ObservableBoolean viewModelLoading = null;
        ObservableBoolean viewModelEnabled = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableField<String> viewModelHint = null;
        ObservableField<Drawable> viewModelIcon = null;

        // 0xcff covers bits 0 to 7, 10 and 11. A pass caused only by the listener (bit 9) or the
        // include (bit 8) skips every observable read.
        if ((dirtyFlags & 0xcffL) != 0) {


            // Each block tests its own bit plus bits 10 and 11. For example, a hiddenFlag change
            // gives 0x1 & 0xc01 != 0, so only this block runs, and 0x1 & 0xc02 == 0 skips the
            // title block.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hiddenFlag
                        viewModelHiddenFlag = viewModel.hiddenFlag;
                    }
                    // Runs even when viewModel is null, passing null for slot 0, so the observable
                    // from a replaced view model is no longer registered here.
                    updateRegistration(0, viewModelHiddenFlag);


                    // With no view model or no observable, the flag stays false and mboundView9
                    // ends up VISIBLE.
                    if (viewModelHiddenFlag != null) {
                        // read viewModel.hiddenFlag.get()
                        viewModelHiddenFlagGet = viewModelHiddenFlag.get();
                    }
                // Bit 13 (0x2000) marks true and bit 12 (0x1000) marks false. Both are set only on
                // the local copy and are not written back to mDirtyFlags.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelHiddenFlagGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.hiddenFlag.get() ? View.GONE : View.VISIBLE
                    mboundView9Visibility = ((viewModelHiddenFlagGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A missing view model or title leaves the text null, which clears mboundView5.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // One flag drives two containers in opposite ways: true shows mboundView2 and hides
            // mboundView4, false does the reverse.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityFlag
                        viewModelVisibilityFlag = viewModel.visibilityFlag;
                    }
                    updateRegistration(3, viewModelVisibilityFlag);


                    if (viewModelVisibilityFlag != null) {
                        // read viewModel.visibilityFlag.get()
                        viewModelVisibilityFlagGet = viewModelVisibilityFlag.get();
                    }
                    viewModelVisibilityFlagGetNot = !viewModelVisibilityFlagGet;
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(4, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
                    updateRegistration(5, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    updateRegistration(6, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.hint;
                    }
                    updateRegistration(7, viewModelHint);


                    // A null or empty hint makes viewModelHintNotEmpty false, so mboundView6 is
                    // hidden rather than shown blank. For example, "" gives false and "x" gives
                    // true.
                    if (viewModelHint != null) {
                        // read viewModel.hint.get()
                        viewModelHintGet = viewModelHint.get();
                    }


                    // read !TextUtils.isEmpty(viewModel.hint.get())
                    viewModelHintNotEmpty = !TextUtils.isEmpty(viewModelHintGet);
            }
        }

        // 0xa00 is bits 9 and 11. One listener receives clicks from all three views, so it has to
        // tell them apart by the view it is given.
        if ((dirtyFlags & 0xa00L) != 0) {
            this.bottomPrimaryButton.setOnClickListener(clickHandler);
            this.bottomSecondaryButton.setOnClickListener(clickHandler);
            this.topActionText.setOnClickListener(clickHandler);
        }
        // The loading flag reaches loadingView through the project adapter
        // BindingAdapters.setLoading.
        if ((dirtyFlags & 0xc10L) != 0) {
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        // The enabled observable drives the checked state of selectCheckBox, not whether the box
        // is enabled.
        if ((dirtyFlags & 0xc40L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIconGet);
        }
        // Both calls share the 0x8 bit, so the two containers never fall out of step.
        if ((dirtyFlags & 0xc08L) != 0) {
            BindingAdapters.setVisible(this.mboundView2, viewModelVisibilityFlagGet);
            BindingAdapters.setVisible(this.mboundView4, viewModelVisibilityFlagGetNot);
        }
        // The title goes to mboundView5, a view that has no public field.
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTitleGet);
        }
        // Text and visibility are set together from the same hint value in one pass.
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelHintGet);
            BindingAdapters.setVisible(this.mboundView6, viewModelHintNotEmpty);
        }
        // Uses the GONE or VISIBLE value computed in the hiddenFlag block.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        // The subtitle observable fills actionText.
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, viewModelSubtitleGet);
        }
        // Runs every pass, after this layout's own views, whether or not any local bit was set.
        executeBindingsOn(sdCardHintLayout);
    }
    // bits 0-7: view model observables, 8: sd card hint, 9: click handler, 10: view model,
    // 11: rebind all, 12/13: hidden flag false/true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
