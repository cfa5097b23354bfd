package com.jaltatia.iot.devicecommon.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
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
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof Animatable)) {
            return;
        }
        Animatable animatable = (Animatable) drawable;
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            animatable.start();
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                animatable.start();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                animatable.stop();
            }
        });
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
        final PAGView view = pagView;
        fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                view.play();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                view.stop();
            }
        });
    }

    private void showImageView() {
        if (pagView != null) {
            pagView.stop();
            pagView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
    }
}
