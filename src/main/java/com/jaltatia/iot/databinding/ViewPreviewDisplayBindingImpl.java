/*
 * Pushes the values of five MutableLiveData variables into the views of a camera preview layout,
 * and tracks what needs redrawing in one long bitmask. Each setter registers its LiveData in a
 * numbered observer slot, sets that slot's bit and requests a rebind. The change handlers set the
 * same bit when an observed value changes. executeBindings takes and clears the mask under the
 * object lock, reads only the values whose bits are set and applies them through BindingAdapters.
 * Bits 0x1 to 0x10 belong to the five slots and 0x20 to a full invalidate; bits from 0x40 up are
 * added during a pass to record which branch of a condition was taken.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.BindingAdapters;

import com.jaltatia.iot.widget.camerapreview.CameraPreviewState;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

public class ViewPreviewDisplayBindingImpl extends ViewPreviewDisplayBinding {

    /**
     * Always null; it is passed to mapBindings together with the id map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the bindings array; these views take indices 10 to 17, after
     * the tagged views at 0 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Tagged views that have no public field in the base class; executeBindings updates
     * mboundView1, mboundView7 and mboundView9.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RoundImageView mboundView1;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final ImageView mboundView9;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_surface_view, 10);
        sViewsWithIds.put(R.id.preview_cover, 11);
        sViewsWithIds.put(R.id.iv_too_many_user_mask, 12);
        sViewsWithIds.put(R.id.camera_play_btn, 13);
        sViewsWithIds.put(R.id.tv_too_many_user, 14);
        sViewsWithIds.put(R.id.offline_tag, 15);
        sViewsWithIds.put(R.id.camera_offline_mask, 16);
        sViewsWithIds.put(R.id.device_info, 17);
    }

    public ViewPreviewDisplayBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root view and fills an array of 18 slots, one per tagged or
        // id-mapped view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18,
                sIncludes, sViewsWithIds));
    }

    private ViewPreviewDisplayBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5, (LinearLayout) bindings[2],
                (RoundImageView) bindings[16],
                (ImageView) bindings[13],
                (TextView) bindings[3],
                (TextView) bindings[17],
                (TextView) bindings[8],
                (RoundImageView) bindings[12],
                (FrameLayout) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[15],
                (View) bindings[11],
                (ImageView) bindings[5],
                (TextView) bindings[14],
                (TextView) bindings[4]);
        // Clears the layout tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvValue.setTag(null);
        this.tvLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvExtra.setTag(null);
        this.tvExtra2.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of ORing into it. Every group test in executeBindings
            // (0x22, 0x28, 0x30, 0x31, 0x34, 0x35 and 0x20) includes 0x20, so one pass rebinds
            // every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (126 == variableId) {
            setFirstData((MutableLiveData) variable);
        } else if (165 == variableId) {
            setThirdData((MutableLiveData) variable);
        } else if (191 == variableId) {
            setFourthData((MutableLiveData) variable);
        } else if (164 == variableId) {
            setSecondData((MutableLiveData) variable);
        } else if (222 == variableId) {
            setFifthData((MutableLiveData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged0((MutableLiveData) object, fieldId);
            case 1:
                return onLiveDataChanged1((MutableLiveData) object, fieldId);
            case 2:
                return onLiveDataChanged2((MutableLiveData) object, fieldId);
            case 3:
                return onLiveDataChanged3((MutableLiveData) object, fieldId);
            case 4:
                return onLiveDataChanged4((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A fieldId of 0 means the LiveData value itself changed. The handler then marks slot 0 dirty
     * and returns true so a rebind is requested; any other field id is ignored.
     */
    private boolean onLiveDataChanged0(MutableLiveData mutableLiveData, int localizedFieldId) {
        if (localizedFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 1 (third data) with bit 0x2; the handlers below use 0x4, 0x8 and 0x10
     * for slots 2 to 4.
     */
    private boolean onLiveDataChanged1(MutableLiveData mutableLiveData,
            int localizedFieldId) {
        if (localizedFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveDataChanged2(MutableLiveData mutableLiveData,
            int localizedFieldId) {
        if (localizedFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveDataChanged3(MutableLiveData mutableLiveData,
            int localizedFieldId) {
        if (localizedFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveDataChanged4(MutableLiveData mutableLiveData,
            int localizedFieldId) {
        if (localizedFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFirstData(@Nullable MutableLiveData firstData) {
        updateLiveDataRegistration(0, firstData);
        this.mLiveData2 = firstData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setSecondData(@Nullable MutableLiveData secondData) {
        updateLiveDataRegistration(3, secondData);
        this.mLiveData4 = secondData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setThirdData(@Nullable MutableLiveData thirdData) {
        updateLiveDataRegistration(1, thirdData);
        this.mLiveData5 = thirdData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setFourthData(@Nullable MutableLiveData fourthData) {
        updateLiveDataRegistration(2, fourthData);
        this.mLiveData3 = fourthData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setFifthData(@Nullable MutableLiveData fifthData) {
        updateLiveDataRegistration(4, fifthData);
        this.mLiveData1 = fifthData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData liveData2 = mLiveData2;
        LiveData liveData5 = mLiveData5;
        LiveData liveData3 = mLiveData3;
        LiveData liveData4 = mLiveData4;
        LiveData liveData1 = mLiveData1;
        boolean rootLayoutVisible = false;
        // Bits 0x22 (third data or invalidate) gate this read; a null LiveData or a null value
        // unboxes to false, which hides mboundView1.
        boolean mboundView1Visible = (dirtyFlags & 0x22L) != 0L
                ? ViewDataBinding.safeUnbox(liveData5 != null ? (Boolean) liveData5.getValue() : null)
                : false;
        // Read from second data only when bit 0x8 or 0x20 is set; otherwise it stays null and is
        // not applied.
        String liveData4Value = (dirtyFlags & 0x28L) != 0L && liveData4 != null
                ? (String) liveData4.getValue() : null;
        CameraPreviewState liveData1Value;
        boolean liveData1NotOnline;
        boolean liveData1OnlineValue;
        String liveData1ValueText;
        String liveData1TitleText;
        boolean liveData1MaskValue;
        boolean liveData1IsRotatingAdapter;
        // 0x35 combines the three groups that need the CameraPreviewState from fifth data: mask
        // 0x31, text 0x30 and online 0x34. A null LiveData leaves the state null, and every flag
        // derived from it then unboxes to false.
        if ((dirtyFlags & 0x35L) != 0L) {
            if (liveData1 != null) {
                liveData1Value = (CameraPreviewState) liveData1.getValue();
            } else {
                liveData1Value = null;
            }
            // 0x30 fires only for fifth data or invalidate. Title, value text, online and loading
            // all come from the same state object.
            long textFlags = dirtyFlags & 0x30L;
            if (textFlags != 0L) {
                Boolean online;
                Boolean loading;
                if (liveData1Value != null) {
                    liveData1ValueText = liveData1Value.getValueText();
                    liveData1TitleText = liveData1Value.getTitleText();
                    online = liveData1Value.isOnline();
                    loading = liveData1Value.isLoading();
                } else {
                    liveData1ValueText = null;
                    liveData1TitleText = null;
                    online = null;
                    loading = null;
                }
                // A null state reads as offline and not loading: online null gives onlineValue
                // false and liveData1NotOnline true.
                boolean onlineValue = ViewDataBinding.safeUnbox(online);
                liveData1IsRotatingAdapter = ViewDataBinding.safeUnbox(loading);
                liveData1NotOnline = !onlineValue;
                if (textFlags != 0L) {
                    // 0x80: offline branch, 0x40: online branch (highlight is read)
                    if (!onlineValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                liveData1IsRotatingAdapter = false;
                liveData1NotOnline = false;
                liveData1ValueText = null;
                liveData1TitleText = null;
            }
            // 0x31 adds first data to the fifth-data and invalidate bits. The masked result sets
            // 0x800 or 0x400, and 0x800 later decides whether mLiveData2 is read.
            long maskFlags = dirtyFlags & 0x31L;
            if (maskFlags != 0L) {
                liveData1MaskValue = ViewDataBinding.safeUnbox(
                        liveData1Value != null ? liveData1Value.isMasked() : null);
                if (maskFlags != 0L) {
                    if (liveData1MaskValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                liveData1MaskValue = false;
            }
            // 0x34 adds fourth data. Being online sets 0x200, which later gates the read of
            // mLiveData3; being offline sets 0x100.
            long onlineFlags = dirtyFlags & 0x34L;
            if (onlineFlags != 0L) {
                liveData1OnlineValue = ViewDataBinding.safeUnbox(
                        liveData1Value != null ? liveData1Value.isOnline() : null);
                if (onlineFlags != 0L) {
                    if (liveData1OnlineValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                liveData1OnlineValue = false;
            }
        } else {
            // No group is dirty, so every derived value takes its default and no view is touched
            // below.
            liveData1MaskValue = false;
            liveData1IsRotatingAdapter = false;
            liveData1NotOnline = false;
            liveData1OnlineValue = false;
            liveData1TitleText = null;
            liveData1Value = null;
            liveData1ValueText = null;
        }
        // mLiveData2 is read only when the state was masked in this pass.
        boolean liveData2Value = (dirtyFlags & 0x800L) != 0L
                ? ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null)
                : false;
        // mLiveData3 is read only when the state was online in this pass.
        boolean liveData3Value = (dirtyFlags & 0x200L) != 0L
                ? ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null)
                : false;
        // Highlight is read only on the online branch (0x40); offline it stays false and is
        // overridden below.
        boolean tvValueVisibleAdapter = (dirtyFlags & 0x40L) != 0L
                ? ViewDataBinding.safeUnbox(liveData1Value != null ? liveData1Value.isHighlighted() : null)
                : false;
        // Offline always shows tvValue, while online shows it only when highlighted. For example,
        // online false gives true, and online true with highlighted false gives false.
        long textDirty = dirtyFlags & 0x30L;
        if (textDirty != 0L) {
            if (liveData1NotOnline) {
                tvValueVisibleAdapter = true;
            }
        } else {
            tvValueVisibleAdapter = false;
        }
        long onlineDirty = dirtyFlags & 0x34L;
        // tvTitle is visible only when the online group ran, the state is online and mLiveData3
        // holds true; every other case forces false.
        if (onlineDirty == 0L || !liveData1OnlineValue) {
            liveData3Value = false;
        }
        long maskDirty = dirtyFlags & 0x31L;
        // rootLayout is visible only when the state is masked and mLiveData2 holds true; with the
        // mask false it keeps its initial false.
        if (maskDirty != 0L && liveData1MaskValue) {
            rootLayoutVisible = liveData2Value;
        }
        if (maskDirty != 0L) {
            BindingAdapters.setVisible(this.rootLayout, rootLayoutVisible);
        }
        // 0x30 is a subset of 0x31, so liveData1MaskValue has always been computed when this block
        // runs. mboundView9 spins and shows only while loading.
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, liveData1TitleText);
            TextViewBindingAdapter.setText(this.tvValue, liveData1ValueText);
            BindingAdapters.setVisible(this.tvValue, tvValueVisibleAdapter);
            BindingAdapters.setVisible(this.mboundView7, liveData1MaskValue);
            BindingAdapters.setRotating(this.mboundView9, liveData1IsRotatingAdapter);
            BindingAdapters.setVisible(this.mboundView9, liveData1IsRotatingAdapter);
        }
        if (onlineDirty != 0L) {
            BindingAdapters.setVisible(this.tvTitle, liveData3Value);
        }
        // Only invalidateAll sets bit 0x20, so the debounced click setup for these three views
        // runs on the first pass and after each full invalidate, not on data changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            BindingAdapters.setClickDebounce(this.tvLabel, true, null);
            BindingAdapters.setClickDebounce(this.tvExtra, true, null);
            BindingAdapters.setClickDebounce(this.tvExtra2, true, null);
        }
        // The second-data string goes to mboundView1 through setPreImageCover whenever that slot
        // or invalidate is dirty, including when the string is null.
        if ((dirtyFlags & 0x28L) != 0L) {
            BindingAdapters.setPreImageCover(this.mboundView1, liveData4Value);
        }
        // mboundView1 visibility follows third data and is false when that LiveData or its value
        // is null.
        if ((dirtyFlags & 0x22L) != 0L) {
            BindingAdapters.setVisible(this.mboundView1, mboundView1Visible);
        }
    }
}
