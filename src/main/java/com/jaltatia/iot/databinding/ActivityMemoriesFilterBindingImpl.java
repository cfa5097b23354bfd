/*
 * Connects the memories filter layout to a MemoriesFilterViewModel and a ClickHandler, keeping
 * seven ObservableBoolean flags and the on-screen check and radio state in step in both
 * directions. Changes arrive through setViewModel, setHandler or onFieldChange, and each sets bits
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the observables whose bits are set, re-registers for their changes and pushes the
 * values into the views. User toggles flow back through the six InverseBindingListener fields, and
 * clicks on the rows and the reset button reach the handler through _internalCallbackOnClick.
 * mDirtyFlags is the state all these paths share, and every method touches it under a lock on
 * this.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class ActivityMemoriesFilterBindingImpl extends ActivityMemoriesFilterBinding implements BindingClickListener.ClickCallback {

    /**
     * No included layouts are bound here, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that carry no binding tag to their slots, 15 to 23, in the 24-slot
     * array that mapBindings fills; slots 0 to 14 are the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.filter_recycle_title, 16);
        sViewsWithIds.put(R.id.filter_recycle_view, 17);
        // This id comes from a different package's R class than the other entries.
        sViewsWithIds.put(com.midetec.R.id.image, 18);
        sViewsWithIds.put(R.id.video, 19);
        sViewsWithIds.put(R.id.tv_cloud_video, 20);
        sViewsWithIds.put(R.id.tv_summary_video, 21);
        sViewsWithIds.put(R.id.favorite, 22);
        sViewsWithIds.put(R.id.unfavorite, 23);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Only its visibility is bound, following selectDefault.
     */
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Each of these seven listeners forwards a click with its own source id; the ids do not follow
     * the field numbers, see the constructor.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private InverseBindingListener videoListener = new InverseBindingListener() {
        // Runs when videoCheckBox changes and copies its checked state into viewModel.selectVideo
        // (registration slot 2, dirty bit 0x4). The change is dropped when the view model or that
        // field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectVideo.get()
            //         is viewModel.selectVideo.set((boolean) callbackArg_0)
            boolean callbackArg_0 = videoCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectVideo != null
            boolean viewModelSelectVideoJavaLangObjectNull = false;
            // viewModel
            MemoriesFilterViewModel viewModel = mViewModel;
            // viewModel.selectVideo
            androidx.databinding.ObservableBoolean viewModelSelectVideo = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectVideo = viewModel.selectVideo;

                viewModelSelectVideoJavaLangObjectNull = (viewModelSelectVideo) != (null);
                if (viewModelSelectVideoJavaLangObjectNull) {




                    // ObservableBoolean.set notifies only on a real change; onField2Changed then
                    // marks 0x4, and the rebind calls setChecked with the same value, which leaves
                    // the view alone, so the round trip stops there.
                    viewModelSelectVideo.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener photoListener = new InverseBindingListener() {
        // Copies photoCheckBox's state into viewModel.selectAlarm (slot 6, bit 0x40); nothing is
        // written when the view model or selectAlarm is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectAlarm.get()
            //         is viewModel.selectAlarm.set((boolean) callbackArg_0)
            boolean callbackArg_0 = photoCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectAlarm != null
            boolean viewModelSelectAlarmJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel viewModel = mViewModel;
            // viewModel.selectAlarm
            androidx.databinding.ObservableBoolean viewModelSelectAlarm = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectAlarm = viewModel.selectAlarm;

                viewModelSelectAlarmJavaLangObjectNull = (viewModelSelectAlarm) != (null);
                if (viewModelSelectAlarmJavaLangObjectNull) {




                    viewModelSelectAlarm.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener favoriteListener = new InverseBindingListener() {
        // Copies favoriteRadio's state into viewModel.selectRecent (slot 3, bit 0x8); nothing is
        // written when the view model or selectRecent is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectRecent.get()
            //         is viewModel.selectRecent.set((boolean) callbackArg_0)
            boolean callbackArg_0 = favoriteRadio.isChecked();
            // localize variables for thread safety
            // viewModel.selectRecent != null
            boolean viewModelSelectRecentJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel viewModel = mViewModel;
            // viewModel.selectRecent
            androidx.databinding.ObservableBoolean viewModelSelectRecent = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectRecent = viewModel.selectRecent;

                viewModelSelectRecentJavaLangObjectNull = (viewModelSelectRecent) != (null);
                if (viewModelSelectRecentJavaLangObjectNull) {




                    viewModelSelectRecent.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies cloudVideoCheckBox's state into viewModel.selectAll (slot 0, bit 0x1); nothing is
     * written when the view model or selectAll is null.
     */
    private InverseBindingListener cloudVideoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectAll.get()
            //         is viewModel.selectAll.set((boolean) callbackArg_0)
            boolean callbackArg_0 = cloudVideoCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel.selectAll != null
            boolean viewModelSelectAllJavaLangObjectNull = false;
            // viewModel
            MemoriesFilterViewModel viewModel = mViewModel;
            // viewModel.selectAll
            androidx.databinding.ObservableBoolean viewModelSelectAll = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectAll = viewModel.selectAll;

                viewModelSelectAllJavaLangObjectNull = (viewModelSelectAll) != (null);
                if (viewModelSelectAllJavaLangObjectNull) {




                    viewModelSelectAll.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies unfavoriteRadio's state into viewModel.selectFavorite (slot 4, bit 0x10); nothing is
     * written when the view model or selectFavorite is null.
     */
    private InverseBindingListener unfavoriteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectFavorite.get()
            //         is viewModel.selectFavorite.set((boolean) callbackArg_0)
            boolean callbackArg_0 = unfavoriteRadio.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectFavorite != null
            boolean viewModelSelectFavoriteJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel viewModel = mViewModel;
            // viewModel.selectFavorite
            androidx.databinding.ObservableBoolean viewModelSelectFavorite = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectFavorite = viewModel.selectFavorite;

                viewModelSelectFavoriteJavaLangObjectNull = (viewModelSelectFavorite) != (null);
                if (viewModelSelectFavoriteJavaLangObjectNull) {




                    viewModelSelectFavorite.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies summaryVideoCheckBox's state into viewModel.selectImage (slot 5, bit 0x20); nothing
     * is written when the view model or selectImage is null.
     */
    private InverseBindingListener summaryVideoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectImage.get()
            //         is viewModel.selectImage.set((boolean) callbackArg_0)
            boolean callbackArg_0 = summaryVideoCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel viewModel = mViewModel;
            // viewModel.selectImage != null
            boolean viewModelSelectImageJavaLangObjectNull = false;
            // viewModel.selectImage
            androidx.databinding.ObservableBoolean viewModelSelectImage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectImage = viewModel.selectImage;

                viewModelSelectImageJavaLangObjectNull = (viewModelSelectImage) != (null);
                if (viewModelSelectImageJavaLangObjectNull) {




                    viewModelSelectImage.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Handles a change in selectAll (slot 0). fieldId 0 is the whole-value change an
     * ObservableBoolean reports, and it sets bit 0x1 and returns true so a rebind follows. Any
     * other fieldId returns false and marks nothing.
     */
    private  boolean onField0Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles selectDefault (slot 1) by setting bit 0x2, which drives the visibility of
     * mboundView1.
     */
    private  boolean onField1Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles selectVideo (slot 2) by setting bit 0x4, which drives videoCheckBox.
     */
    private  boolean onField2Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles selectRecent (slot 3) by setting bit 0x8, which drives favoriteRadio.
     */
    private  boolean onField3Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles selectFavorite (slot 4) by setting bit 0x10, which drives unfavoriteRadio.
     */
    private  boolean onField4Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles selectImage (slot 5) by setting bit 0x20, which drives summaryVideoCheckBox.
     */
    private  boolean onField5Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles selectAlarm (slot 6) by setting bit 0x40, which drives photoCheckBox.
     */
    private  boolean onField6Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public ActivityMemoriesFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 24-element array, one slot per tagged view or view
        // listed in sViewsWithIds; the private constructor then casts the array slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMemoriesFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable registration slots, 0 to 6, that executeBindings uses with
        // updateRegistration.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[14]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the tags mapBindings used to find the views in slots 0 to 14.
        this.resetButton.setTag(null);
        this.videoCheckBox.setTag(null);
        this.photoCheckBox.setTag(null);
        this.videoLayout.setTag(null);
        this.favoriteRadio.setTag(null);
        this.favoriteLayout.setTag(null);
        this.cloudVideoCheckBox.setTag(null);
        this.cloudVideoLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.unfavoriteLayout.setTag(null);
        this.unfavoriteRadio.setTag(null);
        this.unfavoriteLayoutSecond.setTag(null);
        this.summaryVideoCheckBox.setTag(null);
        this.summaryLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 3);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback2 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 2);
        // The full pass this schedules attaches the click and inverse listeners, so they must
        // already be built here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        // 163: handler, 141: viewModel
        if (163 == variableId) {
            setHandler((ClickHandler) variable);
        }
        else if (141 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setHandler(ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onField1Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onField2Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onField3Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onField4Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onField5Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onField6Changed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the bits and zeroing them under one lock means a change that lands while the
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.selectRecent.get()
        boolean viewModelSelectRecentGet = false;
        // viewModel.selectDefault.get() ? 0 : 8
        int viewModelSelectDefaultBooleanVisibilityViewVISIBLEViewGONE = 0;
        // viewModel.selectAll.get()
        boolean viewModelSelectAllGet = false;
        // viewModel.selectAlarm.get()
        boolean viewModelSelectAlarmGet = false;
        // viewModel.selectVideo.get()
        boolean viewModelSelectVideoGet = false;
        // viewModel.selectImage.get()
        boolean viewModelSelectImageGet = false;
        // viewModel.selectDefault.get()
        boolean viewModelSelectDefaultGet = false;
        // viewModel
        com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesFilterViewModel viewModel = mViewModel;
        // viewModel.selectFavorite.get()
        boolean viewModelSelectFavoriteGet = false;
        // viewModel.selectVideo
        androidx.databinding.ObservableBoolean viewModelSelectVideo = null;
        // viewModel.selectAlarm
        androidx.databinding.ObservableBoolean viewModelSelectAlarm = null;
        // viewModel.selectRecent
        androidx.databinding.ObservableBoolean viewModelSelectRecent = null;
        // viewModel.selectAll
        androidx.databinding.ObservableBoolean viewModelSelectAll = null;
        // viewModel.selectDefault
        androidx.databinding.ObservableBoolean viewModelSelectDefault = null;
        // viewModel.selectFavorite
        androidx.databinding.ObservableBoolean viewModelSelectFavorite = null;
        // viewModel.selectImage
        androidx.databinding.ObservableBoolean viewModelSelectImage = null;

        // 0x37f is bits 0x1 to 0x40 plus 0x100 and 0x200, meaning any observable, a new view model
        // or a full pass; a pass marked only by setHandler (0x80) skips all reads.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each mask such as 0x301 is one observable's own bit plus 0x100 and 0x200. The flag
            // is therefore re-read when it changed itself, when the view model was replaced or on
            // a full pass.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectAll
                        viewModelSelectAll = viewModel.selectAll;
                    }
                    // Moves slot 0's listener onto the current observable, or drops it when the
                    // model or field is null, so later changes reach onField0Changed.
                    updateRegistration(0, viewModelSelectAll);


                    if (viewModelSelectAll != null) {
                        // read viewModel.selectAll.get()
                        viewModelSelectAllGet = viewModelSelectAll.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectDefault
                        viewModelSelectDefault = viewModel.selectDefault;
                    }
                    // Slot 1 follows selectDefault; a missing field leaves
                    // viewModelSelectDefaultGet false.
                    updateRegistration(1, viewModelSelectDefault);


                    if (viewModelSelectDefault != null) {
                        // read viewModel.selectDefault.get()
                        viewModelSelectDefaultGet = viewModelSelectDefault.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelSelectDefaultGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.selectDefault.get() ? 0 : 8
                    viewModelSelectDefaultBooleanVisibilityViewVISIBLEViewGONE = ((viewModelSelectDefaultGet) ? (0) : (8));
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectVideo
                        viewModelSelectVideo = viewModel.selectVideo;
                    }
                    updateRegistration(2, viewModelSelectVideo);


                    if (viewModelSelectVideo != null) {
                        // read viewModel.selectVideo.get()
                        viewModelSelectVideoGet = viewModelSelectVideo.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectRecent
                        viewModelSelectRecent = viewModel.selectRecent;
                    }
                    updateRegistration(3, viewModelSelectRecent);


                    if (viewModelSelectRecent != null) {
                        // read viewModel.selectRecent.get()
                        viewModelSelectRecentGet = viewModelSelectRecent.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectFavorite
                        viewModelSelectFavorite = viewModel.selectFavorite;
                    }
                    updateRegistration(4, viewModelSelectFavorite);


                    if (viewModelSelectFavorite != null) {
                        // read viewModel.selectFavorite.get()
                        viewModelSelectFavoriteGet = viewModelSelectFavorite.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectImage
                        viewModelSelectImage = viewModel.selectImage;
                    }
                    updateRegistration(5, viewModelSelectImage);


                    if (viewModelSelectImage != null) {
                        // read viewModel.selectImage.get()
                        viewModelSelectImageGet = viewModelSelectImage.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectAlarm
                        viewModelSelectAlarm = viewModel.selectAlarm;
                    }
                    updateRegistration(6, viewModelSelectAlarm);


                    if (viewModelSelectAlarm != null) {
                        // read viewModel.selectAlarm.get()
                        viewModelSelectAlarmGet = viewModelSelectAlarm.get();
                    }
            }
        }
        // Listeners are attached only in a full pass (0x200), because the listener objects are
        // created once and need no re-wiring. setListeners with a null OnCheckedChangeListener
        // installs only the inverse listener.
        if ((dirtyFlags & 0x200L) != 0) {

            this.resetButton.setOnClickListener(mCallback7);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.videoCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, videoListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.photoCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, photoListener);
            this.videoLayout.setOnClickListener(mCallback1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.favoriteRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, favoriteListener);
            this.favoriteLayout.setOnClickListener(mCallback5);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cloudVideoCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, cloudVideoListener);
            this.cloudVideoLayout.setOnClickListener(mCallback2);
            this.unfavoriteLayout.setOnClickListener(mCallback3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.unfavoriteRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, unfavoriteListener);
            this.unfavoriteLayoutSecond.setOnClickListener(mCallback6);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.summaryVideoCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, summaryVideoListener);
            this.summaryLayout.setOnClickListener(mCallback4);
        }
        // Each setter runs under the same mask as the read that produced its value, so a value
        // still at its default false is never pushed unless its own read ran.
        if ((dirtyFlags & 0x304L) != 0) {

            // setChecked changes the view only when the state differs, which keeps videoListener
            // from firing again for the value it just wrote.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.videoCheckBox, viewModelSelectVideoGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.photoCheckBox, viewModelSelectAlarmGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favoriteRadio, viewModelSelectRecentGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cloudVideoCheckBox, viewModelSelectAllGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Worked values: selectDefault true gives 0, which is View.VISIBLE, while false or a
            // missing field gives 8, which is View.GONE, so the whole LinearLayout appears or
            // disappears.
            this.mboundView1.setVisibility(viewModelSelectDefaultBooleanVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.unfavoriteRadio, viewModelSelectFavoriteGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.summaryVideoCheckBox, viewModelSelectImageGet);
        }
    }
    // every click source forwards to the handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // All seven cases behave the same way: mHandler is read at click time and passed the
        // clicked view, and the click is dropped when no handler is set. An id outside 1 to 7 does
        // nothing.
        switch(sourceId) {
            case 1: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            case 2: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            case 3: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            case 4: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            case 5: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            case 6: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            case 7: {
                    ClickHandler handler = mHandler;
                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onClick(callbackArg_0);
                    }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
