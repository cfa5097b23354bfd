/*
 * Binds one live-video grid item: each setter stores a variable, sets its bit in dirtyFlags and
 * requests a rebind, and executeBindings later snapshots and clears the bits and pushes only the
 * affected values into the views. Observable inputs (selectedIndex, selected, errorMessage, muted,
 * expanded, liveStatus) are registered in local field slots 0 to 5, so their later changes come
 * back through onFieldChange and mark the same bits without a setter call. Click and long-click
 * listeners are created once with numeric source ids and installed on a full rebind; when fired
 * they read clickListener, longClickListener and position at that moment.
 */
package com.jaltatia.iot.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

import app.core.ItemClickListener;
import app.core.ItemLongClickListener;

import app.cameralive.binding.VideoLayoutSetters;

import callback.BindingClickListener;
import listeners.PositionLongClickListener;

import app.bindings.BindingAdapters;

/**
 * Implements both callback interfaces so every listener object built in the constructor routes its
 * events back here, identified by its source id.
 */
public class ItemMultiLiveBindingImpl extends ItemMultiLiveBinding implements PositionLongClickListener.Listener, BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // With both null, mapBindings resolves every bound view from its binding tag, filling the
        // six slots read in the constructor.
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * One bit per variable: 0x1 selectedIndex, 0x2 selected, 0x4 errorMessage, 0x8 muted, 0x10
     * expanded, 0x20 liveStatus, 0x40 clickListener, 0x80 longClickListener, 0x100
     * snapshotSubject, 0x200 position, 0x400 title, 0x800 stopClicks, 0x1000 playClicks, 0x2000
     * streamBitrateSubject, 0x4000 full rebind; higher bits are set only inside executeBindings to
     * record which branch a condition took. It starts as all ones until invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;
    private final View contentView;
    private final View surfaceView;
    /**
     * Each listener wraps this binding with a fixed source id from 1 to 7 that comes back to
     * _internalCallbackOnClick or onItemLongClick, which is how one callback method tells the
     * views apart.
     */
    private final View.OnLongClickListener surfaceLongClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener videoClickListener;
    private final View.OnClickListener leftButtonClickListener;
    private final View.OnLongClickListener videoLongClickListener;
    private final View.OnClickListener rightButtonClickListener;
    private final View.OnClickListener surfaceClickListener;

    public ItemMultiLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 container, 1 content view, 2 left button, 3 right button, 4 surface view, 5
        // video view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ItemMultiLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (FrameLayout) bindings[0], (VideoSurfaceViewLayout) bindings[5]);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.contentView = (View) bindings[1];
        this.contentView.setTag(null);
        this.surfaceView = (View) bindings[4];
        this.surfaceView.setTag(null);
        this.container.setTag(null);
        this.videoView.setTag(null);
        this.setRootTag(root);
        this.surfaceLongClickListener = new PositionLongClickListener(this, 5);
        this.contentClickListener = new BindingClickListener(this, 1);
        this.videoClickListener = new BindingClickListener(this, 6);
        this.leftButtonClickListener = new BindingClickListener(this, 2);
        this.videoLongClickListener = new PositionLongClickListener(this, 7);
        this.rightButtonClickListener = new BindingClickListener(this, 3);
        this.surfaceClickListener = new BindingClickListener(this, 4);
        // Forces the first executeBindings to apply every value, including installing the
        // listeners created above, which happens only under the full-rebind bit.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read and written only under this object's lock, here as in every setter,
        // field-change handler and executeBindings.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4000 alone makes every apply block in executeBindings
            // run, since each of their masks includes it.
            this.dirtyFlags = 16384L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids match the ones each setter passes to notifyPropertyChanged; an unknown id changes
        // nothing and returns false. Each value is cast to the setter's type, so a value of
        // another type throws ClassCastException.
        boolean variableSet = true;
        if (31 == variableId) {
            this.setSelectedIndex((MutableLiveData) variable);
        } else if (91 == variableId) {
            this.setSelected((ObservableBoolean) variable);
        } else if (23 == variableId) {
            this.setClickListener((ItemClickListener) variable);
        } else if (217 == variableId) {
            this.setErrorMessage((MutableLiveData) variable);
        } else if (80 == variableId) {
            this.setMuted((ObservableBoolean) variable);
        } else if (130 == variableId) {
            this.setLongClickListener((ItemLongClickListener) variable);
        } else if (172 == variableId) {
            this.setSnapshotSubject((PublishSubject) variable);
        } else if (161 == variableId) {
            this.setPosition((Integer) variable);
        } else if (37 == variableId) {
            this.setTitle((String) variable);
        } else if (218 == variableId) {
            this.setStopClicks((PublishSubject) variable);
        } else if (54 == variableId) {
            this.setExpanded((ObservableBoolean) variable);
        } else if (171 == variableId) {
            this.setPlayClicks((PublishSubject) variable);
        } else if (168 == variableId) {
            this.setLiveStatus((MutableLiveData) variable);
        } else if (197 == variableId) {
            this.setStreamBitrateSubject((PublishSubject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Not registered for changes: the listener is looked up only when a click fires, so bit 0x40
     * is never tested in executeBindings.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setSelectedIndex(MutableLiveData selectedIndex) {
        // Slot 0: replacing the value moves the LiveData observation to the new object, whose
        // later updates reach onFieldChange case 0.
        this.updateLiveDataRegistration(0, selectedIndex);
        this.selectedIndex = selectedIndex;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setSelected(ObservableBoolean selected) {
        // Slot 1: toggling this ObservableBoolean later marks 0x2 without this setter being called
        // again.
        this.updateRegistration(1, selected);
        this.selected = selected;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(91);
        super.requestRebind();
    }


    public void setMuted(ObservableBoolean muted) {
        // Slot 3; in executeBindings this value is passed to setHighQuality on the video view.
        this.updateRegistration(3, muted);
        this.muted = muted;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(80);
        super.requestRebind();
    }


    public void setExpanded(ObservableBoolean expanded) {
        // Slot 4; its value is passed to setFullScreen.
        this.updateRegistration(4, expanded);
        this.expanded = expanded;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        // Looked up at long-click time, so bit 0x80 is never tested in executeBindings.
        this.longClickListener = longClickListener;
        synchronized(this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(130);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        // Position feeds the focus test against selectedIndex and setItemPosition, and is read
        // again when a click fires; null unboxes to 0.
        this.position = position;
        synchronized(this) {
            this.dirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(161);
        super.requestRebind();
    }

    public void setTitle(String title) {
        // An empty or null title hides the video view, disables the surface long click and shows
        // one of the two buttons instead.
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setPlayClicks(PublishSubject playClicks) {
        // Plain field, not observed: only setting a different subject binds it again through
        // bindRelayEventSubject.
        this.playClicks = playClicks;
        synchronized(this) {
            this.dirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(171);
        super.requestRebind();
    }

    public void setLiveStatus(MutableLiveData liveStatus) {
        // Slot 5; its Boolean value is passed to setVideoLoading.
        this.updateLiveDataRegistration(5, liveStatus);
        this.liveStatus = liveStatus;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(168);
        super.requestRebind();
    }

    public void setStreamBitrateSubject(PublishSubject streamBitrateSubject) {
        this.streamBitrateSubject = streamBitrateSubject;
        synchronized(this) {
            this.dirtyFlags |= 8192L;
        }
        this.notifyPropertyChanged(197);
        super.requestRebind();
    }

    public void setErrorMessage(MutableLiveData errorMessage) {
        // Slot 2; its String value is passed to bindVideoResolution.
        this.updateLiveDataRegistration(2, errorMessage);
        this.errorMessage = errorMessage;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(217);
        super.requestRebind();
    }

    public void setSnapshotSubject(PublishSubject snapshotSubject) {
        // Passed to bindResolutionEventSubject when applied.
        this.snapshotSubject = snapshotSubject;
        synchronized(this) {
            this.dirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(172);
        super.requestRebind();
    }

    public void setStopClicks(PublishSubject stopClicks) {
        // Passed to bindViewChangeEventSubject when applied.
        this.stopClicks = stopClicks;
        synchronized(this) {
            this.dirtyFlags |= 2048L;
        }
        this.notifyPropertyChanged(218);
        super.requestRebind();
    }


    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        ItemLongClickListener longListener;
        switch(sourceId) {
            case 5:
                longListener = this.longClickListener;
                Integer position = this.position;
                return longListener != null ? longListener.onItemLongClick(view, safeUnbox(position)) : false;
            case 7:
                longListener = this.longClickListener;
                position = this.position;
                return longListener != null ? longListener.onItemLongClick(view, safeUnbox(position)) : false;
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemClickListener listener;
        Integer position;
        switch(sourceId) {
            case 1:
                listener = this.clickListener;
                position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, safeUnbox(position));
                }
                break;
            case 2:
                listener = this.clickListener;
                position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, safeUnbox(position));
                }
                break;
            case 3:
                listener = this.clickListener;
                position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, safeUnbox(position));
                }
                break;
            case 4:
                listener = this.clickListener;
                position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, safeUnbox(position));
                }
                break;
            case 5:
            default:
                break;
            case 6:
                listener = this.clickListener;
                position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, safeUnbox(position));
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onSelectedIndexChanged((MutableLiveData) object, fieldId);
            case 1:
                return this.onSelectedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return this.onErrorMessageChanged((MutableLiveData) object, fieldId);
            case 3:
                return this.onMutedChanged((ObservableBoolean) object, fieldId);
            case 4:
                return this.onExpandedChanged((ObservableBoolean) object, fieldId);
            case 5:
                return this.onLiveStatusChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * All six handlers follow one rule: only a change reported with field id 0 sets the variable's
     * bit and returns true, which schedules a rebind; any other field id is ignored.
     */
    private boolean onSelectedIndexChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandedChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onMutedChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorMessageChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean mSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveStatusChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so changes that arrive during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each field is read once into a local, so a setter running mid-pass cannot mix old and
        // new values within one pass.
        LiveData selectedIndex = this.selectedIndex;
        ObservableBoolean selected = this.selected;
        LiveData errorMessage = this.errorMessage;
        ObservableBoolean muted = this.muted;
        PublishSubject snapshotSubject = this.snapshotSubject;
        Integer position = this.position;
        String title = this.title;
        PublishSubject stopClicks = this.stopClicks;
        ObservableBoolean expanded = this.expanded;
        PublishSubject playClicks = this.playClicks;
        LiveData liveStatus = this.liveStatus;
        PublishSubject streamBitrateSubject = this.streamBitrateSubject;
        // 0x4201 means a full rebind, a position change or a selectedIndex change.
        long focusDirty = dirtyFlags & 0x4201L;
        float unfocusedAlpha = 0.0F;
        int hidden = 0;
        int positionValue;
        float surfaceAlpha;
        boolean clickable;
        boolean focused;
        // Example: position 2 with selectedIndex 2 gives focused, alpha 1.0 and clickable false;
        // with selectedIndex 0 it gives alpha 0.0 and clickable true, so only unfocused items
        // accept taps. A null selectedIndex or position unboxes to 0, which makes item 0 the
        // focused one.
        if (focusDirty != 0L) {
            Integer selectedIndexValue = selectedIndex != null ? (Integer) selectedIndex.getValue() : null;
            positionValue = ViewDataBinding.safeUnbox(position);
            int selectedIndexUnboxed = ViewDataBinding.safeUnbox(selectedIndexValue);
            boolean notFocused = true;
            // the item whose position equals the selected index is the focused one
            if (selectedIndexUnboxed == positionValue) {
                focused = true;
            } else {
                focused = false;
            }
            surfaceAlpha = focused ? 1.0F : unfocusedAlpha;
            clickable = selectedIndexUnboxed == positionValue ? false : notFocused;
            dirtyFlags = focusDirty != 0L ? dirtyFlags | (focused ? 4194304L : 2097152L) : dirtyFlags;
        } else {
            // These defaults are never applied, because the blocks that use them are gated on the
            // same mask.
            surfaceAlpha = 0.0F;
            clickable = false;
            positionValue = 0;
            focused = false;
        }

        // 0x4002 means a full rebind or a change of selected; selectedValue is 1 or 0 and doubles
        // as the margin argument.
        long selectedDirty = dirtyFlags & 0x4002L;
        boolean selectedGet;
        int selectedMargins;
        int selectedValue;
        if (selectedDirty != 0L) {
            if (selected != null) {
                selectedGet = selected.get();
            } else {
                selectedGet = false;
            }
            selectedValue = ViewDataBinding.safeUnbox(Boolean.valueOf(selectedGet)) ? 1 : 0;
            if (selectedDirty != 0L) {
                if (selectedValue != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            selectedMargins = selectedValue;
        } else {
            selectedMargins = 0;
            selectedGet = false;
            selectedValue = 0;
        }

        String errorMessageValue;
        // A missing LiveData, or one that holds no value yet, yields null.
        if ((dirtyFlags & 0x4004L) != 0L && errorMessage != null) {
            errorMessageValue = (String) errorMessage.getValue();
        } else {
            errorMessageValue = null;
        }

        boolean mutedValue = (dirtyFlags & 0x4008L) != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(muted != null ? muted.get() : false))
                : false;

        // The mask includes selected because the button choice below needs both title and
        // selected; TextUtils.isEmpty treats null and "" alike.
        long titleDirty = dirtyFlags & 0x4402L;
        boolean titleEmpty;
        boolean hasTitle;
        if (titleDirty != 0L) {
            titleEmpty = TextUtils.isEmpty(title);
            if (titleDirty != 0L) {
                if (titleEmpty) {
                    // The empty-title branch bits make the block below re-read selected.
                    dirtyFlags |= 0x110000L;
                } else {
                    dirtyFlags |= 0x88000L;
                }
            }
            // hasTitle is computed only when a title change or full rebind is pending, which is
            // exactly when it is applied.
            if ((dirtyFlags & 0x4400L) != 0L) {
                hasTitle = !titleEmpty;
            } else {
                hasTitle = false;
            }
        } else {
            hasTitle = false;
            titleEmpty = false;
        }

        boolean expandedValue = (dirtyFlags & 0x4010L) != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(expanded != null ? expanded.get() : false))
                : false;
        // A LiveData holding null, or no value, gives false through safeUnbox.
        boolean liveStatusValue = (dirtyFlags & 0x4020L) != 0L
                ? ViewDataBinding.safeUnbox(liveStatus != null ? (Boolean) liveStatus.getValue() : null)
                : false;

        int notSelected;
        if ((dirtyFlags & 0x110000L) != 0L) {
            // Re-reads selected for the empty-title case, since the earlier block ran only if
            // 0x4002 was set; it falls back to selectedGet when selected is null.
            selectedValue = ViewDataBinding.safeUnbox(Boolean.valueOf(selected != null ? selected.get() : selectedGet)) ? 1 : 0;
            if ((dirtyFlags & 0x4002L) != 0L) {
                if (selectedValue != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                // XOR with 1 turns 1 into 0 and 0 into 1.
                notSelected = selectedValue ^ 1;
            } else {
                notSelected = 0;
            }
        } else {
            notSelected = 0;
        }

        long buttonsDirty = dirtyFlags & 0x4402L;
        int leftButtonVisible;
        int rightButtonVisible;
        // Example: an empty title with selected true hides the left button and shows the right; an
        // empty title with selected false does the reverse; a non-empty title hides both, because
        // hidden and 0 are both zero.
        if (buttonsDirty != 0L) {
            leftButtonVisible = titleEmpty ? notSelected : hidden;
            rightButtonVisible = titleEmpty ? selectedValue : 0;
        } else {
            leftButtonVisible = 0;
            rightButtonVisible = 0;
        }

        // Installed only on a full rebind; later changes to clickListener or longClickListener
        // need no reinstall, because the listeners look them up when fired.
        if ((dirtyFlags & 0x4000L) != 0L) {
            this.leftButton.setOnClickListener(this.leftButtonClickListener);
            this.rightButton.setOnClickListener(this.rightButtonClickListener);
            this.contentView.setOnClickListener(this.contentClickListener);
            this.videoView.setOnLongClickListener(this.videoLongClickListener);
        }

        if (buttonsDirty != 0L) {
            BindingAdapters.setVisible(this.leftButton, leftButtonVisible != 0);
            BindingAdapters.setVisible(this.rightButton, rightButtonVisible != 0);
        }

        if ((dirtyFlags & 0x4201L) != 0L) {
            // setAlpha needs API 11 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.surfaceView.setAlpha(surfaceAlpha);
            }

            // The clickable flag enables surface and video taps only on unfocused items.
            ViewBindingAdapter.setOnClick(this.surfaceView, this.surfaceClickListener, clickable);
            VideoLayoutSetters.setFocused(this.videoView, focused);
            ViewBindingAdapter.setOnClick(this.videoView, this.videoClickListener, clickable);
        }

        if ((dirtyFlags & 0x4002L) != 0L) {
            // A selected item shows the surface view, takes margins from selectedMargins and
            // scales the video view.
            BindingAdapters.setVisible(this.surfaceView, selectedValue != 0);
            BindingAdapters.setMargins(this.videoView, selectedMargins);
            BindingAdapters.animateScale(this.videoView, null, selectedValue != 0);
        }

        if ((dirtyFlags & 0x4400L) != 0L) {
            // Without a title the surface long click is disabled and the video view hidden; the
            // title string itself goes to setDeviceIdMD5.
            ViewBindingAdapter.setOnLongClick(this.surfaceView, this.surfaceLongClickListener, hasTitle);
            VideoLayoutSetters.setDeviceIdMD5(this.videoView, title);
            BindingAdapters.setVisible(this.videoView, hasTitle);
        }

        if ((dirtyFlags & 0x4010L) != 0L) {
            VideoLayoutSetters.setFullScreen(this.videoView, expandedValue);
        }

        if ((dirtyFlags & 0x4008L) != 0L) {
            VideoLayoutSetters.setHighQuality(this.videoView, mutedValue);
        }

        if ((dirtyFlags & 0x4200L) != 0L) {
            // positionValue was computed in the focus block, whose mask 0x4201 covers 0x4200.
            this.videoView.setItemPosition(positionValue);
        }

        if ((dirtyFlags & 0x4020L) != 0L) {
            VideoLayoutSetters.setVideoLoading(this.videoView, liveStatusValue);
        }

        // Each subject is bound again only when its own bit or a full rebind is pending.
        if ((dirtyFlags & 0x5000L) != 0L) {
            VideoLayoutSetters.bindRelayEventSubject(this.videoView, playClicks);
        }

        if ((dirtyFlags & 0x4800L) != 0L) {
            VideoLayoutSetters.bindViewChangeEventSubject(this.videoView, stopClicks);
        }

        if ((dirtyFlags & 0x4100L) != 0L) {
            VideoLayoutSetters.bindResolutionEventSubject(this.videoView, snapshotSubject);
        }

        if ((dirtyFlags & 0x6000L) != 0L) {
            this.videoView.setStreamBitrateEventSubject(streamBitrateSubject);
        }

        if ((dirtyFlags & 0x4004L) != 0L) {
            VideoLayoutSetters.bindVideoResolution(this.videoView, errorMessageValue);
        }

    }
}
