package app.image3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

/** Loads an image (a local path or a URL) into a Bitmap or a Drawable off the caller's thread. */
public class ImageLoadHelper {

    /**
     * Emits the decoded bitmap once, or an error if it cannot be loaded. The load blocks, so the
     * stream is meant to be subscribed on a background scheduler.
     */
    public static Observable<Bitmap> loadBitmapAsync(Context context, String url) {
        return Observable.fromCallable(() -> Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .submit()
                .get());
    }

    /** As {@link #loadBitmapAsync}, giving the image as a Drawable. */
    public static Observable<Drawable> loadDrawableAsync(Context context, String url) {
        return Observable.fromCallable(() -> Glide.with(context.getApplicationContext())
                .asDrawable()
                .load(url)
                .submit()
                .get());
    }
}
