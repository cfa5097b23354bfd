/*
 * Stores the video summary start time in a private SharedPreferences file behind a lazily created
 * singleton. The first getInstance call supplies the Context, and later calls ignore theirs. Reads
 * fall back to 1200 when the value is unset or reading fails, and writes report whether the commit
 * succeeded.
 */
package app.videosummary;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;

public class VideoSummaryConfig {
    private static final String logTag = "b";
    /**
     * The key is prefixed with the simple class name, giving
     * "VideoSummaryConfig.KEY_VIDEO_SUMMARY_START_TIME".
     */
    private static final String startTimeKey = VideoSummaryConfig.class.getSimpleName() + ".KEY_VIDEO_SUMMARY_START_TIME";

    private static final Integer defaultStartTime = 1200;

    /**
     * Static and assigned in the constructor, which runs only when the instance is first created.
     */
    private static SharedPreferences sharedPreferences;

    private static VideoSummaryConfig instance;

    private VideoSummaryConfig(Context context) {
        // Taking the application context keeps the static field from holding a shorter-lived
        // Context.
        sharedPreferences = context.getApplicationContext().getSharedPreferences
                ("video_summary_config_pref_file", Context.MODE_PRIVATE);
    }

    public static VideoSummaryConfig getInstance(Context context) {
        if (instance == null) {
            instance = new VideoSummaryConfig(context);
        }
        return instance;
    }

    public Integer getStartTime() {
        try {
            // getInt throws ClassCastException if the key holds a value of another type; that is
            // caught below and the default is returned.
            return sharedPreferences.getInt(startTimeKey, defaultStartTime);
        } catch (Exception e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return defaultStartTime;
    }

    public boolean setStartTime(Integer startTime) {
        // Null is rejected without touching storage.
        if (startTime == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(startTimeKey, startTime);
            // commit writes synchronously and returns false if the write failed.
            return editor.commit();
        } catch (Exception e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return false;
    }
}
