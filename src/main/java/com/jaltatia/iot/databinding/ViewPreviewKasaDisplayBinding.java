/*
 * Declares the typed view references and the two bindable variables of a camera preview layout.
 * ViewPreviewKasaDisplayBindingImpl fills every view field from its mapped bindings array in the
 * constructor and implements both setters. The views are final and public, so callers can reach
 * them directly after inflation.
 */
package com.jaltatia.iot.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

public abstract class ViewPreviewKasaDisplayBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RoundImageView roundImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final FrameLayout liveFrame;
    @NonNull
    public final ImageView snapshotImage;
    @NonNull
    public final CameraSnapshotBlurImageView blurSnapshot;
    @NonNull
    public final LiveStreamComponentView liveStreamView;
    @NonNull
    public final TextureView liveTexture;
    @NonNull
    public final TextView offlineTag;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final View offlineMask;
    @NonNull
    public final View previewCover;
    @NonNull
    public final ImageView playButton;

    /**
     * The LiveData whose value executeBindings in the Impl casts to CameraPreviewState; the Impl
     * observes it in slot 0.
     */
    protected MutableLiveData mCameraLiveData;
    /**
     * A plain Boolean that is not observed, so a new value takes effect only through
     * setEnabledFlag; null unboxes to false.
     */
    protected Boolean mEnabledFlag;

    /**
     * _localFieldCount is the number of LiveData observer slots the subclass uses; the Impl passes
     * 1. The view arguments must arrive in exactly this order.
     */
    protected ViewPreviewKasaDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout containerLayout, RoundImageView roundImage, ImageView coverImage,
            ConstraintLayout constraintRoot, TextView titleText, TextView infoText,
            FrameLayout liveFrame, ImageView snapshotImage, CameraSnapshotBlurImageView blurSnapshot,
            LiveStreamComponentView liveStreamView, TextureView liveTexture, TextView offlineTag,
            TextView progressText, View offlineMask, View previewCover, ImageView playButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.roundImage = roundImage;
        this.coverImage = coverImage;
        this.constraintRoot = constraintRoot;
        this.titleText = titleText;
        this.infoText = infoText;
        this.liveFrame = liveFrame;
        this.snapshotImage = snapshotImage;
        this.blurSnapshot = blurSnapshot;
        this.liveStreamView = liveStreamView;
        this.liveTexture = liveTexture;
        this.offlineTag = offlineTag;
        this.progressText = progressText;
        this.offlineMask = offlineMask;
        this.previewCover = previewCover;
        this.playButton = playButton;
    }

    /**
     * The Impl registers the LiveData as observer slot 0, marks dirty bit 0x1 and requests a
     * rebind.
     */
    public abstract void setCameraLiveData(@Nullable MutableLiveData cameraLiveData);

    /**
     * The Impl marks dirty bit 0x2; the value is read only when the camera state is masked.
     */
    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);
}
