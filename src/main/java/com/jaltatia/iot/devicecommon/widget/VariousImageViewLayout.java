package com.jaltatia.iot.devicecommon.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Shows a device guide picture: a still image, an animated drawable, or a looping PAG animation from the assets.
 */
public class VariousImageViewLayout extends FrameLayout {
    private final ImageView imageView;
    private PAGView pagView;
    private LifecycleOwner observedOwner;

    public VariousImageViewLayout(Context context) {
        this(context, null);
    }

    public VariousImageViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariousImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStaticImageResource(@DrawableRes int resId) {
        showImageView();
        imageView.setImageResource(resId);
    }

    /** Runs the drawable's animation while the owner is resumed. */
    public void setDynamicImageResource(LifecycleOwner owner, @DrawableRes int resId) {
        showImageView();
        imageView.setImageResource(resId);
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            playAnimation(true);
        }
        observe(owner);
    }

    /** Plays the PAG file at this asset path in a loop while the fragment's view is resumed. */
    public void setPAGView(Fragment fragment, String assetPath) {
        if (pagView == null) {
            pagView = new PAGView(getContext());
            addView(pagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        imageView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);
        pagView.setComposition(PAGFile.Load(fragment.requireContext().getAssets(), assetPath));
        pagView.setRepeatCount(0);
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            playAnimation(true);
        }
        observe(owner);
    }

    private void observe(LifecycleOwner owner) {
        if (observedOwner == owner) {
            return;
        }
        observedOwner = owner;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                playAnimation(true);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                playAnimation(false);
            }
        });
    }

    private void playAnimation(boolean play) {
        if (pagView != null && pagView.getVisibility() == View.VISIBLE) {
            if (play) {
                pagView.play();
            } else {
                pagView.stop();
            }
        } else if (imageView.getDrawable() instanceof Animatable) {
            Animatable animatable = (Animatable) imageView.getDrawable();
            if (play) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
    }

    private void showImageView() {
        if (pagView != null) {
            pagView.stop();
            pagView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
    }
}
