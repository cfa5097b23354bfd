package mvp;

import java.util.HashMap;
import java.util.Map;

/** Keeps presenters by key for as long as their owner lives. */
public class PresenterStore {

    private final Map<String, Object> presenters = new HashMap<>();

    public synchronized Object get(String key) {
        return presenters.get(key);
    }

    public synchronized void put(String key, Object presenter) {
        presenters.put(key, presenter);
    }

    public synchronized void clear() {
        presenters.clear();
    }
}
