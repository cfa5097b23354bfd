package app.image3;

import android.content.Context;

import com.bumptech.glide.Glide;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The images the signed-in session loaded. Sign-out drops them, so the next account sees none of
 * them: Glide's memory cache at once, its disk cache off the caller's thread.
 */
public class SessionManager {

    public static void clearSessionData(Context context) {
        Glide.get(context).clearMemory();
        Completable.fromAction(() -> Glide.get(context).clearDiskCache())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
