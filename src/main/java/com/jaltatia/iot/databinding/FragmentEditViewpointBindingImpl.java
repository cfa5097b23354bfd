/*
 * Binds the viewpoint edit screen to a ViewPointSettingViewModel and one shared click listener.
 * Three observables, ready, durationText and expanded, own dirty bits 1, 2 and 4; the two
 * variables own 8 and 16, and 32 forces a full refresh. executeBindings takes and clears the
 * flags, reads only what is dirty, and updates visibility, text and listeners. expanded shows or
 * hides the save text and the wheel picker, ready drives the edit-name text, and durationText
 * fills nameText.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.view.ipcamera.setting.WheelPicker;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public class FragmentEditViewpointBindingImpl extends FragmentEditViewpointBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven views are mapped by id into slots 7 to 17; the bound views sit in slots 1 to 6
        // and the root in slot 0.
        sViewsWithIds.put(R.id.mtb, 7);
        sViewsWithIds.put(R.id.mtb_title, 8);
        sViewsWithIds.put(R.id.patrol_area_layout, 9);
        sViewsWithIds.put(R.id.patrol_viewpoint_image, 10);
        sViewsWithIds.put(R.id.patrol_viewpoint_no_image, 11);
        sViewsWithIds.put(R.id.viewpoint_set_name, 12);
        sViewsWithIds.put(R.id.viewpoint_name_editor, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.divider1, 15);
        sViewsWithIds.put(R.id.viewpoint_setting_description, 16);
        sViewsWithIds.put(R.id.loading_view, 17);
    }

    private final FrameLayout rootLayout;
    /**
     * The slot 5 view is held privately because the base class has no field for it; only its
     * visibility is bound.
     */
    private final TextView viewpointSaveText;
    private long dirtyFlags;

    public FragmentEditViewpointBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentEditViewpointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (View) bindings[14], (View) bindings[15], (CameraLoadingView) bindings[17], (Toolbar) bindings[7], (TextView) bindings[8], (FrameLayout) bindings[9], (LinearLayout) bindings[2], (ImageView) bindings[10], (ImageView) bindings[11], (WheelPicker) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (DrawableEditText) bindings[13], (LinearLayout) bindings[12], (TextView) bindings[16], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewpointSaveText = (TextView) bindings[5];
        this.viewpointSaveText.setTag(null);
        this.clickableLayout.setTag(null);
        this.wheelPicker.setTag(null);
        this.editNameText.setTag(null);
        this.confirmText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 passes every check in executeBindings, so this bit alone rebinds every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 125 selects the click listener and 221 the view model; any other id returns false.
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((ViewPointSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 8 is read only through mask 40 (8 + 32), which reassigns the listener on the
            // three clickable views.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ViewPointSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is in masks 49, 50 and 52, so a new view model re-reads and re-registers all
            // three observables.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onReadyChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onDurationTextChanged((ObservableField) object, fieldId);
            case 2:
                return onExpandedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onReadyChanged(ObservableBoolean observableBoolean, int fieldId) {
        // fieldId 0 is the whole-object change reported when the observable is set; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onDurationTextChanged(ObservableField observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandedChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // bind for the next pass.
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mClickListener;
        ViewPointSettingViewModel viewPointSettingViewModel = this.mViewModel;
        // 40 = 32 + 8: a full refresh or a new click listener.
        long listenerDirty = 40 & dirtyFlags;
        boolean expanded = false;
        boolean notReady;
        String durationText;
        // 55 = 32 + 16 + 4 + 2 + 1, which covers any trigger except a listener-only change.
        if ((55 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                ObservableBoolean ready = viewPointSettingViewModel != null ? viewPointSettingViewModel.ready : null;
                updateRegistration(0, ready);
                // A null view model or a null ready field counts as not ready, so editNameText is
                // shown; ready true hides it.
                notReady = !(ready != null ? ready.get() : false);
            } else {
                notReady = false;
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableField durationTextField = viewPointSettingViewModel != null ? viewPointSettingViewModel.durationText : null;
                updateRegistration(1, durationTextField);
                // Without a field, nameText is given null text.
                if (durationTextField != null) {
                    durationText = (String) durationTextField.get();
                } else {
                    durationText = null;
                }
            } else {
                durationText = null;
            }
            // expanded keeps its false default when the field or the view model is null, which
            // hides the save text and the wheel picker.
            if ((dirtyFlags & 52) != 0) {
                ObservableBoolean expandedField = viewPointSettingViewModel != null ? viewPointSettingViewModel.expanded : null;
                updateRegistration(2, expandedField);
                if (expandedField != null) {
                    expanded = expandedField.get();
                }
            }
        } else {
            notReady = false;
            durationText = null;
        }
        // Uses the same 52 mask as the read above, so expanded is always freshly read whenever it
        // is applied here.
        if ((dirtyFlags & 52) != 0) {
            BindingAdapters.setVisible(this.viewpointSaveText, expanded);
            BindingAdapters.setVisible(this.wheelPicker, expanded);
        }
        if (listenerDirty != 0) {
            // The three views share one listener, and passing null removes it from all of them.
            this.clickableLayout.setOnClickListener(onClickListener);
            this.editNameText.setOnClickListener(onClickListener);
            this.confirmText.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 49) != 0) {
            BindingAdapters.setVisible(this.editNameText, notReady);
        }
        if ((dirtyFlags & 50) != 0) {
            // The field value is cast to String, so it must hold a String or null.
            TextViewBindingAdapter.setText(this.nameText, durationText);
        }
    }
}
