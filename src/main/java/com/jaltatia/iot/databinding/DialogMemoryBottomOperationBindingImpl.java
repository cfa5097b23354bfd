/*
 * Binds the memories bottom action bar to five ObservableBoolean selection flags of a
 * MemoriesViewModel. selectAlarm, selectRecent, selectVideo and selectImage each enable one action
 * view and make it clickable, and selectFavorite picks the top drawable of the second view. Each
 * flag is a local field (0 favorite, 1 alarm, 2 image, 3 recent, 4 video) with its own dirty bit;
 * 0x20 marks a new view model, 0x40 a new click listener, and 0x80 a full rebind. Clicks pass
 * through four BindingClickListener objects into _internalCallbackOnClick, which forwards each one
 * to mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class DialogMemoryBottomOperationBindingImpl extends DialogMemoryBottomOperationBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. All five views, root included, come from layout tags, which
        // the constructor then clears.
        sViewsWithIds = null;
    }
    // OnClick Listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Final fields created once in the constructor. executeBindings attaches them but never
     * replaces them.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each case matches a registration in executeBindings. Every handler reacts only to
        // fieldId 0, the plain value change of an ObservableBoolean, and returns false for other
        // ids.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectFavorite((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelectAlarm((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSelectImage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSelectRecent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSelectVideo((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A favorite change sets 0x1, which only the 0xa1 blocks read, so it updates the drawable
     * alone.
     */
    private boolean onChangeViewModelSelectFavorite(androidx.databinding.ObservableBoolean ViewModelSelectFavorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * An alarm change sets 0x2, read by the 0xa2 blocks for firstActionView.
     */
    private boolean onChangeViewModelSelectAlarm(androidx.databinding.ObservableBoolean ViewModelSelectAlarm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * An image change sets 0x4, read by the 0xa4 blocks for fourthActionView.
     */
    private boolean onChangeViewModelSelectImage(androidx.databinding.ObservableBoolean ViewModelSelectImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A recent change sets 0x8, read by the 0xa8 blocks for secondActionView's enabled and click
     * state.
     */
    private boolean onChangeViewModelSelectRecent(androidx.databinding.ObservableBoolean ViewModelSelectRecent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A video change sets 0x10, read by the 0xb0 blocks for thirdActionView.
     */
    private boolean onChangeViewModelSelectVideo(androidx.databinding.ObservableBoolean ViewModelSelectVideo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 142 routes to setViewModel and 163 to setClickListener. An unknown id returns false.
        if (142 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel) variable);
        }
        else if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel ViewModel) {
        // Sets bit 0x20, which is in every flag mask, so the next pass rereads and re-registers
        // all five flags from the new model. A null model leaves every flag false, so all four
        // actions end up disabled and unclickable.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setClickListener(ClickHandler ClickListener) {

        // Stored for _internalCallbackOnClick, which reads it at click time, so a new handler
        // takes effect on the next click.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }


    public DialogMemoryBottomOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMemoryBottomOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.fourthActionView.setTag(null);
        this.thirdActionView.setTag(null);
        this.secondActionView.setTag(null);
        this.firstActionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit, and every view-updating mask below includes it.
                mDirtyFlags = 0x80L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // new bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        MemoriesViewModel viewModel = mViewModel;
        // drawable on top of secondActionView, depends on viewModel.selectFavorite
        Drawable viewModelSelectFavoriteDrawable = null;
        ObservableBoolean viewModelSelectFavorite = null;
        ObservableBoolean viewModelSelectAlarm = null;
        ObservableBoolean viewModelSelectImage = null;
        ObservableBoolean viewModelSelectRecent = null;
        ObservableBoolean viewModelSelectVideo = null;
        boolean viewModelSelectFavoriteGet = false;
        boolean viewModelSelectAlarmGet = false;
        boolean viewModelSelectImageGet = false;
        boolean viewModelSelectRecentGet = false;
        boolean viewModelSelectVideoGet = false;

        // 0xbf is every dirty bit except 0x40, so only a click-listener change skips the reads.
        // Each flag mask combines its own bit with 0x20 and 0x80; for example, 0xa4 is image (0x4)
        // | model (0x20) | full (0x80).
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectFavorite
                    viewModelSelectFavorite = viewModel.selectFavorite;
                }
                // Registering even a null field removes the observer from a previous model's flag,
                // so a replaced model's favorite stops triggering rebinds.
                updateRegistration(0, viewModelSelectFavorite);
                if (viewModelSelectFavorite != null) {
                    viewModelSelectFavoriteGet = viewModelSelectFavorite.get();
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModelSelectFavoriteGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Picks one of two drawable resources by the favorite state, loaded with the
                // second action view's context. With a null model, the resource for the false
                // state is used.
                viewModelSelectFavoriteDrawable = AppCompatResources.getDrawable(this.secondActionView.getContext(), viewModelSelectFavoriteGet ? 2131235167 : 2131235170);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectAlarm
                    viewModelSelectAlarm = viewModel.selectAlarm;
                }
                updateRegistration(1, viewModelSelectAlarm);
                if (viewModelSelectAlarm != null) {
                    viewModelSelectAlarmGet = viewModelSelectAlarm.get();
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModelSelectAlarmGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectImage
                    viewModelSelectImage = viewModel.selectImage;
                }
                updateRegistration(2, viewModelSelectImage);
                if (viewModelSelectImage != null) {
                    viewModelSelectImageGet = viewModelSelectImage.get();
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                    if (viewModelSelectImageGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectRecent
                    viewModelSelectRecent = viewModel.selectRecent;
                }
                updateRegistration(3, viewModelSelectRecent);
                if (viewModelSelectRecent != null) {
                    viewModelSelectRecentGet = viewModelSelectRecent.get();
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (viewModelSelectRecentGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectVideo
                    viewModelSelectVideo = viewModel.selectVideo;
                }
                updateRegistration(4, viewModelSelectVideo);
                if (viewModelSelectVideo != null) {
                    viewModelSelectVideoGet = viewModelSelectVideo.get();
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (viewModelSelectVideoGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // Each action follows one flag: fourth from selectImage, third from selectVideo, second
        // from selectRecent, and first from selectAlarm. ViewBindingAdapter.setOnClick attaches
        // the callback and sets clickable to the same flag, so a false flag leaves the view both
        // disabled and unclickable. Example: setting selectImage to true sets bit 0x4, so 0xa4
        // matches and only fourthActionView is re-enabled.
        if ((dirtyFlags & 0xa4L) != 0) {
            this.fourthActionView.setEnabled(viewModelSelectImageGet);
            ViewBindingAdapter.setOnClick(this.fourthActionView, mCallback4, viewModelSelectImageGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.thirdActionView.setEnabled(viewModelSelectVideoGet);
            ViewBindingAdapter.setOnClick(this.thirdActionView, mCallback3, viewModelSelectVideoGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The second view's drawable comes from selectFavorite, while its enabled state comes
            // from selectRecent, so the two change independently.
            TextViewBindingAdapter.setDrawableTop(this.secondActionView, viewModelSelectFavoriteDrawable);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.secondActionView.setEnabled(viewModelSelectRecentGet);
            ViewBindingAdapter.setOnClick(this.secondActionView, mCallback2, viewModelSelectRecentGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.firstActionView.setEnabled(viewModelSelectAlarmGet);
            ViewBindingAdapter.setOnClick(this.firstActionView, mCallback1, viewModelSelectAlarmGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four source ids forward to the same handler, read at click time, and the handler can
        // tell the actions apart only by the clicked view it receives. A null handler makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                ClickHandler clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
