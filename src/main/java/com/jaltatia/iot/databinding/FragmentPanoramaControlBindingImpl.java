/*
 * Binds a panorama view model and a click presenter onto a layout of nineteen views. Each
 * observable field of the view model owns one bit in a long dirty mask, and its observer callback
 * sets that bit and requests a rebind. executeBindings then takes the mask, reads only the fields
 * whose bits are set, and pushes loading state, tip text, a rotation animation, the selected angle
 * option and calibration-dependent visibility into the views. Setting a new view model or calling
 * invalidateAll raises a bit that makes every field be read again. Six click listeners are
 * attached only on a full invalidation, and each routes back through _internalCallbackOnClick to
 * whatever presenter is current at click time.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.ipcamera.play.PanoramaViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.iot.widget.panoramic.PanoramaLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import callback.BindingClickListener;

public class FragmentPanoramaControlBindingImpl extends FragmentPanoramaControlBinding implements BindingClickListener.ClickCallback {

    /**
     * With both lookup tables null, mapBindings finds all nineteen views through their binding
     * tags, which the constructor then clears with setTag(null).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView titleText4;
    @NonNull
    private final TextView option270Text;
    // listeners
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerFour;
    private final View.OnClickListener clickListenerFive;
    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerSix;
    private final View.OnClickListener clickListenerTwo;
    @NonNull
    private final TextView option180Text;
    @NonNull
    private final TextView option360Text;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a nineteen-slot array whose slot 0 is the root
     * ScrollView; the private constructor casts each slot to its view type.
     */
    public FragmentPanoramaControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentPanoramaControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots (0 to 6) that executeBindings later fills with
        // updateRegistration. The casts must follow the base class's parameter order, or the wrong
        // view ends up in the wrong field.
        super(bindingComponent, root, 7
                , (TextView) bindings[1]
                , (CameraLoadingView) bindings[18]
                , (CardView) bindings[7]
                , (CardView) bindings[5]
                , (CardView) bindings[3]
                , (Button) bindings[17]
                , (PanoramaLayout) bindings[10]
                , (ConstraintLayout) bindings[2]
                , (CardView) bindings[14]
                , (TextView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
        );
        this.titleText.setTag(null);
        this.loadingView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.hintText = (TextView) bindings[13];
        this.hintText.setTag(null);
        this.iconImage = (ImageView) bindings[15];
        this.iconImage.setTag(null);
        this.titleText4 = (TextView) bindings[16];
        this.titleText4.setTag(null);
        this.option270Text = (TextView) bindings[6];
        this.option270Text.setTag(null);
        this.option180Text = (TextView) bindings[8];
        this.option180Text.setTag(null);
        this.option360Text = (TextView) bindings[4];
        this.option360Text.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.actionButton.setTag(null);
        this.panoramaLayout.setTag(null);
        this.controlLayout.setTag(null);
        this.fourthCard.setTag(null);
        this.statusText.setTag(null);
        this.iconView1.setTag(null);
        this.iconView2.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerThree = new BindingClickListener(this, 3);
        this.clickListenerFour = new BindingClickListener(this, 4);
        this.clickListenerFive = new BindingClickListener(this, 5);
        this.clickListenerOne = new BindingClickListener(this, 1);
        this.clickListenerSix = new BindingClickListener(this, 6);
        this.clickListenerTwo = new BindingClickListener(this, 2);
        // Replaces the initial -1 mask with 0x400 and schedules the first pass, which reads every
        // field and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Bit 0x200 is part of every field mask in executeBindings (0x602, 0x604, 0x608 and so on), so
     * a new view model makes each field be read again and its slot re-registered against the new
     * model's observables.
     */
    @Override
    public void setPanoramaViewModel(@Nullable PanoramaViewModel PanoramaViewModel) {
        this.panoramaViewModel = PanoramaViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Stores the reference only: no dirty bit is raised and no rebind is requested, and
     * executeBindings never reads this variable.
     */
    @Override
    public void setVideoPlayViewModel(@Nullable VideoPlayViewModel VideoPlayViewModel) {
        this.videoPlayViewModel = VideoPlayViewModel;
    }

    /**
     * Bit 0x100 is in none of the masks executeBindings tests, so the rebind changes no view. The
     * new presenter still takes effect because the click callback reads the field at the moment of
     * the click.
     */
    @Override
    public void setPresenter(@Nullable ClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    /**
     * True between a change that set a dirty bit and the next executeBindings, which clears the
     * whole mask.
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

    /**
     * Assigns rather than ORs, because 0x400 is part of every mask tested in executeBindings; that
     * one bit redraws every view and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id other than 159, 163 or 221, which tells the caller that this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (159 == variableId) {
            setVideoPlayViewModel((VideoPlayViewModel) variable);
        } else if (163 == variableId) {
            setPresenter((ClickHandler) variable);
        } else if (221 == variableId) {
            setPanoramaViewModel((PanoramaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot given to updateRegistration. Slots 0 to 6 map to isSupported 0x1,
     * isLoading 0x2, tipText 0x4, rotateAnimation 0x8, maxAngle 0x10, isCalibrating 0x20 and
     * hasImage 0x40. Returning true asks the framework to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField) object, fieldId);
            case 3:
                return onIconChanged((ObservableField) object, fieldId);
            case 4:
                return onLayoutIndexChanged((ObservableInt) object, fieldId);
            case 5:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onHiddenChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Despite its name, this handles slot 0, which executeBindings registers to isSupported.
     * fieldId 0 is the whole-object notification an observable primitive sends; any other id is
     * ignored and returns false, so no rebind follows.
     */
    private boolean onEnabledChanged(ObservableBoolean panoramaViewModelIsSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedChanged(ObservableBoolean panoramaViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField panoramaViewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(ObservableField panoramaViewModelRotateAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is maxAngle; its single bit 0x10 refreshes the colour and top drawable of all three
     * angle options together.
     */
    private boolean onLayoutIndexChanged(ObservableInt panoramaViewModelMaxAngle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean panoramaViewModelIsCalibrating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onHiddenChanged(ObservableBoolean panoramaViewModelHasImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PanoramaViewModel panoramaViewModel = this.panoramaViewModel;
        boolean panoramaViewModelIsLoading = false;
        String panoramaViewModelTipText = null;
        Animation panoramaViewModelRotateAnimation = null;
        int option270Color = 0;
        int option180Color = 0;
        int option360Color = 0;
        Drawable option270Drawable = null;
        Drawable option180Drawable = null;
        Drawable option360Drawable = null;
        boolean panoramaViewModelIsCalibrating = false;
        boolean notCalibrating = false;

        // 0x67f covers every field bit plus 0x200 and 0x400. A pass triggered only by setPresenter
        // (0x100) skips this whole block.
        if ((dirtyFlags & 0x67fL) != 0) {
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean isLoadingField = null;
                if (panoramaViewModel != null) {
                    isLoadingField = panoramaViewModel.isLoading;
                }
                // Registration happens even when the field is null, which moves the slot off any
                // earlier observable; the local value then keeps its default of false.
                updateRegistration(1, isLoadingField);
                if (isLoadingField != null) {
                    panoramaViewModelIsLoading = isLoadingField.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField tipTextField = null;
                if (panoramaViewModel != null) {
                    tipTextField = panoramaViewModel.tipText;
                }
                updateRegistration(2, tipTextField);
                if (tipTextField != null) {
                    panoramaViewModelTipText = (String) tipTextField.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField rotateAnimationField = null;
                if (panoramaViewModel != null) {
                    rotateAnimationField = panoramaViewModel.rotateAnimation;
                }
                updateRegistration(3, rotateAnimationField);
                if (rotateAnimationField != null) {
                    panoramaViewModelRotateAnimation = (Animation) rotateAnimationField.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableInt maxAngleField = null;
                if (panoramaViewModel != null) {
                    maxAngleField = panoramaViewModel.maxAngle;
                }
                updateRegistration(4, maxAngleField);
                // A null view model or field leaves maxAngle at 0, which matches none of the three
                // options, so all three show as unselected.
                int maxAngle = 0;
                if (maxAngleField != null) {
                    maxAngle = maxAngleField.get();
                }
                // At most one of these is true. For maxAngle 180, option180Text gets the main blue
                // colour and pano_180_selected, while the 270 and 360 options get color_666666 and
                // their unselected drawables.
                boolean isMaxAngle270 = maxAngle == 270;
                boolean isMaxAngle180 = maxAngle == 180;
                boolean isMaxAngle360 = maxAngle == 360;
                dirtyFlags |= isMaxAngle270 ? 0x41000000L : 0x20800000L;
                dirtyFlags |= isMaxAngle180 ? 0x14000L : 0xA000L;
                dirtyFlags |= isMaxAngle360 ? 0x4001000L : 0x2000800L;
                option270Color = isMaxAngle270
                        ? ViewDataBinding.getColorFromResource(this.option270Text, R.color.common_iot_main_blue)
                        : ViewDataBinding.getColorFromResource(this.option270Text, R.color.color_666666);
                option270Drawable = AppCompatResources.getDrawable(this.option270Text.getContext(),
                        isMaxAngle270 ? R.drawable.pano_270_selected : R.drawable.pano_270_unselected);
                option180Drawable = AppCompatResources.getDrawable(this.option180Text.getContext(),
                        isMaxAngle180 ? R.drawable.pano_180_selected : R.drawable.pano_180_unselected);
                option180Color = isMaxAngle180
                        ? ViewDataBinding.getColorFromResource(this.option180Text, R.color.common_iot_main_blue)
                        : ViewDataBinding.getColorFromResource(this.option180Text, R.color.color_666666);
                option360Color = isMaxAngle360
                        ? ViewDataBinding.getColorFromResource(this.option360Text, R.color.common_iot_main_blue)
                        : ViewDataBinding.getColorFromResource(this.option360Text, R.color.color_666666);
                option360Drawable = AppCompatResources.getDrawable(this.option360Text.getContext(),
                        isMaxAngle360 ? R.drawable.pano_360_selected : R.drawable.pano_360_unselected);
            }
            // 0x661 groups isSupported, isCalibrating and hasImage, because whether the other two
            // are read at all depends on the calibrating value read here.
            if ((dirtyFlags & 0x661L) != 0) {
                ObservableBoolean isCalibratingField = null;
                if (panoramaViewModel != null) {
                    isCalibratingField = panoramaViewModel.isCalibrating;
                }
                updateRegistration(5, isCalibratingField);
                if (isCalibratingField != null) {
                    panoramaViewModelIsCalibrating = isCalibratingField.get();
                }
                // the support flag is only read while calibrating
                if ((dirtyFlags & 0x621L) != 0) {
                    if (panoramaViewModelIsCalibrating) {
                        // 0x400000 is a pass-local bit that exists only in dirtyFlags; it tells
                        // the block below to read isSupported.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // the image flag is only read while not calibrating
                if ((dirtyFlags & 0x660L) != 0) {
                    notCalibrating = !panoramaViewModelIsCalibrating;
                    if (notCalibrating) {
                        // 0x10100000 tells the blocks below to read hasImage (0x100000 with
                        // 0x10000000) and to derive noImage from it (0x10000000).
                        dirtyFlags |= 0x10100000L;
                    } else {
                        dirtyFlags |= 0x8080000L;
                    }
                }
            }
        }

        // When not calibrating, 0x400000 is never set in this pass, so isSupported keeps the value
        // false and slot 0 is not touched.
        boolean panoramaViewModelIsSupported = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            ObservableBoolean isSupportedField = null;
            if (panoramaViewModel != null) {
                isSupportedField = panoramaViewModel.isSupported;
            }
            updateRegistration(0, isSupportedField);
            if (isSupportedField != null) {
                panoramaViewModelIsSupported = isSupportedField.get();
            }
        }

        boolean panoramaViewModelHasImage = false;
        boolean noImage = false;
        if ((dirtyFlags & 0x10100000L) != 0) {
            ObservableBoolean hasImageField = null;
            if (panoramaViewModel != null) {
                hasImageField = panoramaViewModel.hasImage;
            }
            updateRegistration(6, hasImageField);
            if (hasImageField != null) {
                panoramaViewModelHasImage = hasImageField.get();
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                noImage = !panoramaViewModelHasImage;
            }
        }

        // Trace while not calibrating: if hasImage is true, the panorama and status views are
        // VISIBLE, the two icons are shown, and noImage false hides the title, action button and
        // control layout. If hasImage is false, the panorama and status views go INVISIBLE and the
        // no-image views appear.
        int imageVisibility;
        if ((dirtyFlags & 0x660L) != 0) {
            // while calibrating neither the image views nor the no-image views are shown
            if (!notCalibrating) {
                panoramaViewModelHasImage = false;
            }
            if (!notCalibrating) {
                noImage = false;
            }
            dirtyFlags |= panoramaViewModelHasImage ? 0x40000L : 0x20000L;
            imageVisibility = panoramaViewModelHasImage ? View.VISIBLE : View.INVISIBLE;
        } else {
            panoramaViewModelHasImage = false;
            imageVisibility = View.VISIBLE;
            noImage = false;
        }

        // The hint therefore shows only when calibrating and supported are both true; in any other
        // case it is hidden whenever its bits are dirty.
        boolean hintDirty = (dirtyFlags & 0x621L) != 0;
        if (!hintDirty || !panoramaViewModelIsCalibrating) {
            panoramaViewModelIsSupported = false;
        }

        if ((dirtyFlags & 0x660L) != 0) {
            BindingAdapters.setVisible(this.titleText, noImage);
            BindingAdapters.setVisible(this.actionButton, noImage);
            this.panoramaLayout.setVisibility(imageVisibility);
            BindingAdapters.setVisible(this.controlLayout, noImage);
            this.statusText.setVisibility(imageVisibility);
            BindingAdapters.setVisible(this.iconView1, panoramaViewModelHasImage);
            BindingAdapters.setVisible(this.iconView2, panoramaViewModelHasImage);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Runs on an isLoading change, a new view model or a full invalidation (mask 0x602).
            BindingAdapters.setLoading(this.loadingView, panoramaViewModelIsLoading);
        }
        if (hintDirty) {
            BindingAdapters.setVisible(this.hintText, panoramaViewModelIsSupported);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            BindingAdapters.startAnimation(this.iconImage, panoramaViewModelRotateAnimation);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.titleText4, panoramaViewModelTipText);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.option360Text.setTextColor(option360Color);
            TextViewBindingAdapter.setDrawableTop(this.option360Text, option360Drawable);
            this.option270Text.setTextColor(option270Color);
            TextViewBindingAdapter.setDrawableTop(this.option270Text, option270Drawable);
            this.option180Text.setTextColor(option180Color);
            TextViewBindingAdapter.setDrawableTop(this.option180Text, option180Drawable);
        }
        // Listeners are attached only on a full invalidation, which the constructor guarantees
        // once. Mapping: firstCard→3, secondCard→2, thirdCard→1, iconView1→4, iconView2→5,
        // actionButton→6.
        if ((dirtyFlags & 0x400L) != 0) {
            this.firstCard.setOnClickListener(this.clickListenerThree);
            this.secondCard.setOnClickListener(this.clickListenerTwo);
            this.thirdCard.setOnClickListener(this.clickListenerOne);
            this.actionButton.setOnClickListener(this.clickListenerSix);
            this.iconView1.setOnClickListener(this.clickListenerFour);
            this.iconView2.setOnClickListener(this.clickListenerFive);
        }
        // The fourth card follows isCalibrating directly, shown exactly while calibration runs.
        if ((dirtyFlags & 0x620L) != 0) {
            BindingAdapters.setVisible(this.fourthCard, panoramaViewModelIsCalibrating);
        }
    }

    /**
     * Every source id does the same thing: it forwards the clicked view to the current presenter,
     * which tells the clicks apart by that view. With no presenter set, the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
