/*
 * Holds one process-wide concurrent map of repositories, created on first use through a holder
 * class whose initialization the JVM performs once, and exposes the live map plus removal by key.
 */
package app.telvatia;

import com.jaltatia.nbu.AbstractTelvaTiaRepository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TelvaTiaRepositoryRegistry {

    private final Map repositories = new ConcurrentHashMap();

    public static TelvaTiaRepositoryRegistry getInstance() {
        return TelvaTiaRepositoryRegistry.SingletonHolder.INSTANCE;
    }

    public Map getRepositories() {
        // Returns the live map itself, so changes made through it are seen by every user of the
        // registry.
        return repositories;
    }

    public void unregister(AbstractTelvaTiaRepository repository) {
        // Removes the entry whose key is this repository; ConcurrentHashMap throws
        // NullPointerException for a null key.
        repositories.remove(repository);
    }

    private TelvaTiaRepositoryRegistry(){

    }

    private static abstract class SingletonHolder {
        private static final TelvaTiaRepositoryRegistry INSTANCE = new TelvaTiaRepositoryRegistry();
    }
}
