/*
 * Binds a layout that combines a video surface, a battery-style indicator and a signal-test
 * section to its variables, and redraws only the views whose inputs changed. Setters and
 * observable callbacks OR a bit into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and pushes fresh values into the views, while bit 0x200
 * forces every view through. Six observable variables are registered so that their changes come
 * back through onFieldChange; the handler, subject and status text are plain fields. Four click
 * listeners all route through _internalCallbackOnClick to whatever handler is current at click
 * time.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import callback.BindingClickListener;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.widget.BatteryView;
import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;
import com.jaltatia.kasa_android.R;

import io.reactivex.subjects.PublishSubject;

import org.libpag.PAGView;

import app.cameralive.binding.VideoLayoutSetters;

public class FragmentSubCameraInstallPreviewAndTestSignalBindingImpl extends FragmentSubCameraInstallPreviewAndTestSignalBinding implements BindingClickListener.ClickCallback {

    /**
     * Null because no included layout needs a binding of its own here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views located by resource id rather than by binding marker; each id maps to its slot in
        // the array that mapBindings returns, 10 to 16, above slots 0 to 9, which hold the views
        // that receive bound values or listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 10);
        sViewsWithIds.put(R.id.load_cover, 11);
        sViewsWithIds.put(R.id.ll_test_signal, 12);
        sViewsWithIds.put(R.id.iv_signal_strength, 13);
        sViewsWithIds.put(R.id.pag_view, 14);
        sViewsWithIds.put(R.id.tv_hint, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
    }

    // views
    private final LinearLayout mboundView0;
    /**
     * Private view at slot 7 that receives signal quality, level and live-status text; it is not
     * passed to the base constructor.
     */
    private final BatteryView bv;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Each listener is built once in the constructor and attached only when the invalidate-all bit
     * is set, so it outlives any change of handler.
     */
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback15;

    // holder flag to mark the status of bindings
    private long mDirtyFlags = -1L;

    public FragmentSubCameraInstallPreviewAndTestSignalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots cover indices 0 to 16, the highest being ll_bottom at 16; the private
        // constructor casts each slot into its view field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentSubCameraInstallPreviewAndTestSignalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the local field ids 0 to 5 used by
        // updateRegistration and onFieldChange; each cast assumes the layout puts that view type
        // at the listed slot.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[6]
                , (Button) bindings[9]
                , (Button) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[11]
                , (PAGView) bindings[14]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[5]
                , (VideoSurfaceViewLayout) bindings[3]
                );
        // Clearing these tags removes the markers mapBindings used to find the views and leaves
        // the tags free for other use; views at the id-only slots carry no such marker and are
        // skipped.
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.retryButton.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bv = (BatteryView) bindings[7];
        this.bv.setTag(null);
        this.thirdLayout.setTag(null);
        this.hintText.setTag(null);
        this.videoSurface.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback14 = new BindingClickListener(this, 3);
        // The number given with this is the sourceId that _internalCallbackOnClick receives: 1 for
        // firstImage, 2 for secondImage, 3 for retryButton and 4 for confirmButton, going by the
        // attachments in executeBindings.
        mCallback16 = new BindingClickListener(this, 1);
        mCallback17 = new BindingClickListener(this, 4);
        mCallback15 = new BindingClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches the listeners and writes
        // every view, whatever setters have been called before it.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings and requests a new rebind on next {@link #executePendingBindings()} call.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200 is part of every mask in executeBindings, so on its
            // own it forces all views to refresh and any pending bits add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Checks if any bindings have pending updates that need to be rebound during the next
     * {@link #executePendingBindings()} run.
     *
     * @return {@code true} if there are binding updates pending, {@code false} otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false, which tells the caller the variable does not belong
        // to this layout; a value of the wrong type for a known id throws ClassCastException at
        // the cast.
        if (85 == variableId) {
            setTestSignalVisible((ObservableBoolean) variable);
        }
        else if (192 == variableId) {
            setDeviceName((ObservableField) variable);
        }
        else if (10 == variableId) {
            setLiveStatus((ObservableField) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (66 == variableId) {
            setPreviewVisible((ObservableBoolean) variable);
        }
        else if (9 == variableId) {
            setSignalQuality((ObservableInt) variable);
        }
        else if (171 == variableId) {
            setSignalSubject((PublishSubject) variable);
        }
        else if (7 == variableId) {
            setSignalLevel((ObservableInt) variable);
        }
        else if (217 == variableId) {
            setStatusText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestSignalVisible(ObservableBoolean TestSignalVisible) {
        // Moves the change listener from the previously held observable to this one under local
        // field id 0, so later set() calls on it reach onFieldChange; passing null only
        // unregisters.
        updateRegistration(0, TestSignalVisible);
        this.testSignalVisible = TestSignalVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property listeners with the variable id, then schedules the
        // rebind that turns bit 0x1 into a view update; the other setters follow the same order.
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(ObservableField DeviceName) {
        updateRegistration(1, DeviceName);
        this.deviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setLiveStatus(ObservableField LiveStatus) {
        updateRegistration(2, LiveStatus);
        this.liveStatus = LiveStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * clickHandler has no dirty-bit branch in executeBindings; the listeners read listener at
     * click time, so a new handler takes effect without rebinding.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
        this.listener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setPreviewVisible(ObservableBoolean PreviewVisible) {
        updateRegistration(3, PreviewVisible);
        this.previewVisible = PreviewVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setSignalQuality(ObservableInt SignalQuality) {
        updateRegistration(4, SignalQuality);
        this.signalQuality = SignalQuality;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSignalSubject(PublishSubject PublishSubject) {
        // The subject is not observable and gets no registration; only replacing it, through bit
        // 0x80, reaches videoSurface again.
        this.signalSubject = PublishSubject;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setSignalLevel(ObservableInt SignalLevel) {
        updateRegistration(5, SignalLevel);
        this.signalLevel = SignalLevel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setStatusText(String StatusText) {
        // A plain string, so it is rebound only when this setter runs; bit 0x100 leads to
        // bindVideoResolution on videoSurface.
        this.statusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each setter passed to updateRegistration, 0 to 5; returning
        // true tells the base class that a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeTestSignalVisible((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeDeviceName((ObservableField) object, fieldId);
        case 2 :
            return onChangeLiveStatus((ObservableField) object, fieldId);
        case 3 :
            return onChangePreviewVisible((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeSignalQuality((ObservableInt) object, fieldId);
        case 5 :
            return onChangeSignalLevel((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTestSignalVisible(ObservableBoolean TestSignalVisible, int fieldId) {
        // fieldId 0 is what these observables report when their whole value is set; any other id
        // is ignored, and false means no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceName(ObservableField DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveStatus(ObservableField LiveStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviewVisible(ObservableBoolean PreviewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignalQuality(ObservableInt SignalQuality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignalLevel(ObservableInt SignalLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside one lock means a change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch below sees the same objects even
        // if a setter runs meanwhile.
        ObservableBoolean testSignalVisible = this.testSignalVisible;
        ObservableField deviceName = this.deviceName;
        ObservableField liveStatus = this.liveStatus;
        ObservableBoolean previewVisible = this.previewVisible;
        ObservableInt signalQuality = this.signalQuality;
        PublishSubject signalSubject = this.signalSubject;
        ObservableInt signalLevel = this.signalLevel;
        String statusText = this.statusText;

        // Defaults used when the matching observable is null: 0 for quality and level, false for
        // both visibilities, null for both strings.
        int androidxDatabindingViewDataBindingSafeUnboxMSignalLevel = 0;
        String deviceNameGet = null;
        boolean testSignalVisibleGet = false;
        boolean previewVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxMSignalQuality = 0;
        String liveStatusGet = null;

        // Mask 0x201 is this variable's bit or the invalidate-all bit, and the masks below follow
        // the same pattern. A null observable leaves false, which the negation turns into true, so
        // thirdLayout is shown; after set(true) the value becomes false and thirdLayout is gone.
        if ((dirtyFlags & 0x201L) != 0) {
                    if (testSignalVisible != null) {
                        // read TestSignalVisible.get()
                        testSignalVisibleGet = testSignalVisible.get();
                    }

                    // read !TestSignalVisible.get()
                    testSignalVisibleGet = !testSignalVisibleGet;
        }
        if ((dirtyFlags & 0x202L) != 0) {
                    if (deviceName != null) {
                        // read DeviceName.get()
                        deviceNameGet = (String) deviceName.get();
                    }
        }
        if ((dirtyFlags & 0x204L) != 0) {
                    if (liveStatus != null) {
                        // read LiveStatus.get()
                        liveStatusGet = (String) liveStatus.get();
                    }
        }
        if ((dirtyFlags & 0x208L) != 0) {
                    if (previewVisible != null) {
                        // read PreviewVisible.get()
                        previewVisibleGet = previewVisible.get();
                    }
        }
        if ((dirtyFlags & 0x210L) != 0) {
                if (signalQuality != null) {
                    // read SignalQuality.get()
                    androidxDatabindingViewDataBindingSafeUnboxMSignalQuality = signalQuality.get();
                }
        }
        if ((dirtyFlags & 0x220L) != 0) {
                if (signalLevel != null) {
                    // read SignalLevel.get()
                    androidxDatabindingViewDataBindingSafeUnboxMSignalLevel = signalLevel.get();
                }
        }
        // Each write is guarded by the same mask as its read above, so a view is touched only when
        // its source changed or on a full rebind; for example, flags of 0x10 reach only the
        // setState call on bv.
        if ((dirtyFlags & 0x208L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.rootLayout, previewVisibleGet);
        }
        // Listeners are attached only when the invalidate-all bit is set, at first bind or after
        // invalidateAll, never on an ordinary variable change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.confirmButton.setOnClickListener(mCallback17);
            this.retryButton.setOnClickListener(mCallback14);
            this.firstImage.setOnClickListener(mCallback16);
            this.secondImage.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            BindingAdapters.setState(this.bv, androidxDatabindingViewDataBindingSafeUnboxMSignalQuality);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            BindingAdapters.setLevel(this.bv, androidxDatabindingViewDataBindingSafeUnboxMSignalLevel);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The liveStatus text, null when unset, goes to bv rather than to a TextView.
            BindingAdapters.setBatteryText(this.bv, liveStatusGet);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.thirdLayout, testSignalVisibleGet);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // hintText shows deviceName's value, or null when deviceName is unset.
            TextViewBindingAdapter.setText(this.hintText, deviceNameGet);
        }
        // Mask 0x280 fires on a new subject or a full rebind; a null subject is passed on as null.
        if ((dirtyFlags & 0x280L) != 0) {
            VideoLayoutSetters.bindRelayEventSubject(this.videoSurface, signalSubject);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            VideoLayoutSetters.bindVideoResolution(this.videoSurface, statusText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // All four cases act alike, reading the handler once and passing on the clicked view,
            // so the handler tells the sources apart by that view and not by sourceId; a click
            // made before any handler is set is dropped.
            case 1: {
                ClickHandler clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler clickHandler = this.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag bitset
    flag 0 (0x1L): testSignalVisible
    flag 1 (0x2L): deviceName
    flag 2 (0x4L): liveStatus
    flag 3 (0x8L): previewVisible
    flag 4 (0x10L): signalQuality
    flag 5 (0x20L): signalLevel
    flag 6 (0x40L): clickHandler
    flag 7 (0x80L): signalSubject
    flag 8 (0x100L): statusText
    flag 9 (0x200L): invalidate all
    */
}
