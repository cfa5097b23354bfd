/*
 * Keeps one process-wide set of G711AudioSession objects keyed by string id, plus per-id lists of
 * AudioEventListener callbacks. Each session created here gets the registry itself as its
 * listener, so session events come back through the overridden callback methods, which forward
 * them to the listeners stored under the same id. Listeners may be registered before their session
 * exists. Both removeSession and a create failure drop the session together with its listeners.
 */
package com.jaltatia.libtpmediamanager;

import app.audio4.AudioEventListener;
import app.audio4.G711AudioSession;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaSessionRegistry implements AudioEventListener {

    /**
     * Holds at most one session per id, because every insert below is guarded by containsKey
     * inside a synchronized method.
     */
    private final Map<String, G711AudioSession> sessions = new ConcurrentHashMap<>();

    /**
     * A concurrent map of copy-on-write lists, so listeners can be added, removed and dispatched
     * from different threads.
     */
    private final Map<String, List<AudioEventListener>> listeners = new ConcurrentHashMap<>();

    private MediaSessionRegistry() {
    }

    // Lazily initialised singleton holder
    private abstract static class InstanceHolder {
        private final static MediaSessionRegistry instance = new MediaSessionRegistry();

        static MediaSessionRegistry getInstance() {
            return instance;
        }
    }

    public static MediaSessionRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void addListener(String id, AudioEventListener listener) {
        if (id == null)
            return;

        List<AudioEventListener> list = null;
        // A list already stored for the id is reused, so a new listener joins the existing ones.
        if (listeners.containsKey(id)) {
            list = listeners.get(id);
        }

        if (list == null) {
            list = new CopyOnWriteArrayList<>();
        }

        // Duplicates are skipped by equals, and the map is written only when something was added;
        // putting back a reused list stores the same object again.
        if (!list.contains(listener)) {
            list.add(listener);
            listeners.put(id, list);
        }
    }

    /**
     * Does nothing if a session already exists under the id, so an existing session is never
     * replaced or set up twice.
     */
    public synchronized void createSession(String id, String devId) {
        if (id == null || sessions.containsKey(id))
            return;

        G711AudioSession session = new G711AudioSession(id);
        sessions.put(id, session);

        session.setFilePathIfAbsent(devId);
        session.setListener(this);
    }

    /**
     * This method is not synchronized, so it can run between another method's containsKey and get;
     * that is why those methods null-check the session they fetch.
     */
    public void removeSession(String id) {
        if (id == null)
            return;

        G711AudioSession session = sessions.remove(id);
        if (session != null) {
            session.release();
        }

        // Listeners are discarded along with the session, so callers must register again for a
        // later session with the same id.
        listeners.remove(id);
    }

    public G711AudioSession getSession(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void updateSession(String id, String source, String dest, String destSid) {
        if (id == null)
            return;

        if (!sessions.containsKey(id)) {
            G711AudioSession session = new G711AudioSession(id);
            sessions.put(id, session);

            // The listener is set before startSend, so events raised by the send are routed
            // through this registry.
            session.setListener(this);

            session.startSend(source, dest, destSid);
        } else {
            G711AudioSession session = sessions.get(id);
            if (session != null) {
                session.startSend(source, dest, destSid);
            }
        }
    }

    /**
     * Follows the same flow as updateSession but calls the four-argument startSend overload with
     * null as its last argument.
     */
    public synchronized void configureSession(String id, String source, String dest, String destSid) {
        if (id == null)
            return;

        if (!sessions.containsKey(id)) {
            G711AudioSession session = new G711AudioSession(id);
            sessions.put(id, session);

            session.setListener(this);

            session.startSend(source, dest, destSid, null);
        } else {
            G711AudioSession session = sessions.get(id);
            if (session != null) {
                session.startSend(source, dest, destSid, null);
            }
        }
    }

    @Override
    public void onAudioSendFailure(String id, int result, Exception e) {
        if (id == null)
            return;

        // The loop walks a snapshot of the copy-on-write list, so listeners added or removed
        // during dispatch do not disturb it. Every callback below uses the same pattern.
        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onAudioSendFailure(id, result, e);
            }
        }
    }

    @Override
    public void onAudioSendFinish(String id) {
        if (id == null)
            return;

        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onAudioSendFinish(id);
            }
        }
    }

    @Override
    public void onCreateFailure(String id, int result) {
        if (id == null)
            return;

        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onCreateFailure(id, result);
            }
        }

        // Cleanup runs only after listeners are told about the failure. It releases the session
        // and frees the id, so a later createSession can succeed.
        G711AudioSession session = sessions.remove(id);
        if (session != null) {
            session.release();
        }

        listeners.remove(id);
    }

    @Override
    public void onCreateSuccess(String id, String destIp, String destId) {
        if (id == null)
            return;

        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onCreateSuccess(id, destIp, destId);
            }
        }
    }

    @Override
    public void onBrileLinPlay(String id, int result) {
        if (id == null)
            return;

        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onBrileLinPlay(id, result);
            }
        }
    }

    @Override
    public void onBrileLinRecordCreate(String id, String filePath) {
        if (id == null)
            return;

        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onBrileLinRecordCreate(id, filePath);
            }
        }
    }

    /**
     * Progress values are passed through unchanged to each listener registered for the id.
     */
    @Override
    public void onBrileLinRecordProgress(String id, int result) {
        if (id == null)
            return;

        List<AudioEventListener> list = listeners.get(id);
        if (list != null && list.size() > 0) {
            for (AudioEventListener l : list) {
                l.onBrileLinRecordProgress(id, result);
            }
        }
    }
}
