/*
 * Helpers for the feedback pages. One tells whether any network is up, going by the type
 * NetworkUtils reports. The other resolves a picked image's Uri to a file path.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jaltatia.util.NetworkUtils;

/** Helpers of the feedback pages: the network state and the file behind a picked image. */
public final class ExperienceImprovementUrls {

    private ExperienceImprovementUrls() {
    }

    public static boolean isNetworkConnected(Context context) {
        return !"none".equals(NetworkUtils.getNetworkType(context));
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Other schemes are asked for the media data column through the content resolver, and the
        // cursor is closed on leaving the block.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        // Null when there is no cursor or no row.
        return null;
    }
}
