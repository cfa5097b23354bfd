/*
 * Looks up a presenter by its class name in the shared store; when it is absent, builds it by
 * reflection and stores it, so later requests for that class return the same instance.
 */
package mvp;

import java.lang.reflect.Constructor;

/** Hands out one presenter per class from a store, creating it with the context on first request. */
public class PresenterManager {

    private final Object context;
    private final PresenterStore store;

    public PresenterManager(Object context, PresenterStore store) {
        this.context = context;
        this.store = store;
    }

    public <T> T getPresenter(Class<T> clazz) {
        // Locking the store, the lock its own methods use, makes lookup and put one step, so two
        // threads never create two presenters for one class.
        synchronized (store) {
            Object presenter = store.get(clazz.getName());
            if (presenter == null) {
                presenter = create(clazz);
                store.put(clazz.getName(), presenter);
            }
            return clazz.cast(presenter);
        }
    }

    private <T> T create(Class<T> clazz) {
        try {
            for (Constructor<?> constructor : clazz.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // Uses the first public constructor whose single parameter accepts the context,
                // otherwise the public no-argument one; a class with neither fails below.
                if (types.length == 1 && types[0].isInstance(context)) {
                    return clazz.cast(constructor.newInstance(context));
                }
            }
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + clazz.getName(), e);
        }
    }
}
