/*
 * Plays short sound resources through a SoundPool, keeping a map from each resource id to the
 * pool's sample id. loadSound must be called for a resource before playSound. release ends use,
 * after which both calls do nothing.
 */
package app.audio5;

import android.content.Context;
import android.media.SoundPool;

import com.jaltatia.hellotp.util.AppLog;

import app.core.AppController;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
    private static final String TAG = "c";
    private SoundPool soundPool;
    private Map soundIds;
    private AppController contextHolder;

    public SoundPlayer(Context context) {
        this.contextHolder = AppController.getInstance();
        this.soundIds = new HashMap();
        // Allows at most one stream at a time, on stream type 3 (music).
        this.soundPool = new SoundPool(1, 3, 100);
    }

    public void loadSound(int sound) {
        if (this.soundPool != null) {
            // Loads from the application context, not the constructor argument. Loading the same
            // resource again replaces its map entry.
            int soundId = this.soundPool.load(AppController.getApplication(), sound, 1);
            this.soundIds.put(sound, soundId);
        }
    }

    public void playSound(int sound) {
        if (this.soundPool != null) {
            Integer soundId = (Integer)this.soundIds.get(sound);
            if (soundId != null) {
                // Plays at full volume on both sides, priority 1, no loop, normal rate.
                this.soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
            } else {
                AppLog.warn(TAG, "Sound not loaded");
            }
        }
    }

    public void release() {
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }
    }
}
