/*
 * Binds a troubleshooting layout to a CameraTroubleShootingViewModel and a ClickHandler. Six
 * ObservableField properties of the view model are registered as local fields 0 to 5, and a change
 * to any of them sets its own dirty bit and requests a rebind. executeBindings takes the
 * accumulated bits, re-reads and re-registers only the affected fields, and pushes their values
 * into four text views and two image views. The action button forwards clicks through mCallback1
 * to the handler held at click time.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTroubleShootingViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentCameraV2TroubleShootingBindingImpl extends FragmentCameraV2TroubleShootingBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8 to 15 are resolved by view id; slots 0 to 7 hold the root, the six bound views
        // and the action button.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.ll_layout, 9);
        sViewsWithIds.put(butterknife.R.id.title, 10);
        sViewsWithIds.put(R.id.tipsTextView, 11);
        sViewsWithIds.put(R.id.dividerView1, 12);
        sViewsWithIds.put(R.id.step1, 13);
        sViewsWithIds.put(R.id.dividerView2, 14);
        sViewsWithIds.put(R.id.step2, 15);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;

    /**
     * Copies mClickHandler to a local so the null check and the call see the same handler; with no
     * handler, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int courseIndex, View callbackArg_0) {
        // localize variables for thread safety
        final ClickHandler clickHandler = mClickHandler;
        final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);

        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(callbackArg_0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentCameraV2TroubleShootingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover every view the binding touches, whether bound or only exposed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentCameraV2TroubleShootingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observed ObservableField, matching cases 0 to 5 of
        // onFieldChange.
        super(bindingComponent, root, 6
            , (Button) bindings[7]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[14]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (Toolbar) bindings[8]
            );
        // Tags are cleared on the action button, the root and the six bound views; the id-mapped
        // views in slots 8 to 15 are left as they are.
        this.mActionButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 to 0x20 for the six observed fields in local field order, 0x40
                // for the handler, 0x80 for the view model and 0x100 for full invalidation. 0x100
                // alone is enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x100L;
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
        // Unknown ids return false; a value of the wrong class fails at the cast with
        // ClassCastException.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (221 == variableId) {
            setViewModel((CameraTroubleShootingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable ClickHandler ClickHandler) {

        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x40 is in no mask, so a new handler triggers a pass that changes no view; clicks
            // pick the handler up through _internalCallbackOnClick.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CameraTroubleShootingViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every per-field mask (each mask is 0x180 plus one field bit). A new view
            // model therefore re-reads all six fields and re-registers them, dropping the
            // listeners on the old model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; the casts rely on slots 1 and 5
        // holding Drawable fields and the rest holding String fields.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelDesc((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelImage((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Like each handler below, only fieldId 0 dirties the binding (here with bit 0x1) and
        // returns true so a rebind follows; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(ObservableField<String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(ObservableField<String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(ObservableField<Drawable> ViewModelImage, int fieldId) {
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
        // Snapshotting and clearing under the lock keeps bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.resetCameraTitle
        ObservableField<String> viewModelSubtitle = null;
        // viewModel.checkNetworkTitle
        ObservableField<String> viewModelTitle = null;
        // viewModel.checkNetworkIcon
        ObservableField<Drawable> viewModelIcon = null;
        // viewModel.checkNetworkHint
        ObservableField<String> viewModelDesc = null;
        // viewModel.resetCameraTitle.get()
        String viewModelSubtitleGet = null;
        // viewModel.checkNetworkTitle.get()
        String viewModelTitleGet = null;
        // viewModel
        CameraTroubleShootingViewModel viewModel = mViewModel;
        // viewModel.checkNetworkHint.get()
        String viewModelDescGet = null;
        // viewModel.checkNetworkIcon.get()
        Drawable viewModelIconGet = null;
        // viewModel.resetCameraIcon
        ObservableField<Drawable> viewModelImage = null;
        // viewModel.resetCameraDesc.get()
        String viewModelNoteGet = null;
        // viewModel.resetCameraIcon.get()
        Drawable viewModelImageGet = null;
        // viewModel.resetCameraDesc
        ObservableField<String> viewModelNote = null;

        // 0x1bf is the union of the six field masks; it omits 0x40, so a handler-only change skips
        // all reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // 0x181 is the title field bit plus the view model and invalidate bits. For example,
            // after checkNetworkTitle changes, dirtyFlags is 0x1, so only this block and the
            // mboundView2 update run.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.checkNetworkTitle;
                }
                // Re-registering slot 0 moves the listener to the current field, or removes it
                // when the view model or field is null; in that case a null title is bound.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    viewModelIcon = viewModel.checkNetworkIcon;
                }
                updateRegistration(1, viewModelIcon);
                if (viewModelIcon != null) {
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    viewModelDesc = viewModel.checkNetworkHint;
                }
                updateRegistration(2, viewModelDesc);
                if (viewModelDesc != null) {
                    viewModelDescGet = viewModelDesc.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.resetCameraTitle;
                }
                updateRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    viewModelNote = viewModel.resetCameraDesc;
                }
                updateRegistration(4, viewModelNote);
                if (viewModelNote != null) {
                    viewModelNoteGet = viewModelNote.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    viewModelImage = viewModel.resetCameraIcon;
                }
                updateRegistration(5, viewModelImage);
                if (viewModelImage != null) {
                    viewModelImageGet = viewModelImage.get();
                }
            }
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mActionButton.setOnClickListener(mCallback1);
        }
        // mboundView1 gets the value of local field 3 (bit 0x8), and mboundView2 below gets that
        // of local field 0 (bit 0x1). Each view is written only when its own bit, the view model
        // bit or the invalidate bit is set.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // A null drawable, from a null view model or field, is passed on to the image view as
            // is.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelIconGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelDescGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelImageGet);
        }
    }

    /**
     * Created once in the constructor with callback id 1 and shared for the life of the binding.
     */
    private final View.OnClickListener mCallback1;
}
