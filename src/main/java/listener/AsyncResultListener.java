package listener;

import com.jaltatia.iot.cloud.bean.common.AsyncResult;

/** Receives the results of asynchronous cloud calls as they arrive. */
public interface AsyncResultListener {

    void onAsyncResult(AsyncResult asyncResult);
}
