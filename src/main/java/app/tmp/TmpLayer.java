package app.tmp;

import app.response.ErrorResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layer of the TMP stack: reads and writes bytes over its parent and tells its listeners when the parent connects, idles or is lost.
 */
public abstract class TmpLayer {

    protected final TmpLayer parent;

    protected final List<TmpLayerListener> listeners = new CopyOnWriteArrayList<>();

    protected TmpLayer(TmpLayer parent, TmpLayerListener listener) {
        this.parent = parent;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void registerListener(TmpLayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public abstract Observable<byte[]> read(int length);

    public abstract Observable write(byte[] data);

    public interface TmpLayerListener {

        void onConnectionLost(ErrorResponse response, TmpLayer source);

        void onParentConnected(TmpLayer source);

        void onParentIdle(TmpLayer source);
    }
}
