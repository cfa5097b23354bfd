package media.storage;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.jaltatia.libbaseui.base.core.AppContext;

import java.io.File;

/** Folders of the app's media files under its external files dir, and the device's audio output buffer size. */
public final class MediaStorage {

    private static final int DEFAULT_FRAMES_PER_BUFFER = 256;

    private MediaStorage() {
    }

    /** The root of the app's media folders: its external files dir, or its internal files dir where there is none. */
    public static File getRootDir() {
        Application app = AppContext.getInstance();
        File root = app.getExternalFilesDir(null);
        return root != null ? root : app.getFilesDir();
    }

    private static String getDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getPanoramaDir() {
        return getDir("panorama");
    }

    public static String getMemoryDir() {
        return getDir("memory");
    }

    public static String getBrileLinDir() {
        return getDir("brilelin");
    }

    /** Frames per buffer of the audio output, as the device reports it; 256 when it reports none. */
    public static int getOutputFramesPerBuffer() {
        AudioManager audioManager = (AudioManager) AppContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
        String frames = audioManager == null ? null : audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        try {
            return frames == null ? DEFAULT_FRAMES_PER_BUFFER : Integer.parseInt(frames);
        } catch (NumberFormatException e) {
            return DEFAULT_FRAMES_PER_BUFFER;
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
