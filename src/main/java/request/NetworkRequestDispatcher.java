/*
 * Fetches and parses an HLS playlist on a new thread and reports the outcome to a ProgressReporter
 * through one shared dispatcher. The worker posts its playlist or exception as a Message to a
 * Handler, whose handleMessage passes it to the listener. As a result, onResponse and onError run
 * on the Handler's thread rather than the worker's.
 */
package request;

import android.os.Handler;
import android.os.Message;

import app.hls.HlsUtils;
import app.progress.ProgressReporter;
import playlist.Playlist;

public class NetworkRequestDispatcher {
    private ProgressReporter listener;
    private static NetworkRequestDispatcher instance;
    private static final int FETCH_PLAYLIST_ERROR = 1101;
    private static final int FETCH_PLAYLIST_FINISH = 1102;

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * first calls getInstance, which must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FETCH_PLAYLIST_ERROR: {
                    Throwable throwable = (Throwable) msg.obj;
                    listener.onError(throwable);
                    break;
                }
                case FETCH_PLAYLIST_FINISH: {
                    Playlist playlist = (Playlist) msg.obj;
                    listener.onResponse(playlist);
                    break;
                }
                default:
                    break;
            }
        }
    };

    private NetworkRequestDispatcher() {
    }

    public static NetworkRequestDispatcher getInstance() {
        synchronized (NetworkRequestDispatcher.class) {
            if (instance == null) {
                instance = new NetworkRequestDispatcher();
            }
        }
        return instance;
    }

    private void sendError(Throwable throwable) {
        Message message = handler.obtainMessage();
        message.obj = throwable;
        message.what = FETCH_PLAYLIST_ERROR;
        handler.sendMessage(message);
    }

    private void sendResponse(Playlist playlist) {
        Message message = handler.obtainMessage();
        message.obj = playlist;
        message.what = FETCH_PLAYLIST_FINISH;
        handler.sendMessage(message);
    }

    public synchronized void fetch(final String key, final String url, final String parentPlaylist, final boolean fetchPlaylist, final String contextId, ProgressReporter listener) {
        // Only the latest listener is kept, and results go to this field when they arrive, so a
        // slow earlier fetch reports to whichever listener was set last.
        this.listener = listener;
        // onStart runs on the caller's thread before the worker starts, so it always comes before
        // onResponse or onError.
        listener.onStart();
        new Thread() {
            @Override
            public void run() {
                try {
                    // An exception that escapes the parse becomes an error message.
                    Playlist playlist = HlsUtils.parsePlaylist(key, url, parentPlaylist, fetchPlaylist, contextId);
                    sendResponse(playlist);
                } catch (Exception e) {
                    sendError(e);
                }
            }
        }.start();
    }
}
