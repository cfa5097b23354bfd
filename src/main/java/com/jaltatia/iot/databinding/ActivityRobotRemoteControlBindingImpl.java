/*
 * Drives the remote-control screen from three inputs: the mode number, the view model's loading
 * flag and its connected LiveData, plus a shared click listener. Setters and observer callbacks
 * only OR a bit into mDirtyFlags and request a rebind: 0x1 loading flag, 0x2 connection, 0x4 click
 * handler, 0x8 mode, 0x10 view model and 0x20 full refresh. executeBindings takes and clears the
 * bits and derives visibility and alpha values for each group whose bits are set. It then applies
 * those values, leaving alone the views tied to an input that did not change.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.robot.setting.viewmodel.RobotRemoteControlViewModel;
import com.jaltatia.iot.robot.widget.remotecontrol.ButtonsWithoutDownControlView;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.BindingAdapters;

public class ActivityRobotRemoteControlBindingImpl extends ActivityRobotRemoteControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views fill slots 13 to 16; the bound views use 1 to 12 and the root uses 0, for 17
     * slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_toolbar, 13);
        sViewsWithIds.put(R.id.tv_local_only, 14);
        sViewsWithIds.put(R.id.tv_msg, 15);
        sViewsWithIds.put(R.id.switch_clean_while_moving, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // state flags for inflation
    private long mDirtyFlags = -1;

    public ActivityRobotRemoteControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRobotRemoteControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the loading flag and 1 for the connected
        // LiveData.
        super(bindingComponent, root, 2
            , (Button) bindings[10]
            , (ButtonsWithoutDownControlView) bindings[8]
            , (CardView) bindings[1]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (ToolBar) bindings[13]
            , (CameraLoadingView) bindings[12]
            , (SwitchCompat) bindings[16]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tags used to locate these views while mapping; setRootTag then ties the root
        // view to this binding.
        this.btnLeaveDock.setTag(null);
        this.remoteControlView.setTag(null);
        this.cardView.setTag(null);
        this.ivCleanSettings.setTag(null);
        this.ivCharge.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.layoutUp.setTag(null);
        this.layoutDown.setTag(null);
        this.layoutRight.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which every mask tested in executeBindings
                // includes (0x28, 0x33, 0x31, 0x32, 0x24), so the first pass sets every bound
                // property.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151, 118 and 221 are the variable ids this layout accepts; any other id returns false so
        // the caller can tell the variable was not taken.
        if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (118 == variableId) {
            setMode((java.lang.Integer) variable);
        }
        else if (221 == variableId) {
            setViewModel((RobotRemoteControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable Integer Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RobotRemoteControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((ObservableBoolean) object, fieldId);
            case 1 :
                // Slot 1 holds a LiveData, so it is watched through updateLiveDataRegistration
                // rather than a property callback; from either slot, fieldId 0 means the value as
                // a whole changed.
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData ConnectedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        View.OnClickListener clickHandler = mClickHandler;
        java.lang.Integer mode = mMode;
        RobotRemoteControlViewModel viewModel = mViewModel;
        int leaveDockVisibility = View.GONE;
        boolean leaveDockShown = true;
        int cardViewVisibility = View.VISIBLE;
        boolean modeIs1;
        int remoteControlVisibility;
        float leaveDockAlpha;
        java.lang.String leaveDockText;
        int chargeVisibility;
        boolean modeIs0;

        if ((dirtyFlags & 0x28L) != 0) {
                // safeUnbox turns a null mode into 0, so a missing mode behaves as mode 0.
                // Example: mode 2 makes the remote-control view visible, hides the charge icon,
                // sets leave-dock alpha to 0.5 and gives no text; mode 1 shows the charge icon
                // instead.
                int safeUnboxMode = ViewDataBinding.safeUnbox(mode);
                boolean modeIs2 = safeUnboxMode == 2;
                modeIs0 = safeUnboxMode == 0;
                modeIs1 = safeUnboxMode == 1;
                dirtyFlags |= modeIs2 ? 0x8000L : 0x4000L;
                dirtyFlags |= modeIs0 ? 0x882000L : 0x441000L;
                dirtyFlags |= modeIs1 ? 0x800L : 0x400L;

                remoteControlVisibility = modeIs2 ? View.VISIBLE : View.GONE;
                leaveDockAlpha = modeIs0 ? 1.0f : 0.5f;
                leaveDockText = modeIs0 ? btnLeaveDock.getResources().getString(R.string.robot_leave_dock) : null;
                chargeVisibility = modeIs1 ? View.VISIBLE : View.GONE;
        }
        else {
                // These defaults are never applied, because the views that use them are touched
                // only under the same 0x28 mask.
                modeIs1 = false;
                remoteControlVisibility = 0;
                chargeVisibility = 0;
                modeIs0 = false;
                leaveDockText = null;
                leaveDockAlpha = 0f;
        }

        boolean busy;
        int arrowVisibility;
        float controlAlpha;
        if ((dirtyFlags & 0x33L) != 0) {
                // 0x31 is loading change, view-model change or full refresh; a null model or a
                // null flag clears slot 0 and leaves busy false.
                if ((dirtyFlags & 0x31L) != 0) {
                    ObservableBoolean viewModelBusy = null;
                    if (viewModel != null) {
                        viewModelBusy = viewModel.getLoading();
                    }

                    updateRegistration(0, viewModelBusy);

                    if (viewModelBusy != null) {
                        busy = viewModelBusy.get();
                    }
                    else {
                        busy = false;
                    }
                }
                else {
                    busy = false;
                }

                // 0x32 is connection change, view-model change or full refresh. A null LiveData or
                // a null value unboxes to false and counts as disconnected: the card shows, the
                // controls fade to 0.4 and the side arrows hide.
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData connectedLiveData = null;
                    if (viewModel != null) {
                        connectedLiveData = viewModel.getConnectedLiveData();
                    }

                    updateLiveDataRegistration(1, connectedLiveData);

                    boolean connected = ViewDataBinding.safeUnbox(connectedLiveData != null ? (java.lang.Boolean) connectedLiveData.getValue() : null);
                    dirtyFlags |= !connected ? 0x20280L : 0x10140L;

                    cardViewVisibility = !connected ? View.VISIBLE : View.GONE;
                    controlAlpha = !connected ? 0.4f : 1.0f;
                    arrowVisibility = !connected ? View.GONE : View.VISIBLE;
                }
                else {
                    // Alpha and arrow visibility are applied only under 0x32, so these zeros never
                    // reach a view.
                    arrowVisibility = 0;
                    controlAlpha = 0f;
                }
        }
        else {
                arrowVisibility = 0;
                busy = false;
                controlAlpha = 0f;
        }

        // Example: mode 0 keeps leaveDockShown true, mode 1 sets it true from modeIs1, and mode 2
        // sets it false, so the button stays GONE.
        if ((dirtyFlags & 0x28L) != 0) {
                // the leave-dock button shows in mode 0 and mode 1
                if (!modeIs0) {
                    leaveDockShown = modeIs1;
                }
                dirtyFlags |= leaveDockShown ? 0x200000L : 0x100000L;
                if (leaveDockShown) {
                    leaveDockVisibility = View.VISIBLE;
                }
        }
        else {
                // Reached only when the mode did not change, and then unused, since the button's
                // visibility is set under the same 0x28 mask.
                leaveDockVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.btnLeaveDock, leaveDockText);
            this.btnLeaveDock.setEnabled(modeIs0);
            this.btnLeaveDock.setVisibility(leaveDockVisibility);
            this.remoteControlView.setVisibility(remoteControlVisibility);
            this.ivCharge.setVisibility(chargeVisibility);
            // View.setAlpha exists only from API 11, so older builds skip the fade.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.btnLeaveDock.setAlpha(leaveDockAlpha);
            }
        }
        // 0x24 is click-handler change or full refresh; ivLeft, ivRight and ivCharge get no
        // listener from this binding.
        if ((dirtyFlags & 0x24L) != 0) {
            this.btnLeaveDock.setOnClickListener(clickHandler);
            this.ivCleanSettings.setOnClickListener(clickHandler);
            this.layoutUp.setOnClickListener(clickHandler);
            this.layoutDown.setOnClickListener(clickHandler);
            this.layoutRight.setOnClickListener(clickHandler);
        }
        // ivLeft and ivRight share one visibility, hidden while disconnected and shown while
        // connected; the 0.4 versus 1.0 alpha only dims the other controls and leaves their
        // enabled state as it was.
        if ((dirtyFlags & 0x32L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.remoteControlView.setAlpha(controlAlpha);
                this.ivCleanSettings.setAlpha(controlAlpha);
                this.layoutUp.setAlpha(controlAlpha);
                this.tvHint.setAlpha(controlAlpha);
            }
            this.cardView.setVisibility(cardViewVisibility);
            this.ivLeft.setVisibility(arrowVisibility);
            this.ivRight.setVisibility(arrowVisibility);
        }
        // The loading indicator follows busy whenever the flag, the view model or a full refresh
        // is dirty.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setLoading(this.loadingView, busy);
        }
    }
}
