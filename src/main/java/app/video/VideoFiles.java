/*
 * Creates, measures, registers and deletes recorded videos, either as a MediaStore entry or as a
 * plain file under the public Movies/HomeCam directory. createVideo picks the route and returns a
 * PendingVideo recording it; the caller writes the video, then commit either inserts a new
 * MediaStore row for the file or fills in the duration of the existing row, and deleteVideo
 * removes whichever form exists. Every ContentResolver call goes through the static context, so
 * setContext must run before them. Duration reads swallow errors and report 0 or -1 instead.
 */
package app.video;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import cloud.BleUtils;

import java.io.File;
import java.io.FileDescriptor;

public class VideoFiles {
    /**
     * Shared by all static methods; stays null until setContext is called.
     */
    private static Context context;

    public static boolean hasDuration(Uri uri) {
        // The descriptor may be null if opening fails; any failure inside readDuration yields 0,
        // so this then returns false.
        FileDescriptor fd = VideoFiles.openReadDescriptor(uri);
        return readDuration(fd) > 0;
    }


    private static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(uri, null, null);
    }

    public static void deleteVideo(PendingVideo pending) {
        // The file route is used when the video was created as a plain file or has no Uri; with no
        // path either, nothing is deleted.
        if (pending.usesFile || pending.uri == null) {
            if (pending.path != null) {
                deleteFile(pending.path);
            }
        } else {
            context.getContentResolver().delete(pending.uri, null, null);
        }
    }

    public static PendingVideo createVideo(final String filename) {
        // With scoped storage the video becomes a MediaStore row under Movies/HomeCam; DURATION
        // starts at 0 and commit replaces it once the recording can be measured.
        if (usesScopedStorage()) {
            // Create video via MediaStore
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            values.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + File.separator + "HomeCam");
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/*");
            values.put(MediaStore.Images.Media.DURATION, 0L);

            // insert can return null, in which case createVideo returns null and callers must
            // check for it.
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                // Open file descriptor for an uri
                ParcelFileDescriptor fd = openWriteDescriptor(uri);
                return new PendingVideo(uri, fd, false, null);
            }

            return null;
        } else {
            // Create video in standard directory
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                    + File.separator + "HomeCam");
            // Only the directory is made here; the video file itself and its MediaStore row appear
            // later, the row only in commit.
            if (!directory.exists()) {
                directory.mkdirs();
            }

            File file = new File(directory, filename);
            return new PendingVideo(null, null, true, file.getAbsolutePath());
        }
    }

    private static long readDuration(FileDescriptor fd) {
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(fd);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            // Do nothing
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
                // Do nothing
            }
        }
        // The metadata string is parsed as a float and rounded, e.g. "1234.6" becomes 1235; a
        // missing value or "0" gives 0.
        return duration != null && !"0".equals(duration) ? Math.round(Float.parseFloat(duration)) : 0L;
    }

    /**
     * Same as readDuration, but the retriever reads the video from a filesystem path.
     */
    private static long readPathDuration(String path) {
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            // Do nothing
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
                // Do nothing
            }
        }
        return duration != null && !"0".equals(duration) ? Math.round(Float.parseFloat(duration)) : 0L;
    }

    public static long getDuration(FileDescriptor fd) {
        // -1 marks a missing descriptor, apart from 0 for a video whose duration could not be
        // read.
        if (fd != null) {
            return readDuration(fd);
        } else {
            return -1;
        }
    }

    public static long getPathDuration(String path) {
        // Only paths ending in ".mp4" are measured; anything else gets -1, so commit leaves
        // DURATION unset.
        if (path.endsWith(".mp4")) {
            return readPathDuration(path);
        } else {
            return -1;
        }
    }

    public static FileDescriptor openReadDescriptor(Uri uri) {
        try {
            // Only the raw FileDescriptor is handed back; on any failure the stack trace is
            // printed and null is returned.
            ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
            return fd.getFileDescriptor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ParcelFileDescriptor openWriteDescriptor(Uri uri) {
        try {
            return context.getContentResolver().openFileDescriptor(uri, "w");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean usesScopedStorage() {
        // Scoped storage applies only when BleUtils reports it and the app is not running with
        // legacy external storage.
        return BleUtils.isScopedStorage() && !Environment.isExternalStorageLegacy();
    }

    public static boolean isSupported() {
        return BleUtils.isBleSupported();
    }

    public static void setContext(final Context context) {
        VideoFiles.context = context;
    }

    public static Uri commit(PendingVideo pendingVideo) {
        // File route: inserts a fresh MediaStore row pointing at the path via DATA and returns its
        // new Uri, or null if the insert fails.
        if (pendingVideo.usesFile) {
            final File file = new File(pendingVideo.path);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.DATA, pendingVideo.path);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
            final long duration = getPathDuration(pendingVideo.path);
            if (duration > 0) {
                values.put(MediaStore.Images.Media.DURATION, duration);
            }
            Uri newUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            return newUri;
        } else {
            // MediaStore route: the row already exists, so only a positive duration is written
            // back and observers are notified; the original Uri is returned either way.
            final long duration = getDuration(openReadDescriptor(pendingVideo.uri));
            if (duration > 0) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DURATION, duration);
                context.getContentResolver().update(pendingVideo.uri, values, null,null);
                context.getContentResolver().notifyChange(pendingVideo.uri, null);
            }
            return pendingVideo.uri;
        }
    }

    /**
     * Holds the result of createVideo: either a Uri plus write descriptor (usesFile false) or an
     * absolute path (usesFile true), the unused fields being null.
     */
    public static class PendingVideo {
        public final Uri uri;
        public final ParcelFileDescriptor descriptor;
        public final boolean usesFile;
        public final String path;

        public PendingVideo(Uri uri, ParcelFileDescriptor descriptor, boolean usesFile, String path) {
            this.uri = uri;
            this.descriptor = descriptor;
            this.usesFile = usesFile;
            this.path = path;
        }
    }

}
