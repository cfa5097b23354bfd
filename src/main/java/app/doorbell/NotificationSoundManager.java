/*
 * Process-wide singleton for the ring sound: playNotificationSound plays the default notification
 * ringtone, scaled to the notification stream's current volume when BleUtils.shouldAdjustVolume
 * allows it, and stopNotificationSound stops the held ringtone and cancels the held vibrator when
 * they are set.
 */
package app.doorbell;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.jaltatia.libbaseui.base.core.AppContext;

import cloud.BleUtils;

import app.logging2.AppLog;

public class NotificationSoundManager {
    private Ringtone ringtone;
    private Vibrator vibrator;

    private static final NotificationSoundManager instance = new NotificationSoundManager();

    public static NotificationSoundManager getInstance() {
        return instance;
    }

    public void checkRingtonePlaying(Context context) {
        if (ringtone != null) {
            ringtone.isPlaying();
        }
    }

    public void playNotificationSound(Context context) {
        try {
            Uri notiUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notiUri);
            if (r != null) {
                try {
                    if (BleUtils.shouldAdjustVolume()) {
                        AudioManager am = (AudioManager) AppContext.context.getSystemService(Context.AUDIO_SERVICE);
                        int curVolume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                        // Example: volume 5 out of 7 gives 5.0 / 7, about 0.714, as the ringtone
                        // volume.
                        float streamVolumeFloat = (float) ((curVolume * 1.00) / maxVolume);
                        r.setVolume(streamVolumeFloat);
                    }
                } catch (Exception e) {
                    // A failure while setting the volume is logged, and the ringtone still plays.
                    AppLog.logDebugTagged("NotificationSoundManager", "play notification set Volume error");
                }
                r.play();
            }
        } catch (Exception e) {
            // Exceptions from the lookup or from playback are logged, not thrown to the caller.
            AppLog.logDebugTagged("NotificationSoundManager", "play notification error");
        }

    }

    public void stopNotificationSound() {
        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
