/*
 * Callback contract reporting one success, a list of batched results, or an error.
 */
package app.callback2;

import java.util.List;

public interface ResultListener {

    void onSuccess(ActionCallback callback);

    void onBatch(List results);

    void onError(ActionCallback callback);
}
