/*
 * Loads camera snapshot images into an image view through Glide, in three forms: plain from a URL,
 * blurred from a cached snapshot, or rounded from a cached snapshot. The cached forms look the
 * snapshot up by device id in the app-wide cache. When no snapshot is found, the blurred form
 * shows a blurred placeholder and the rounded form hides the view. Every URL request is keyed by a
 * StringSignature built from the URL plus the timestamp, so a new timestamp forces a fresh load
 * even for an unchanged URL. Requests are issued only while the view's context is an Activity that
 * has not been destroyed.
 */
package com.jaltatia.hellotp.ui.blur;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.jaltatia.libtapocameranetwork.util.DensityUtils;

import app.core.AppController;

import app.glide.transform.BlurTransformation;

import app.resources4.DrawableIds;

import camera.snapshot.CachedSnapshot;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;


public class CameraSnapshotBlurImageView extends AppCompatImageView {

    public CameraSnapshotBlurImageView(Context context) {
        super(context);
    }

    public CameraSnapshotBlurImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSnapshotBlurImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void loadUrl(String url, long timestamp) {
        setVisibility(View.VISIBLE);
        // The view becomes visible first, so when the guard fails (empty URL, no Activity, or a
        // destroyed one) it stays visible with whatever drawable it already had.
        if (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed() && !TextUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(url)
                    .signature(new StringSignature(url + timestamp))
                    .into(this);
        }
    }

    /**
     * Same guards and signature as loadUrl, with a blur transformation added.
     */
    private void loadSnapshot(String url, long timestamp) {
        setVisibility(View.VISIBLE);
        if (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed() && !TextUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(url)
                    .signature(new StringSignature(url + timestamp))
                    .transform(new BlurTransformation(10, 8))
                    .into(this);
        }
    }

    public void loadCachedSnapshot(String nodeDeviceID) {
        // With a non-Activity context, nothing happens, not even a visibility change.
        if (getContext() instanceof Activity) {
            CachedSnapshot snapshot = AppController.getInstance().getFeatureRegistry().getCache()
                    .getCachedSnapshot(nodeDeviceID);
            // A snapshot without a URL falls back to the placeholder, so the view always ends up
            // visible.
            if (snapshot != null && snapshot.getUrl() != null) {
                loadSnapshot(snapshot.getUrl(), snapshot.getTimestamp());
            } else {
                showPlaceholder();
            }
        }
    }

    /**
     * Never sets the view visible itself; on a destroyed Activity or an empty URL it returns
     * early, leaving visibility as it was, and with no snapshot or URL it hides the view.
     */
    public void loadRoundedCachedSnapshot(String nodeDeviceID) {
        if (getContext() instanceof Activity) {
            final CachedSnapshot snapshot = AppController.getInstance().getFeatureRegistry()
                    .getCache().getCachedSnapshot(nodeDeviceID);
            if (snapshot != null && snapshot.getUrl() != null) {
                if (getContext() instanceof Activity) {
                    // Skip loading when the activity is already destroyed
                    if (((Activity) getContext()).isDestroyed()) {
                        return;
                    }
                }

                if (TextUtils.isEmpty(snapshot.getUrl())) {
                    return;
                }

                Glide.with(getContext())
                        .load(snapshot.getUrl())
                        .transform(new RoundedCornersTransformation(
                                DensityUtils.dpToPx(10.0f,
                                        getContext()),
                                0))
                        .signature(new StringSignature(snapshot.getUrl() + snapshot.getTimestamp()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this);
            } else {
                setVisibility(View.GONE);
            }
        }
    }


    /**
     * Becomes visible even when the load is skipped; no signature is needed because the source is
     * a fixed local resource.
     */
    public void showPlaceholder() {
        setVisibility(View.VISIBLE);
        if (getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) {
            Glide.with(getContext())
                    .load(DrawableIds.graphic_camera_snapshot_placeholder)
                    .transform(new BlurTransformation(10, 8))
                    .into(this);
        }
    }

    /**
     * Cache key that uses a unique string as its signature data.
     * A different string can be used to invalidate a cached result.
     */
    public static class StringSignature implements Key {
        /**
         * Never null, because the constructor rejects null, so equals and hashCode can dereference
         * it without checks.
         */
        private final String signature;

        public StringSignature(String signature) {
            if (signature == null) {
                throw new NullPointerException("Signature cannot be null!");
            }
            this.signature = signature;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // UTF-8 is a charset every Java platform must support, so the catch block only logs.
            try {
                messageDigest.update(signature.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Comparing classes means an instance of a subclass never equals a StringSignature.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            StringSignature other = (StringSignature) o;

            // Equal strings give equal keys, so Glide maps them to the same cached entry.
            return signature.equals(other.signature);
        }

        @Override
        public int hashCode() {
            return signature.hashCode();
        }

        @Override
        public String toString() {
            return "StringSignature{" +
                    "signature='" + signature + '\'' +
                    '}';
        }
    }

}
