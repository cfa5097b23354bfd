package app.rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set back to null on dispose. It is guarded by this.
     */
    List<Disposable> disposables;
    volatile boolean disposed;

    /**
     * Removes and disposes the disposable if it is part of this container.
     * @param d the disposable to remove and dispose, not null
     * @return true if the disposable was removed from this container
     */
    @Override
    public boolean removeAndDispose(Disposable d) {
        // Disposes only the item that was actually removed, so an item that is not a member is
        // left untouched.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes the disposable without calling dispose() on it.
     * @param d the disposable to remove, not null
     * @return true if the disposable was removed from this container
     */
    @Override
    public boolean remove(Disposable d) {
        //检查非空
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        //已销毁
        if (disposed) {
          return false;
        }
        //同步
        synchronized (this) {
            //已销毁
            if (disposed) {
                return false;
            }
            //获取列表
            List<Disposable> set = disposables;
            //为空或删除失败返回false
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean add(Disposable d) {
        //检查非空
        ObjectHelper.requireNonNull(d, "d is null");
        //未销毁
        if (!disposed) {
            //同步
            synchronized (this) {
                //未销毁
                if (!disposed) {
                    //获取列表
                    List<Disposable> set = disposables;
                    //为空
                    if (set == null) {
                        //创建链表
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    //添加
                    set.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Disposes every item even when some throw. One error is rethrown as is, several are wrapped
     * in a CompositeException; fatal errors propagate at once.
     */
    void disposeAll(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        //遍历
        for (Disposable disposable : disposables) {
            try {
                //销毁
                disposable.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        //抛出异常
        if (errors != null) {
            //抛出异常
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * The list is swapped out under the lock and disposed outside it, so items are disposed once
     * and no lock is held during their callbacks.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
