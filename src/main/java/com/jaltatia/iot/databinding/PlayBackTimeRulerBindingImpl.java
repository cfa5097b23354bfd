/*
 * Keeps the playback time-ruler views in step with a PlayBackControlViewModel. Each observable the
 * view model exposes is registered under a local field id from 0 to 9. When one changes,
 * onFieldChange sets that field's bit in mDirtyFlags and the base class later runs
 * executeBindings. That pass swaps out the pending bits under the lock, re-reads only the
 * observables whose bits (or the view-model or invalidate-all bits) are set, and writes the values
 * into the label, the highlight view and the time axis through BindingAdapters. Setting the view
 * model or the time-axis callback marks its own bit and requests a rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.kasa_android.R;

import java.util.List;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

public class PlayBackTimeRulerBindingImpl extends PlayBackTimeRulerBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that no expression binds, so that mapBindings
     * can still hand them to the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 must match the cast to ImageView in the private constructor; changing one without
        // the other hands the wrong view to the base class.
        sViewsWithIds.put(R.id.play_back_center_caribration, 4);
    }

    /**
     * Root and highlight views are held only here; the highlight's visibility follows both playing
     * and detailVisible.
     */
    private final RelativeLayout rootLayout;
    private final TextView highlightView;

    public PlayBackTimeRulerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 time axis, 2 time label, 3 highlight view, 4 centre marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlayBackTimeRulerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable registrations, one for each local field id 0 to 9 used by
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 10
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TimeAxisLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings located these views through their layout tags; each bound view's tag is
        // reset to null afterwards.
        this.rootLayout.setTag(null);
        this.highlightView = (TextView) bindings[3];
        this.highlightView.setTag(null);
        this.timeLabel.setTag(null);
        this.timeAxisLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is written from the current variables;
        // variables still null give default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-ones value with only the invalidate-all bit.
                // Every mask that guards a view write in executeBindings includes 0x2000, so each
                // view is written on the next pass.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some setter or observable change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its setter by binding id and returns false for ids this layout does not
     * declare, so the caller can tell that the variable was not taken.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (208 == variableId) {
            setTimeAxisListener((TimeAxisLayout.TimeAxisCallback) variable);
        }
        else if (223 == variableId) {
            setViewModel((PlayBackControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        // Stores the handler only: no dirty bit is set and no rebind is requested.
        this.clickHandler = clickHandler;
    }
    @Override
    public void setTimeAxisListener(TimeAxisLayout.TimeAxisCallback timeAxisListener) {
        this.timeAxisListener = timeAxisListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PlayBackControlViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1000 is part of every view-model mask in executeBindings, so a new view model
            // re-reads all of its observables and moves each registration to the new instance.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; these case
        // numbers must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onPositionChanged((ObservableInt) object, fieldId);
            case 1 :
                return onItemsChanged((ObservableField) object, fieldId);
            case 2 :
                return onRulerEnabledChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPlayingChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onDetailVisibleChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onPrimaryIndexChanged((ObservableInt) object, fieldId);
            case 6 :
                return onSecondaryIndexChanged((ObservableInt) object, fieldId);
            case 7 :
                return onScaleChanged((ObservableFloat) object, fieldId);
            case 8 :
                return onRangeChanged((ObservableField) object, fieldId);
            case 9 :
                return onTitleChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onPositionChanged(ObservableInt position, int fieldId) {
        // fieldId 0 means the observable as a whole changed. Any other id is ignored and returns
        // false, so no rebind is asked for; every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(ObservableField items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRulerEnabledChanged(ObservableBoolean rulerEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(ObservableBoolean playing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailVisibleChanged(ObservableBoolean detailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryIndexChanged(ObservableInt primaryIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryIndexChanged(ObservableInt secondaryIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onScaleChanged(ObservableFloat scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onRangeChanged(ObservableField range, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean detailVisibleGet = false;
        TimeAxisLayout.TimeAxisCallback timeAxisListener = this.timeAxisListener;
        int positionGet = 0;
        List itemsGet = null;
        boolean playingGet = false;
        int primaryIndexGet = 0;
        int secondaryIndexGet = 0;
        Pair rangeGet = null;
        PlayBackControlViewModel viewModel = this.viewModel;
        String titleGet = null;
        float scaleGet = 0f;
        int titleViewVISIBLEViewGONE = 0;
        boolean rulerEnabledGet = false;

        // 0x33ff covers bits 0 to 9, the view-model bit and invalidate-all. The listener bit 0x800
        // falls outside because that path reads no observable.
        if ((dirtyFlags & 0x33ffL) != 0) {

            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableInt viewModelPosition = null;
                if (viewModel != null) {
                    viewModelPosition = viewModel.position;
                }
                // Registering even a null observable drops the listener on the previous one, so a
                // replaced view model stops triggering rebinds.
                updateRegistration(0, viewModelPosition);
                if (viewModelPosition != null) {
                    positionGet = viewModelPosition.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.items;
                }
                updateRegistration(1, viewModelItems);
                if (viewModelItems != null) {
                    itemsGet = (List) viewModelItems.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableBoolean viewModelRulerEnabled = null;
                if (viewModel != null) {
                    viewModelRulerEnabled = viewModel.rulerEnabled;
                }
                updateRegistration(2, viewModelRulerEnabled);
                if (viewModelRulerEnabled != null) {
                    rulerEnabledGet = viewModelRulerEnabled.get();
                }
            }
            // Playing is read when playing, detailVisible, primaryIndex or secondaryIndex is dirty
            // (0x78), because both the highlight and setExitDst use its value.
            if ((dirtyFlags & 0x3078L) != 0) {
                ObservableBoolean viewModelPlaying = null;
                if (viewModel != null) {
                    viewModelPlaying = viewModel.playing;
                }
                updateRegistration(3, viewModelPlaying);
                if (viewModelPlaying != null) {
                    playingGet = viewModelPlaying.get();
                }
            // Derives 0x20000 for playing true or 0x10000 for false; only the true bit leads to
            // reading detailVisible below. For example, playing true with detailVisible dirty sets
            // 0x20000 and the detail value is fetched.
            if ((dirtyFlags & 0x3018L) != 0) {
                if(playingGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            }
            // Both indices are fetched together whenever either index or playing changes, since
            // setExitDst takes all three values in one call.
            if ((dirtyFlags & 0x3068L) != 0) {
                ObservableInt viewModelPrimaryIndex = null;
                ObservableInt viewModelSecondaryIndex = null;
                if (viewModel != null) {
                    viewModelPrimaryIndex = viewModel.primaryIndex;
                    viewModelSecondaryIndex = viewModel.secondaryIndex;
                }
                updateRegistration(5, viewModelPrimaryIndex);
                updateRegistration(6, viewModelSecondaryIndex);
                if (viewModelPrimaryIndex != null) {
                    primaryIndexGet = viewModelPrimaryIndex.get();
                }
                if (viewModelSecondaryIndex != null) {
                    secondaryIndexGet = viewModelSecondaryIndex.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableFloat viewModelScale = null;
                if (viewModel != null) {
                    viewModelScale = viewModel.scale;
                }
                updateRegistration(7, viewModelScale);
                if (viewModelScale != null) {
                    scaleGet = viewModelScale.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField viewModelRange = null;
                if (viewModel != null) {
                    viewModelRange = viewModel.range;
                }
                updateRegistration(8, viewModelRange);
                if (viewModelRange != null) {
                    rangeGet = (Pair) viewModelRange.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(9, viewModelTitle);
                if (viewModelTitle != null) {
                    titleGet = (String) viewModelTitle.get();
                }

                // read (viewModel.title) != null
                boolean viewModelTitleJavaLangObjectNull = false;

                // A non-null title makes the label VISIBLE; a null title, including the case with
                // no view model, gives GONE.
                viewModelTitleJavaLangObjectNull = (titleGet) != (null);
                if(viewModelTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                // read ((viewModel.title) != null) ? (View.VISIBLE) : (View.GONE)
                titleViewVISIBLEViewGONE = ((viewModelTitleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // the detail flag is only read while playing
        if ((dirtyFlags & 0x20000L) != 0) {
                // When playing is false this block is skipped and detailVisibleGet keeps its
                // default of false.
                ObservableBoolean viewModelDetailVisible = null;
                if (viewModel != null) {
                    viewModelDetailVisible = viewModel.detailVisible;
                }
                updateRegistration(4, viewModelDetailVisible);
                if (viewModelDetailVisible != null) {
                    detailVisibleGet = viewModelDetailVisible.get();
                }
        }

        if ((dirtyFlags & 0x3018L) != 0) {
            // Example: playing true with detailVisible true shows the highlight; playing false
            // hides it whatever detailVisible holds.
            BindingAdapters.setVisible(this.highlightView, playingGet ? detailVisibleGet : false);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.timeLabel, titleGet);
            this.timeLabel.setVisibility(titleViewVISIBLEViewGONE);
        }
        // Each time-axis adapter runs only when its own source bit, the view-model bit or
        // invalidate-all is set, so a position change alone leaves range, items, zoom and the
        // enable flag untouched.
        if ((dirtyFlags & 0x3001L) != 0) {
            BindingAdapters.setCurrentTime(this.timeAxisLayout, positionGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            BindingAdapters.setTimelineData(this.timeAxisLayout, rangeGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            BindingAdapters.setDetectedAreas(this.timeAxisLayout, itemsGet);
        }
        // Applied only on the listener bit or a full invalidate; a new view model keeps the
        // callback already set.
        if ((dirtyFlags & 0x2800L) != 0) {
            BindingAdapters.setOnTimeChangedListener(this.timeAxisLayout, timeAxisListener);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingAdapters.setZoomRatio(this.timeAxisLayout, scaleGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            BindingAdapters.setEnableZoom(this.timeAxisLayout, rulerEnabledGet);
        }
        if ((dirtyFlags & 0x3068L) != 0) {
            // Mask 0x3068 lies inside 0x3078, so whenever this runs, playing was read in the same
            // pass.
            BindingAdapters.setExitDst(this.timeAxisLayout, playingGet, secondaryIndexGet, primaryIndexGet);
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it before any bind.
     * Bits 14 to 17 are set only on executeBindings' local copy and are never stored here.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): items
        flag 2 (0x4L): rulerEnabled
        flag 3 (0x8L): playing
        flag 4 (0x10L): detailVisible
        flag 5 (0x20L): primaryIndex
        flag 6 (0x40L): secondaryIndex
        flag 7 (0x80L): scale
        flag 8 (0x100L): range
        flag 9 (0x200L): title
        flag 11 (0x800L): timeAxisListener
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidate all
        flag 14 (0x4000L): title != null ? false
        flag 15 (0x8000L): title != null ? true
        flag 16 (0x10000L): playing ? false
        flag 17 (0x20000L): playing ? true
    flag mapping end*/
}
