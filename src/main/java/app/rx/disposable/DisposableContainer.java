package app.rx.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Represents the container for {@link Disposable}s.
 */
public interface DisposableContainer {

    /**
     * Adds a Disposable to this container or disposes it
     * if the container has been disposed.
     *
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     * @throws NullPointerException if {@code d} is null
     */
    boolean add(Disposable d);

    /**
     * Removes (but does not dispose) the Disposable if it is part of this
     * container.
     *
     * @param d the disposable to remove, not null
     * @return true if the operation was successful
     * @throws NullPointerException if {@code d} is null
     */
    boolean remove(Disposable d);

    /**
     * Removes (and disposes) the Disposable if it is part of this
     * container.
     *
     * @param d the disposable to remove and dispose, not null
     * @return true if the operation was successful
     * @throws NullPointerException if {@code d} is null
     */
    boolean removeAndDispose(Disposable d);

}
