/*
 * Keeps the video-play screen's views in step with a VideoPlayViewModel through six
 * ObservableBoolean fields: cloudConnected, lowBitrate, dividerVisible, loading, buffering and
 * frameContainerVisible. setViewModel or an observable change sets a dirty bit and asks for a
 * rebind. executeBindings then takes the bits, re-reads only the observables whose masks are hit,
 * re-registers listeners on them and applies the results through binding adapters. The status
 * bar's visibility depends on cloudConnected and lowBitrate, the loading view's on loading and
 * buffering, and the bar's colour, icon and text on lowBitrate alone.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityVideoPlayNewIpcBindingImpl extends ActivityVideoPlayNewIpcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without a binding expression are looked up by id; slots 0 to 6 are found by their
     * layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_device_alarm_when_stolen, 8);
        sViewsWithIds.put(R.id.tips_sdcard_formatting_tv, 9);
        sViewsWithIds.put(R.id.toast_container, 10);
        sViewsWithIds.put(R.id.patrol_tip_toast, 11);
        sViewsWithIds.put(R.id.toast_quick_response, 12);
        sViewsWithIds.put(R.id.toast_stop_voice_call, 13);
        sViewsWithIds.put(R.id.video_fragment, 14);
        sViewsWithIds.put(R.id.quality_tips_bar, 15);
        sViewsWithIds.put(R.id.control_fragment, 16);
        sViewsWithIds.put(R.id.tv_camera_connection_type, 17);
        sViewsWithIds.put(R.id.fl_cloud_storage_fragment, 18);
    }
    /**
     * Slot 5 of the bindings array; private, so only executeBindings drives it.
     */
    private final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

    public ActivityVideoPlayNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots, one per view from 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields reserve one listener slot per observable, numbered 0 to 5 as in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[6]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[11]
            , (com.jaltatia.iot.view.ipcamera.widget.tipsbar.TipsBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[12]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            );
        this.frameContainer.setTag(null);
        this.loadingView = (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.statusConstraintLayout.setTag(null);
        this.qualityIcon.setTag(null);
        this.qualityText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone makes every mask in executeBindings match, as each mask includes it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 159 is the only variable id; a different id returns false and stores nothing.
        if (159 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel ViewModel) {
        // A new view model invalidates every observable read from the old one, which is why each
        // mask in executeBindings includes 0x40.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 cloudConnected, 1 lowBitrate, 2
        // dividerVisible, 3 loading, 4 buffering, 5 frameContainerVisible; each handler sets the
        // matching bit from 0x1 to 0x20.
        switch (localFieldId) {
            case 0 :
                return onObservable0Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onObservable1Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onObservable2Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onObservable3Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onObservable4Changed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onObservable5Changed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservable0Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean.set sends; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable1Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable2Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable5Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable3Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable4Changed(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change landing mid-pass sets new bits and
            // gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayViewModel viewModel = mViewModel;
        boolean viewModelCloudConnectedGet;
        ObservableBoolean viewModelLowBitrate;
        boolean viewModelLowBitrateGet;
        int statusBackgroundColor;
        int statusIcon;
        java.lang.String statusText;
        int dividerVisibility;
        boolean viewModelLoadingGet;
        boolean viewModelFrameContainerVisibleGet;

        // When no bit is set the else branch supplies defaults, and none of the writes below run.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc3 is full rebind, new view model, cloudConnected or lowBitrate; a lowBitrate
            // change re-reads cloudConnected because statusVisible needs both values.
            if ((dirtyFlags & 0xc3L) != 0) {
                ObservableBoolean viewModelCloudConnected;
                if (viewModel != null) {
                    viewModelCloudConnected = viewModel.cloudConnected;
                } else {
                    viewModelCloudConnected = null;
                }
                // Re-points slot 0 at the current view model's observable, so swapping view models
                // moves the listener to the new one.
                updateRegistration(0, viewModelCloudConnected);
                if (viewModelCloudConnected != null) {
                    viewModelCloudConnectedGet = viewModelCloudConnected.get();
                } else {
                    viewModelCloudConnectedGet = false;
                }
                if((dirtyFlags & 0xc3L) != 0) {
                    // Bit 0x100 marks a disconnected cloud; the block after this chain uses it to
                    // read lowBitrate even when lowBitrate's own mask was not hit.
                    if(viewModelCloudConnectedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelCloudConnectedGet = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelLowBitrate = viewModel.lowBitrate;
                } else {
                    viewModelLowBitrate = null;
                }
                updateRegistration(1, viewModelLowBitrate);
                if (viewModelLowBitrate != null) {
                    viewModelLowBitrateGet = viewModelLowBitrate.get();
                } else {
                    viewModelLowBitrateGet = false;
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelLowBitrateGet) {
                            dirtyFlags |= 0x2a000L;
                    }
                    else {
                            dirtyFlags |= 0x15000L;
                    }
                }
                // Example: lowBitrate true gives the black_transparent_70 colour, the close_white
                // icon and the low-bitrate string; false gives common_tips_background, the other
                // icon id and the cloud_connect_local string.
                statusBackgroundColor = ((viewModelLowBitrateGet) ? (getColorFromResource(statusConstraintLayout, R.color.black_transparent_70)) : (getColorFromResource(statusConstraintLayout, R.color.common_tips_background)));
                statusIcon = ((viewModelLowBitrateGet) ? (R.mipmap.close_white) : (2131231868));
                statusText = qualityText.getResources().getString(((viewModelLowBitrateGet) ? R.string.camera_rssi_low_bitrate : R.string.cloud_connect_local));
            } else {
                // These zeros and nulls are never applied, because the writes that use them share
                // mask 0xc2.
                statusBackgroundColor = 0;
                statusIcon = 0;
                viewModelLowBitrate = null;
                statusText = null;
                viewModelLowBitrateGet = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean viewModelDividerVisible;
                if (viewModel != null) {
                    viewModelDividerVisible = viewModel.dividerVisible;
                } else {
                    viewModelDividerVisible = null;
                }
                updateRegistration(2, viewModelDividerVisible);
                boolean viewModelDividerVisibleGet;
                if (viewModelDividerVisible != null) {
                    viewModelDividerVisibleGet = viewModelDividerVisible.get();
                } else {
                    viewModelDividerVisibleGet = false;
                }
                // Mask 0xc4 concerns only the divider, so a dividerVisible change re-reads nothing
                // else.
                if((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= viewModelDividerVisibleGet ? 0x80000L : 0x40000L;
                }
                // INVISIBLE rather than GONE, so the divider keeps its space in the layout while
                // hidden.
                dividerVisibility = ((viewModelDividerVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            } else {
                dividerVisibility = 0;
            }
            // Mask 0xd8 is full rebind, new view model, loading or buffering; a buffering change
            // re-reads loading because showLoading depends on both.
            if ((dirtyFlags & 0xd8L) != 0) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
                if((dirtyFlags & 0xd8L) != 0) {
                    // Bit 0x400 (not loading) is what later lets buffering be read; when loading
                    // is true, buffering cannot change showLoading.
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            } else {
                viewModelLoadingGet = false;
            }
            // Mask 0xe0: frameContainerVisible is read on its own, as no other value depends on
            // it.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean viewModelFrameContainerVisible;
                if (viewModel != null) {
                    viewModelFrameContainerVisible = viewModel.frameContainerVisible;
                } else {
                    viewModelFrameContainerVisible = null;
                }
                updateRegistration(5, viewModelFrameContainerVisible);
                if (viewModelFrameContainerVisible != null) {
                    viewModelFrameContainerVisibleGet = viewModelFrameContainerVisible.get();
                } else {
                    viewModelFrameContainerVisibleGet = false;
                }
            } else {
                viewModelFrameContainerVisibleGet = false;
            }
        } else {
            statusBackgroundColor = 0;
            statusIcon = 0;
            viewModelCloudConnectedGet = false;
            viewModelLowBitrate = null;
            statusText = null;
            dividerVisibility = 0;
            viewModelFrameContainerVisibleGet = false;
            viewModelLoadingGet = false;
            viewModelLowBitrateGet = false;
        }

        // the status bar also shows when not cloud-connected but the bitrate is low
        if ((dirtyFlags & 0x100L) != 0) {
                // Example: only cloudConnected changed, to false (bit 0x1), so mask 0xc2 was
                // missed and lowBitrate is read here for the first time; statusVisible then
                // follows lowBitrate.
                if (viewModel != null) {
                    viewModelLowBitrate = viewModel.lowBitrate;
                }
                // Keeps slot 1 pointed at the current lowBitrate observable in this path too.
                updateRegistration(1, viewModelLowBitrate);
                if (viewModelLowBitrate != null) {
                    viewModelLowBitrateGet = viewModelLowBitrate.get();
                }
            if((dirtyFlags & 0xc2L) != 0) {
                if(viewModelLowBitrateGet) {
                        dirtyFlags |= 0x2a000L;
                }
                else {
                        dirtyFlags |= 0x15000L;
                }
            }
        }
        boolean viewModelBufferingGet;
        // Buffering is read only when bit 0x400 says loading is false; when loading is true,
        // showLoading is true whatever buffering holds.
        if ((dirtyFlags & 0x400L) != 0) {
                ObservableBoolean viewModelBuffering;
                if (viewModel != null) {
                    viewModelBuffering = viewModel.buffering;
                } else {
                    viewModelBuffering = null;
                }
                updateRegistration(4, viewModelBuffering);
                if (viewModelBuffering != null) {
                    viewModelBufferingGet = viewModelBuffering.get();
                } else {
                    viewModelBufferingGet = false;
                }
        } else {
            viewModelBufferingGet = false;
        }

        long statusVisibleFlags = dirtyFlags & 0xc3L;
        // Example: cloudConnected false and lowBitrate true give statusVisible true; both false
        // give false. Outside mask 0xc3 the value is false but never applied.
        boolean statusVisible = statusVisibleFlags != 0 ? (viewModelCloudConnectedGet ? true : viewModelLowBitrateGet) : false;
        long loadingFlags = dirtyFlags & 0xd8L;
        // Example: loading false and buffering true give showLoading true, as does loading true
        // with any buffering; both false give false.
        boolean showLoading = loadingFlags != 0 ? (!viewModelLoadingGet ? viewModelBufferingGet : true) : false;
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setVisible(this.frameContainer, viewModelFrameContainerVisibleGet);
        }
        if (loadingFlags != 0) {
            BindingAdapters.setLoading(this.loadingView, showLoading);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Colour, icon and text change together and are gated by lowBitrate's mask 0xc2 only,
            // since none of them depend on cloudConnected.
            ViewBindingAdapter.setBackground(this.statusConstraintLayout, Converters.convertColorToDrawable(statusBackgroundColor));
            BindingAdapters.setImageResource(this.qualityIcon, statusIcon);
            TextViewBindingAdapter.setText(this.qualityText, statusText);
        }
        if (statusVisibleFlags != 0) {
            // Visibility is written under the wider mask 0xc3, since it also depends on
            // cloudConnected.
            BindingAdapters.setVisible(this.statusConstraintLayout, statusVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
    // 0x1-0x20: observable fields 0-5, 0x40: view model, 0x80: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
