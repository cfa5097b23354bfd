package app.video;

import com.jaltatia.libtpmediaother.database.model.FileMemoryInfo;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import cloud.DatabaseHolder;
import media.storage.MediaStorage;

/**
 * Records the photos and videos the camera screens save in the app's memories table
 * (FILE_MEMORY_INFO).
 */
public class AppInfo {

    /**
     * Adds a saved file of a camera: keyed by its timestamp, with the camera's id MD5, name and
     * model; category is a FileMemoryInfo.FileCategory code (-1 for a photo).
     */
    public static void addSnapshot(String deviceIdMd5, String deviceName, String deviceModel, String timestamp,
                                   String path, int category) {
        File file = new File(path);
        FileMemoryInfo info = new FileMemoryInfo(timestamp, path, deviceIdMd5, file.getParent(), deviceName,
                deviceModel, null, null, false, false, null, 0, category, null, (int) file.length());
        DatabaseHolder.getDatabase().getFileMemoryInfoDao().insertOrReplace(info);
    }

    /**
     * Whether a recording can start: more free external storage than the 400 MB reserve the
     * video recorder keeps.
     */
    public static boolean hasEnoughSpace() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong() > 419430400L;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The app's own media folder, the root of media.storage.MediaStorage's folders.
     */
    public static String getStorageDir() {
        return MediaStorage.getRootDir().getAbsolutePath();
    }
}
