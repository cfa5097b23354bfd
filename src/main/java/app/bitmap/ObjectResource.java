/*
 * Wraps one non-null object as a Glide Resource whose reported class is the object's runtime
 * class, whose size is a fixed placeholder of 1, and whose recycling releases nothing.
 */
package app.bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public abstract class ObjectResource<T> implements Resource<T> {

    protected final T data;

    public ObjectResource(T data) {
        this.data = (T) Preconditions.checkNotNull(data);
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        //最小占位
        return 1;
    }

    @Override
    public void recycle() {
        //ignored
    }
}
