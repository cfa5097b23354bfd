/*
 * Keeps one live RxJava subscription per id and request type, along with a request's type, label,
 * retry count and two callbacks. trackRequest stores each Disposable under a combined key and
 * disposes any still-active predecessor with that key, while cancelAll disposes everything and
 * empties the map. The map is created on the first trackRequest, so cancelAll before any tracking
 * does nothing.
 */
package app.requests;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RequestTracker
{
    private String label;
    private          int            requestType;
    private          RequestCallback callback;
    private          DataCallback   dataCallback;
    private          int            retryCount;
    /**
     * Created lazily by trackRequest and null until the first request is tracked.
     */
    private Map<String, Disposable> disposables;


    public int getRequestType()
    {
        return requestType;
    }

    public DataCallback getDataCallback()
    {
        return dataCallback;
    }

    public RequestCallback getCallback()
    {
        return callback;
    }

    public void setRequestType( int requestType )
    {
        this.requestType = requestType;
    }

    public void setDataCallback( DataCallback dataCallback )
    {
        this.dataCallback = dataCallback;
    }

    public void setCallback( RequestCallback callback )
    {
        this.callback = callback;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel( String deviceName) {
        this.label = deviceName;
    }

    public void trackRequest(String id , int requestType, Disposable disposable) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }

        // The key joins both values, e.g. id "42" with type 3 gives "42_3", so different request
        // types for one id are tracked separately.
        String key = id + "_" + requestType;
        Disposable prev = disposables.get(key);
        // Replacing a key first disposes the older subscription if it is still active, so at most
        // one tracked subscription per key keeps running.
        if (prev != null) {
            if (!prev.isDisposed()) {
                prev.dispose();
            }
        }

        disposables.put(key, disposable);
    }

    public void cancelAll() {
        if (disposables != null) {
            Iterator<Map.Entry<String,Disposable>> entries = disposables.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String,Disposable> entry = entries.next();

                Disposable value = entry.getValue();
                if (value != null) {
                    if (!value.isDisposed()) {
                        value.dispose();
                    }
                }

                // Removing through the iterator avoids a ConcurrentModificationException and
                // leaves the map empty but reusable for new tracking.
                entries.remove();
            }
        }
    }
}
